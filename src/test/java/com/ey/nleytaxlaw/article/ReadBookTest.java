package com.ey.nleytaxlaw.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        openBook(0, 0);
        assertTrue(screen() instanceof ArticleListFragment);
        assertEquals("Wet op de vennootschapsbelasting 1969", title());

        WebView page = openArticle(1);
        assertTrue(screen() instanceof ArticleDetailFragment);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<section class=\"toc\">"));
        assertEquals(1, RecentArticleDataSource.Companion.getInstance(
                DbHelper.Companion.getInstance(RuntimeEnvironment.getApplication())).getRecentArticles().size());
    }
}
