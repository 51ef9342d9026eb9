package com.ey.nleytaxlaw.article.actions;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.AppTestCase;

/** From the app's start to the article page of part 1012 (book 101) and its actions dialog. */
public abstract class ArticleActionsTestCase extends AppTestCase {

    protected WebView openArticlePage() {
        launch();
        openBook(0, 0);
        return openArticle(1);
    }

    /** Taps an article's action link on the page shown and waits for the dialog's items. */
    protected RecyclerView actions(long articleId, long sequenceId) {
        WebView page = view(R.id.wv_article_content);
        waitUntil("article page", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        followLink(page, "file:///android_asset/?action=article&articleId=" + articleId + "&sequenceId=" + sequenceId);
        RecyclerView items = actionsDialog().getDialog().findViewById(R.id.rv_article_actions);
        waitUntil("action items", () -> rows(items).size() > 0);
        return items;
    }

    protected DialogFragment actionsDialog() {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ArticleActionsFragment");
    }

    /** Chooses an item of the dialog of a part (1012 when none is named). */
    protected void choose(String label, long... part) {
        RecyclerView items = part.length > 0 ? actions(part[0], part[1]) : actions(1012, 9012);
        click(items, rows(items).indexOf(label));
        idle();
    }

    protected MenuItem menuItem(int id) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /** Types in the screen's search item as a user does, letter by letter (the first one binds the search). */
    protected void search(String query) {
        menuItem(R.id.action_search).expandActionView();
        SearchView view = (SearchView) menuItem(R.id.action_search).getActionView();
        for (int i = query.isEmpty() ? 0 : 1; i <= query.length(); i++) {
            view.setQuery(query.substring(0, i), false);
        }
        idle();
    }
}
