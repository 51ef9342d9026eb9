package com.ey.nleytaxlaw.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.AppTestCase;
import com.ey.nleytaxlaw.database.DbHelper;
import com.ey.nleytaxlaw.database.datasource.RecentArticleDataSource;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ReadBookTest extends AppTestCase {

    @Test
    public void browseListAndReadABook() {
        launch();
        waitUntil("sub-categories", () -> rows(view(R.id.rv_category)).size() == 3);
        assertEquals("Vennootschapsbelasting", rows(view(R.id.rv_category)).get(0));

        click(view(R.id.rv_category), 0);
        assertEquals("Vennootschapsbelasting", title());
        waitUntil("books", () -> rows(view(R.id.rv_book)).size() > 0);
        assertEquals("Wet op de vennootschapsbelasting 1969", rows(view(R.id.rv_book)).get(0));

        click(view(R.id.rv_book), 0);
        assertTrue(screen() instanceof ArticleListFragment);
        assertEquals("Wet op de vennootschapsbelasting 1969", title());
        RecyclerView toc = view(R.id.rv_article_list);
        waitUntil("table of contents", () -> toc.getAdapter() != null && toc.getAdapter().getItemCount() > 1);

        click(toc, 1);
        assertTrue(screen() instanceof ArticleDetailFragment);
        waitUntil("article page", () -> shadowOf((WebView) view(R.id.wv_article_content)).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf((WebView) view(R.id.wv_article_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<section class=\"toc\">"));
        assertEquals(1, RecentArticleDataSource.Companion.getInstance(
                DbHelper.Companion.getInstance(RuntimeEnvironment.getApplication())).getRecentArticles().size());
    }
}
