/*
 * Keeps user notes in the note table, keyed by the sequence id of an article, on the shared
 * database. getNote and hasNote look up a single sequence id, and insertNote and deleteNote write
 * and remove notes by it. getSequenceIdsWithNotes checks a whole list of articles in one raw query
 * built from their ids. Every query reads its cursor fully and closes it before returning.
 */
package com.ey.nleytaxlaw.database.datasource

import android.content.ContentValues
import com.ey.nleytaxlaw.data.model.Article
import com.ey.nleytaxlaw.data.model.Note
import com.ey.nleytaxlaw.database.DatabaseContract
import com.ey.nleytaxlaw.database.DbHelper

class NotesDataSource private constructor(private val dbHelper: DbHelper) {

    /**
     * Returns null when the sequence id has no note. If several rows share the id, the note from
     * the last row read is returned.
     */
    fun getNote(sequenceId: Long): Note? {
        val db = dbHelper.readableDatabase
        val selection = DatabaseContract.NoteEntry.COLUMNS.columnSequenceId + " LIKE ?"
        val selectionArg: Array<String> = arrayOf(sequenceId.toString())
        var note: Note? = null
        val cursor = db.query(
            DatabaseContract.NoteEntry.COLUMNS.tableName, null, selection, selectionArg, null,
            null, null
        )
        cursor?.let {
            if (it.count > 0) {
                while (it.moveToNext()) {
                    val id: Long =
                        it.getLong(it.getColumnIndexOrThrow(DatabaseContract.NoteEntry.COLUMNS.columnId))
                    val message: String =
                        it.getString(it.getColumnIndexOrThrow(DatabaseContract.NoteEntry.COLUMNS.columnMessage))
                    note = Note(id, sequenceId, message)
                }
            }
        }
        cursor?.close()
        return note
    }

    fun hasNote(sequenceId: Long): Boolean {
        val db = dbHelper.readableDatabase
        // Only the id column is projected, because the answer depends just on whether any row
        // comes back.
        val columns: Array<String> = arrayOf(DatabaseContract.NoteEntry.COLUMNS.columnId)
        val selection = DatabaseContract.NoteEntry.COLUMNS.columnSequenceId + " LIKE ?"
        val selectionArgs: Array<String> = arrayOf(sequenceId.toString())
        val cursor = db.query(
            DatabaseContract.NoteEntry.COLUMNS.tableName, columns, selection, selectionArgs, null,
            null, null
        )
        if (cursor.count > 0) {
            cursor.close()
            return true
        }
        cursor.close()
        return false
    }

    fun insertNote(sequenceId: Long, message: String) {
        val db = dbHelper.writableDatabase
        val values = ContentValues().apply {
            put(DatabaseContract.NoteEntry.COLUMNS.columnSequenceId, sequenceId)
            put(DatabaseContract.NoteEntry.COLUMNS.columnMessage, message)
        }
        db.insert(DatabaseContract.NoteEntry.COLUMNS.tableName, null, values)
    }

    /**
     * Removes every note row with this sequence id, not just one.
     */
    fun deleteNote(sequenceId: Long) {
        val db = dbHelper.writableDatabase
        val selection = DatabaseContract.NoteEntry.COLUMNS.columnSequenceId + " LIKE ?"
        val selectionArg: Array<String> = arrayOf(sequenceId.toString())
        db.delete(DatabaseContract.NoteEntry.COLUMNS.tableName, selection, selectionArg)
    }

    // Comma-separated sequence ids of the articles, for use in an IN clause
    private fun joinSequenceIds(list: List<Article>): String {
        // The list must not be empty, because first() throws on an empty list.
        val length = list.size
        // The initial capacity assumes one-digit ids. StringBuilder grows as needed, so longer ids
        // still fit.
        val sb = StringBuilder((length - 1) * 2 + 1)
        sb.append(list.first().sequenceId.toString())

        // For example, ids 5, 12 and 40 give "5,12,40".
        for (i in 1 until length) {
            sb.append("," + list[i].sequenceId.toString())
        }
        return sb.toString()
    }

    /**
     * Throws when articles is empty, since joinSequenceIds needs a first element. The result has
     * one entry per matching note row, so a sequence id with two notes appears twice.
     */
    fun getSequenceIdsWithNotes(articles: List<Article>): List<Long> {
        val db = dbHelper.readableDatabase
        val ids: MutableList<Long> = ArrayList()
        val commaDelimitedSequenceIds = joinSequenceIds(articles)

        // The ids are written into the SQL rather than bound. They are Long values, so their text
        // holds only digits and a possible minus sign.
        val cursor =
            db.rawQuery(
                "SELECT " + DatabaseContract.NoteEntry.COLUMNS.columnSequenceId + " FROM " + DatabaseContract.NoteEntry.COLUMNS.tableName + " WHERE " + DatabaseContract.NoteEntry.COLUMNS.columnSequenceId + " IN (" + commaDelimitedSequenceIds + ")",
                null
            );
        cursor?.let {
            if (cursor.count > 0) {
                while (cursor.moveToNext()) {
                    val id: Long =
                        it.getLong(it.getColumnIndexOrThrow(DatabaseContract.NoteEntry.COLUMNS.columnSequenceId))
                    ids.add(id)
                }
            }
        }
        cursor?.close()
        return ids
    }

    companion object {

        private var instance: NotesDataSource? = null

        /**
         * Later calls ignore their argument and return the first instance.
         */
        fun getInstance(dbHelper: DbHelper): NotesDataSource {

            if (instance == null)
                instance = NotesDataSource(dbHelper)

            return instance as NotesDataSource
        }
    }
}
