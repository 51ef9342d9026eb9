/*
 * Opens the app's single SQLite database, named "EY.db" at version 1, and creates its seven tables
 * from the statements in DatabaseContract the first time it is opened. getInstance hands out one
 * shared helper, so every data source works on the same connection.
 */
package com.ey.nleytaxlaw.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.ey.nleytaxlaw.database.DatabaseContract.INSTANCE as DatabaseContract

class DbHelper(context: Context) : SQLiteOpenHelper(context, name, null, version) {
    /**
     * Runs only when the database file doesn't exist yet, and the create statements execute in
     * this order.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(DatabaseContract.createFilterSet)
        db.execSQL(DatabaseContract.createRelatedFilter)
        db.execSQL(DatabaseContract.createBook)
        db.execSQL(DatabaseContract.createNote)
        db.execSQL(DatabaseContract.createRecentArticles)
        db.execSQL(DatabaseContract.createDossier)
        db.execSQL(DatabaseContract.createSavedArticle)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    companion object {
        private var version = 1
        private var name = "EY.db"
        private var instance: DbHelper? = null

        /**
         * Synchronized so two threads can't each build a helper. Keeping the application context
         * means the singleton holds on to no Activity.
         */
        @Synchronized
        fun getInstance(context: Context): DbHelper {

            if (instance == null)
                instance = DbHelper(context.applicationContext)

            return instance as DbHelper
        }


    }
}
