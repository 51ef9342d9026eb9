/*
 * Runs against the app's SQLite helper under Robolectric. It checks that the schema's tables
 * exist, then stores and reads back a dossier, a note and a recent article through their data
 * sources. setUp resets the shared test singletons first and only then asks for the helper
 * instance. All three data sources are built on that one helper.
 */
package com.ey.nleytaxlaw.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import com.ey.nleytaxlaw.TestSingletons;
import com.ey.nleytaxlaw.data.model.Dossier;
import com.ey.nleytaxlaw.database.datasource.DossierDataSource;
import com.ey.nleytaxlaw.database.datasource.NotesDataSource;
import com.ey.nleytaxlaw.database.datasource.RecentArticleDataSource;
import com.ey.nleytaxlaw.reading.model.RecentArticle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {
    /**
     * The helper instance whose database every test here reads and writes.
     */
    private DbHelper dbHelper;

    @Before
    public void setUp() throws Exception {
        TestSingletons.reset();
        Context context = RuntimeEnvironment.getApplication();
        dbHelper = DbHelper.Companion.getInstance(context);
    }

    @Test
    public void createsTheSevenTables() {
        // sqlite_master lists each schema object, and the type filter keeps only tables. The names
        // go into a set, so the check ignores order and any extra tables.
        Set<String> tables = new HashSet<>();
        try (Cursor cursor = dbHelper.getReadableDatabase()
                .rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null)) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        for (String table : new String[] {"book", "filter_set", "related_filter", "note", "dossier",
                "saved_article", "recent_articles"}) {
            // The table name is passed as the assertion message, so a failure names the missing
            // table.
            assertTrue(table, tables.contains(table));
        }
    }

    @Test
    public void dossierNoteAndRecentArticleAreStoredAndReadBack() {
        DossierDataSource dossiers = DossierDataSource.Companion.getInstance(dbHelper);
        dossiers.insertDossier("Box 3");
        List<Dossier> all = dossiers.getAllDossiers();
        assertEquals(1, all.size());
        assertEquals("Box 3", all.get(0).getTitle());
        // Renaming by the id read back checks that the update and the single-dossier lookup use
        // the same key.
        dossiers.updateDossier(all.get(0).getId(), "Box 3 2026");
        assertEquals("Box 3 2026", dossiers.getDossier(all.get(0).getId()).getTitle());

        NotesDataSource notes = NotesDataSource.Companion.getInstance(dbHelper);
        // Notes are keyed by the article id passed in, here 42. After deleteNote, hasNote must
        // report false for that id.
        notes.insertNote(42L, "Check the transitional rule");
        assertTrue(notes.hasNote(42L));
        assertEquals("Check the transitional rule", notes.getNote(42L).getMessage());
        notes.deleteNote(42L);
        assertFalse(notes.hasNote(42L));

        RecentArticleDataSource recent = RecentArticleDataSource.Companion.getInstance(dbHelper);
        recent.addRecentArticle(7L, 70L, 1L, "Artikel 1", "Wet IB 2001");
        // Adding the same article twice must still leave one row.
        recent.addRecentArticle(7L, 70L, 1L, "Artikel 1", "Wet IB 2001");
        List<RecentArticle> articles = recent.getRecentArticles();
        assertEquals(1, articles.size());
        // Of the arguments passed in, the second (70) comes back as the toc id, the fourth as the
        // article title and the fifth as the book title.
        assertEquals(70L, articles.get(0).getTocId());
        assertEquals("Wet IB 2001", articles.get(0).getBookTitle());
        assertEquals("Artikel 1", articles.get(0).getArticleTitle());
    }
}
