/*
 * Checks the related-documents list reached through Case law: its rows and default newest-first
 * order, the search item with its four-character minimum and full-text switch, and the sort
 * dialog's eight orders, each compared as a string of letters. Offline, a search hides the sort
 * item.
 */
package com.ey.nleytaxlaw.articledetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Switch;

import com.EY.nleytaxlaw.R;
import com.ey.nleytaxlaw.article.actions.ArticleActionsTestCase;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class RelatedArticlesTest extends ArticleActionsTestCase {

    /**
     * Waits for exactly count rows, so a call both waits for a load and checks its size; a count
     * of 0 waits for an empty list.
     */
    private RecyclerView documents(int count) {
        RecyclerView list = view(R.id.rv_related_articles);
        waitUntil(count + " documents", () -> rows(list).size() == count);
        return list;
    }

    @Test
    public void caseLawListsTheArticlesDocumentsNewestFirst() {
        openArticlePage();
        choose("Case law");
        assertEquals("Jurisprudence", title());
        assertEquals(Arrays.asList(
                "ECLI:NL:HR:2020:1001 | 12-06-2020 | Hoge Raad | Belastingplicht van een open fonds voor gemene rekening",
                "ECLI:NL:GHARL:2019:4321 | 21-05-2019 | Gerechtshof Arnhem-Leeuwarden | Coöperatie zonder onderneming"),
                rows(documents(2)));
    }

    @Test
    public void searchNeedsFourCharactersAndLooksInTitlesOrFullText() {
        openArticlePage();
        choose("Case law");
        documents(2);
        // Three letters give the not-enough-characters error and leave both documents listed;
        // "gevestigd" with full text on matches only the cooperative's ruling, and with the switch
        // off only titles are searched, where nothing matches and the empty text shows.
        search("gev");
        String error = activity.getString(R.string.error_not_enough_search_characters);
        waitUntil("error", () -> texts(activity.getWindow().getDecorView()).contains(error));
        documents(2);
        Switch fullText = view(R.id.switch_search_related_articles);
        assertTrue(fullText.isChecked());
        search("gevestigd");
        assertTrue(rows(documents(1)).get(0).endsWith("Coöperatie zonder onderneming"));
        fullText.performClick();
        waitUntil("no title holds it", () -> view(R.id.tv_no_related_articles).getVisibility() == View.VISIBLE);
        documents(0);
        search("");
        documents(2);
        // "Coöperatie…" sorts after "Belastingplicht…", so title Z to A puts the Arnhem-Leeuwarden
        // ruling first.
        sort(R.id.related_article_sort_title_ZA);
        List<String> rows = rows(documents(2));
        assertTrue(rows.get(0).startsWith("ECLI:NL:GHARL:2019:4321") && rows.get(1).startsWith("ECLI:NL:HR:2020:1001"));
    }

    /** Chooses an order in the sort dialog. */
    private void sort(int option) {
        // The sort item opens a dialog fragment found by its tag; a radio button picks the order
        // and the positive button applies it.
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        idle();
        AlertDialog sort = (AlertDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("RelatedArticleSortDialogFragment")).getDialog();
        ((RadioButton) sort.findViewById(option)).performClick();
        sort.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * The ECLI numbers of part 1013's four documents; their positions here give the letters A to
     * D.
     */
    private static final List<String> DOCS = Arrays.asList(
            "ECLI:NL:HR:2018:2345", "ECLI:NL:RBGEL:2021:777", "ECLI:NL:GHSHE:2016:88", "ECLI:EU:C:2019:555");

    /** The list's order as letters: A for the first of DOCS, B for the second... */
    private static String order(RecyclerView list) {
        StringBuilder order = new StringBuilder();
        for (String row : rows(list)) {
            // The row's first text, up to the first " | ", is its ECLI number; its index in DOCS
            // is added to 'A', so "ECLI:NL:RBGEL:2021:777", index 1, gives 'B'.
            order.append((char) ('A' + DOCS.indexOf(row.substring(0, row.indexOf(" | ")))));
        }
        return order.toString();
    }

    @Test
    public void eachSortOrderReordersTheListAndOfflineSortIsHidden() {
        openArticlePage();
        choose("Case law", 1013, 9013);
        RecyclerView list = documents(4);
        // BDAC is the default and also the last option's result, newest date first.
        assertEquals("BDAC", order(list));
        int[] options = {R.id.related_article_sort_title_AZ, R.id.related_article_sort_title_ZA,
                R.id.related_article_sort_instance_AZ, R.id.related_article_sort_instance_ZA,
                R.id.related_article_sort_characteristic_AZ, R.id.related_article_sort_characteristic_ZA,
                R.id.related_article_sort_date_old_new, R.id.related_article_sort_date_new_old};
        // orders[i] belongs to options[i]; each Z-to-A or new-to-old string is the reverse of its
        // partner, as DACB and BCAD.
        String[] orders = {"DACB", "BCAD", "CDAB", "BADC", "DCAB", "BACD", "CADB", "BDAC"};
        for (int i = 0; i < options.length; i++) {
            sort(options[i]);
            // The option's resource entry name is the failure message, so a wrong order names its
            // option.
            assertEquals(activity.getResources().getResourceEntryName(options[i]), orders[i], order(list));
        }
        assertTrue(menuItem(R.id.action_filter).isVisible());
        // The sort item shows online; offline, after a search, it is hidden.
        setOnline(false);
        search("deelneming");
        assertFalse(menuItem(R.id.action_filter).isVisible());
    }
}
