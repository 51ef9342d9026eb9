/*
 * Drives dossier articles through the whole app. It covers saving an article from the article
 * actions sheet into a dossier made on the spot, opening a saved article in the reader, and the
 * offline rule that an article opens only from a downloaded book. It also covers the tablet layout
 * that shows the article beside the list, and removal with its confirmation dialog. Every test
 * starts from storeDossiersWithAnArticle, so the first dossier holds article 2 of book 101 unless
 * the test clears it. Screens are identified by fragment class and dialogs by fragment tag.
 */
package com.ey.nleytaxlaw.dossier;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.article.ArticleDetailFragment;
import com.ey.nleytaxlaw.dossier.detail.AddArticleToDossierFragment;
import com.ey.nleytaxlaw.dossier.detail.DossierDetailFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A dossier's articles: save one from the article actions, open it, remove it. */
public class DossierArticleTest extends DossierTestCase {

    @Test
    public void saveAnArticleIntoADossier() {
        storeDossiersWithAnArticle("Werk");
        // Clearing the stored article from dossier 1 leaves every dossier empty, which is why both
        // rows on the add-to-dossier screen show zero counts.
        savedArticles().deleteByDossierId(1);
        launch();
        openBook(0, 0);
        // Following this action link opens the actions sheet as a dialog fragment, which is then
        // found by its tag.
        followLink(openArticle(1), "file:///android_asset/?action=article&articleId=1012&sequenceId=9012");
        DialogFragment actions = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ArticleActionsFragment");
        RecyclerView items = actions.getDialog().findViewById(R.id.rv_article_actions);
        waitUntil("actions", () -> rows(items).contains("Add to dossier"));
        click(items, rows(items).indexOf("Add to dossier"));
        waitUntil("dossiers", () -> screen() instanceof AddArticleToDossierFragment && rows(view(R.id.rv_add_to_dossier)).size() == 1);
        assertEquals("Add to dossier", title());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // On this screen the toolbar's navigation icon must be the clear icon, checked by the
        // resource id the drawable was created from.
        assertEquals(R.drawable.ic_clear, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());

        menuItem(R.id.dossier_add);
        // A dossier created from this screen joins the list at once, second after the existing
        // one.
        answer("AddDossierDialogFragment", "Privé", true);
        assertEquals(asList("Werk | Notes: 0 | 0", "Privé | Notes: 0 | 0"), rows(view(R.id.rv_add_to_dossier)));
        // Tapping the new dossier saves the article into it, confirms with a message naming the
        // dossier and returns to the article reader. The saved title is then read back from
        // dossier 2.
        click(view(R.id.rv_add_to_dossier), 1);
        assertTrue(shown("Article added to Privé"));
        assertTrue(screen() instanceof ArticleDetailFragment);
        assertEquals("Artikel 2. Binnenlandse belastingplichtigen", savedArticles().getSavedArticles(2).get(0).getArticleTitle());
    }

    @Test
    public void openADossiersArticleInTheReader() {
        storeDossiersWithAnArticle("Werk");
        launch();
        drawer(R.id.nav_dossier);
        click(view(R.id.rv_dossier), 0);
        assertEquals("Werk", title());
        // Each row shows the book title and the article title joined by " | ".
        assertEquals(asList("Wet op de vennootschapsbelasting 1969 | Artikel 2. Binnenlandse belastingplichtigen"),
                rows(view(R.id.rv_dossier_detail)));
        click(view(R.id.rv_dossier_detail), 0);
        waitUntil("article reader", () -> screen() instanceof ArticleDetailFragment);
        WebView page = view(R.id.wv_article_content);
        waitUntil("article page", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        // The reader loads the saved article's page, which must contain text from article 2.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("open fondsen voor gemene rekening"));
    }

    @Test
    public void offlineADossiersArticleOpensOnlyFromADownloadedBook() throws Exception {
        storeDossiersWithAnArticle("Werk");
        launch();
        drawer(R.id.nav_dossier);
        click(view(R.id.rv_dossier), 0);
        // Going offline raises the no-connection dialog. It is dismissed and checked gone before
        // the click, so finding it again afterwards shows the click itself raised it.
        setOnline(false);
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NoConnectionDialogFragment")).dismiss();
        idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("NoConnectionDialogFragment"));
        click(view(R.id.rv_dossier_detail), 0);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("NoConnectionDialogFragment"));
        // Offline, with the book not downloaded, the click leaves the user on the dossier screen.
        assertTrue(screen() instanceof DossierDetailFragment);

        setOnline(true);
        drawer(R.id.nav_browse);
        openBook(0, 0);
        // Book 101 is marked for offline use while online. After going offline and relaunching,
        // its article must open.
        menuItem(R.id.action_book_offline);
        setOnline(false);
        launch();
        drawer(R.id.nav_dossier);
        click(view(R.id.rv_dossier), 0);
        select(view(R.id.rv_dossier_detail), 0);
        click(view(R.id.rv_dossier_detail), 0); // clears the selection and ends its action mode
        // Only this click, with no selection active, opens the article.
        click(view(R.id.rv_dossier_detail), 0);
        waitUntil("article page", () -> screen() instanceof ArticleDetailFragment
                && shadowOf((WebView) view(R.id.wv_article_content)).getLastLoadDataWithBaseURL() != null);

        activity.onBackPressed();
        idle();
        // Spoiling the stored copy of book 101 makes the offline read fail. The failure must show
        // the general error and leave the dossier screen in place.
        spoilStoredBook("books", 101);
        click(view(R.id.rv_dossier_detail), 0);
        waitUntil("error", this::showsGeneralError);
        assertTrue(screen() instanceof DossierDetailFragment);
    }

    @Test
    @Config(qualifiers = "sw600dp-w900dp-h1200dp")
    public void onATabletTheArticleShowsBesideTheList() {
        storeDossiersWithAnArticle("Werk");
        launch();
        drawer(R.id.nav_dossier);
        click(view(R.id.rv_dossier), 0);
        click(view(R.id.rv_dossier_detail), 0);
        WebView page = view(R.id.wv_dossier_detail);
        waitUntil("article beside the list", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("open fondsen voor gemene rekening"));
        assertTrue(screen() instanceof DossierDetailFragment);
    }

    @Test
    public void removeAnArticleFromADossier() {
        storeDossiersWithAnArticle("Werk");
        launch();
        drawer(R.id.nav_dossier);
        click(view(R.id.rv_dossier), 0);
        select(view(R.id.rv_dossier_detail), 0);
        actionItem(R.id.dossier_delete).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DeleteArticleDialogFragment");
        // The confirmation dialog must show its title before it is answered.
        assertTrue(texts(dialog.getDialog().getWindow().getDecorView()).contains("Remove article"));
        answer("DeleteArticleDialogFragment", null, true);
        // Confirming empties the list, shows the removal message and shows the empty-dossier text.
        assertEquals(0, rows(view(R.id.rv_dossier_detail)).size());
        assertTrue(shown("Article removed"));
        assertTrue(shown(activity.getString(R.string.dossier_detail_empty)));
    }
}
