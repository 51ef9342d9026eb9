/*
 * Stores articles saved into dossiers in a SQLite table through DbHelper. insertSavedArticle
 * writes one row per call, taking the book id and title from the Book. getSavedArticles reads back
 * every row of one dossier. deleteByDossierId removes all of a dossier's rows, and deleteById
 * removes a single row. The row id carried in each SavedArticle is the value deleteById takes.
 */
package com.ey.nleytaxlaw.database.datasource

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.ey.nleytaxlaw.data.model.Book
import com.ey.nleytaxlaw.database.DatabaseContract.SavedArticleEntry.COLUMNS
import com.ey.nleytaxlaw.database.DbHelper
import com.ey.nleytaxlaw.reading.model.SavedArticle

class SavedArticleDataSource private constructor(private val dbHelper: DbHelper) {


    fun deleteByDossierId(dossierId: Long) {
        val db: SQLiteDatabase = dbHelper.writableDatabase
        // Removes all rows belonging to the dossier; when no row matches, nothing is deleted.
        val selection = "${COLUMNS.columnDossierId} LIKE ?"
        val selectionArgs = arrayOf(dossierId.toString())
        db.delete(COLUMNS.tableName, selection, selectionArgs)
    }

    fun getSavedArticles(dossierId: Long): MutableList<SavedArticle> {

        val db: SQLiteDatabase = dbHelper.readableDatabase
        val savedArticles = mutableListOf<SavedArticle>()
        //query data here
        val selection = "${COLUMNS.columnDossierId} = ?"
        val selectionArgs = arrayOf(dossierId.toString())
        // No sort order is given, so rows come back in whatever order SQLite returns them; no
        // match gives an empty list.
        val cursor = db.query(COLUMNS.tableName, null, selection, selectionArgs, null, null, null)

        if (cursor != null && cursor.count > 0) {
            while (cursor.moveToNext()) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMNS.columnId))
                val sequenceId = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMNS.columnSequenceId))
                val bookTitle = cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS.columnBookTitle))
                val articleTitle = cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS.columnArticleTitle))
                val bookId = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMNS.columnBookId))
                val tocId = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMNS.columnTocId))
                // dossierId is taken from the parameter, which equals the stored column in every
                // row the selection matched.
                val savedArticle = SavedArticle(
                    id, dossierId, bookTitle, articleTitle, bookId, tocId, sequenceId
                )
                savedArticles.add(savedArticle)
            }
        }
        cursor?.close()
        return savedArticles
    }

    fun insertSavedArticle(sequenceId: Long, dossierId: Long, articleTitle: String, tocId: Long, book: Book) {
        val db: SQLiteDatabase = dbHelper.writableDatabase
        val savedArticleValues = ContentValues()
        savedArticleValues.put(COLUMNS.columnArticleTitle, articleTitle)
        savedArticleValues.put(COLUMNS.columnDossierId, dossierId)
        savedArticleValues.put(COLUMNS.columnTocId, tocId)
        savedArticleValues.put(COLUMNS.columnBookId, book.id)
        savedArticleValues.put(COLUMNS.columnBookTitle, book.title)
        savedArticleValues.put(COLUMNS.columnSequenceId, sequenceId)
        // The id column is not set here; getSavedArticles reads it back, and it is the key
        // deleteById uses.
        db.insert(COLUMNS.tableName, null, savedArticleValues)
    }

    /**
     * Deletes by row id. As in deleteByDossierId, LIKE acts as an exact match on the number's text.
     */
    fun deleteById(savedArticleId: Long) {
        val db: SQLiteDatabase = dbHelper.writableDatabase
        val selection = "${COLUMNS.columnId} LIKE ?"
        val selectionArgs = arrayOf(savedArticleId.toString())
        db.delete(COLUMNS.tableName, selection, selectionArgs)
    }

    companion object {
        private var instance: SavedArticleDataSource? = null

        /**
         * Creates the instance on first call and reuses it afterwards; a dbHelper passed on later
         * calls is ignored.
         */
        fun getInstance(dbHelper: DbHelper): SavedArticleDataSource {
            if (instance == null) {
                instance = SavedArticleDataSource(dbHelper)
            }
            return instance
                ?: throw TypeCastException("null cannot be cast to non-null type com.ey.nleytaxlaw.data.repository.local.database.dataSource.SavedArticleDataSource")
        }
    }
}
