/*
 * Sets to null the static field named instance in the database helper and in each data source, by
 * reflection, so each test starts without the instances an earlier test left; AppTestCase calls it
 * before every test.
 */
package com.ey.nleytaxlaw;

import com.ey.nleytaxlaw.database.DbHelper;
import com.ey.nleytaxlaw.database.datasource.BooksDataSource;
import com.ey.nleytaxlaw.database.datasource.DossierDataSource;
import com.ey.nleytaxlaw.database.datasource.NotesDataSource;
import com.ey.nleytaxlaw.database.datasource.RecentArticleDataSource;
import com.ey.nleytaxlaw.database.datasource.RelatedFilterDataSource;
import com.ey.nleytaxlaw.database.datasource.SavedArticleDataSource;
import com.ey.nleytaxlaw.database.datasource.SetDataSource;

import java.lang.reflect.Field;

/** The database helper and data sources keep one instance per process; each test starts afresh. */
public final class TestSingletons {
    private TestSingletons() {
    }

    public static void reset() throws Exception {
        for (Class<?> type : new Class<?>[] {DbHelper.class, BooksDataSource.class, DossierDataSource.class,
                NotesDataSource.class, RecentArticleDataSource.class, RelatedFilterDataSource.class,
                SavedArticleDataSource.class, SetDataSource.class}) {
            // getDeclaredField throws if a listed class has no field of that name, which fails the
            // test setup instead of silently skipping the class.
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            // The null receiver works only because the field is static; Field.set on an instance
            // field with a null object throws NullPointerException.
            instance.set(null, null);
        }
    }
}
