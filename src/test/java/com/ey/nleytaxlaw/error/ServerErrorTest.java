/*
 * Opens a recent article whose book the server answers with not found. The only data stored is a
 * recent entry with book id 999, so opening it must ask the server. The loading dialog must be
 * showing while the request runs. Once the not-found message appears, the loader must be gone and
 * the recent list must still be the screen.
 */
package com.ey.nleytaxlaw.error;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.AppTestCase;
import com.ey.nleytaxlaw.database.DbHelper;
import com.ey.nleytaxlaw.database.datasource.RecentArticleDataSource;
import com.ey.nleytaxlaw.recentarticle.RecentArticleFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A request the server refuses: the loading dialog while it runs, then the translated message. */
public class ServerErrorTest extends AppTestCase {

    @Test
    public void aBookTheServerDoesNotKnowShowsLoadingThenNotFound() {
        RecentArticleDataSource.Companion.getInstance(DbHelper.Companion.getInstance(RuntimeEnvironment.getApplication()))
                .addRecentArticle(1, 2, 999, "Artikel 1", "Opgeheven wet");
        launch();
        drawer(R.id.nav_recent);
        RecyclerView list = view(R.id.rv_recent_articles);
        // rows runs first so the list has attached child views before the first row is clicked.
        rows(list);
        list.getChildAt(0).performClick();
        // Pending fragment transactions run at once, so the loader can be found by its tag while
        // the request is still running.
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment loader = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("loading_screen");
        assertTrue(loader.getDialog().isShowing());

        String notFound = activity.getString(R.string.error_http_not_found);
        waitUntil("message", () -> texts(activity.getWindow().getDecorView()).contains(notFound));
        // Once the message appears the loader fragment must have been removed, and the failed load
        // must leave the user on the recent list.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("loading_screen"));
        assertTrue(screen() instanceof RecentArticleFragment);
    }
}
