/*
 * Keeps a list of recently read articles in a local SQLite table through DbHelper, with one row
 * per table-of-contents id. addRecentArticle first calls updateArticleTimestamp to refresh the
 * created-at time of a row with the same tocId. It inserts a new row only when nothing matched.
 * getRecentArticles reads the rows back newest first, capped at 20, and maps each one to a
 * RecentArticle. All callers share one instance handed out by getInstance.
 */
package com.ey.nleytaxlaw.database.datasource

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.ey.nleytaxlaw.database.DbHelper
import com.ey.nleytaxlaw.database.DatabaseContract.RecentArticleEntry.COLUMNS
import com.ey.nleytaxlaw.reading.model.RecentArticle
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecentArticleDataSource private constructor(private val dbHelper: DbHelper) {


    /**
     * Formats the current local time with zero-padded fields ordered from year down to second, so
     * comparing the strings as text orders them by time; the DESC sort in getRecentArticles
     * depends on this.
     */
    private fun currentTimestamp(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return dateFormat.format(Date())
    }

    fun addRecentArticle(
        sequenceId: Long,
        tocId: Long,
        bookId: Long,
        articleTitle: String,
        bookTitle: String
    ) {

        // The two handles come from the same DbHelper; dbUpdate is only passed on to
        // updateArticleTimestamp for the refresh attempt.
        val dbInsert = dbHelper.writableDatabase
        val dbUpdate = dbHelper.readableDatabase
        val recentArticleValues = ContentValues()
        recentArticleValues.put(COLUMNS.columnBookId, bookId)
        recentArticleValues.put(COLUMNS.columnTocId, tocId)
        recentArticleValues.put(COLUMNS.columnBookTitle, bookTitle)
        // The caller's sequenceId goes into the id column, and getRecentArticles returns it as the
        // RecentArticle id.
        recentArticleValues.put(COLUMNS.columnId, sequenceId)
        recentArticleValues.put(COLUMNS.columnArticleTitle, articleTitle)
        recentArticleValues.put(COLUMNS.columnCreatedAt, currentTimestamp())
        // only insert when no existing row for this toc entry was touched
        if (updateArticleTimestamp(tocId, dbUpdate) <= 0) {
            dbInsert.insert(COLUMNS.tableName, null, recentArticleValues)
        }
    }

    /**
     * Sets the created-at time of every row whose tocId matches to now and returns how many rows
     * changed; 0 means no row exists for that tocId yet.
     */
    fun updateArticleTimestamp(tocId: Long, dbUpdate: SQLiteDatabase): Int {
        val values = ContentValues()
        values.put(COLUMNS.columnCreatedAt, currentTimestamp())
        val where = COLUMNS.columnTocId + " = ?"
        val whereArgs = arrayOf(tocId.toString())

        return dbUpdate.update(COLUMNS.tableName, values, where, whereArgs)
    }

    fun getRecentArticles(): MutableList<RecentArticle> {

        val db: SQLiteDatabase = dbHelper.readableDatabase
        val recentArticles = mutableListOf<RecentArticle>()
        //query data here
        val projection = arrayOf(
            COLUMNS.columnTocId,
            COLUMNS.columnBookTitle,
            COLUMNS.columnBookId,
            COLUMNS.columnId,
            COLUMNS.columnArticleTitle
        )

        // Newest first, so with the limit of 20 only the twenty most recently added or refreshed
        // articles come back; an empty table gives an empty list.
        val sortOrder = "${COLUMNS.columnCreatedAt} DESC"

        val cursor: Cursor = db.query(
            COLUMNS.tableName,
            projection,
            null,
            null,
            null,
            null,
            sortOrder,
            "20"
        )

        if (cursor != null && cursor.count > 0) {
            while (cursor.moveToNext()) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMNS.columnId))
                val tocId = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMNS.columnTocId))
                val bookId = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMNS.columnBookId))
                val bookTitle = cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS.columnBookTitle))
                val articleTitle = cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS.columnArticleTitle))
                val recentArticle = RecentArticle(id, tocId, bookId, bookTitle, articleTitle)
                recentArticles.add(recentArticle)
            }
        }
        cursor.close()
        return recentArticles
    }

    companion object {
        private var instance: RecentArticleDataSource? = null

        /**
         * Creates the instance on first call and reuses it afterwards; a dbHelper passed on later
         * calls is ignored.
         */
        fun getInstance(dbHelper: DbHelper): RecentArticleDataSource {
            if (instance == null) {
                instance = RecentArticleDataSource(dbHelper)
            }
            return instance
                ?: throw TypeCastException("null cannot be cast to non-null type com.ey.nleytaxlaw.data.repository.local.database.dataSource.RecentArticlesDataSource")
        }
    }

}
