/*
 * Stores and reads book rows in the book table through the shared DbHelper. Each row links a book
 * id and title to a set id and a related filter id. insertBook writes these four values, and the
 * two query methods read them back as BookSummary objects. Both queries read the whole cursor and
 * close it before returning, then wrap the finished list in an Observable, so the database work
 * happens at call time rather than on subscription. One instance is kept in the companion object
 * and reused.
 */
package com.ey.nleytaxlaw.database.datasource

import android.content.ContentValues
import com.ey.nleytaxlaw.data.model.Book
import com.ey.nleytaxlaw.database.DatabaseContract
import com.ey.nleytaxlaw.database.DbHelper
import com.ey.nleytaxlaw.reading.model.BookSummary
import rx.Observable

class BooksDataSource private constructor(private val dbHelper: DbHelper) {

    /**
     * Writes one row, taking the set and related filter ids from the caller rather than from the
     * Book.
     */
    fun insertBook(setId: Long, book: Book, relatedFilterId: Long) {
        val db = dbHelper.writableDatabase
        val values = ContentValues().apply {
            put(DatabaseContract.BookEntry.COLUMNS.columnId, book.id)
            put(DatabaseContract.BookEntry.COLUMNS.columnTitle, book.title)
            put(DatabaseContract.BookEntry.COLUMNS.columnRelatedFilterId, relatedFilterId)
            put(DatabaseContract.BookEntry.COLUMNS.columnSetId, setId)
        }
        db.insert(DatabaseContract.BookEntry.COLUMNS.tableName, null, values)
    }

    fun deleteBook(id: Long) {
        val db = dbHelper.writableDatabase
        // The id is bound as text and contains no wildcards, so LIKE matches only rows whose id
        // reads exactly the same: 42 matches 42 and not 142.
        val selection = DatabaseContract.BookEntry.COLUMNS.columnId + " LIKE ?"
        val args: Array<String> = arrayOf(id.toString())
        db.delete(DatabaseContract.BookEntry.COLUMNS.tableName, selection, args)
    }

    fun getAllBooks(): Observable<List<BookSummary>> {
        val db = dbHelper.readableDatabase
        val books: MutableList<BookSummary> = ArrayList()

        val projection: Array<String> = arrayOf(
            DatabaseContract.BookEntry.COLUMNS.columnId,
            DatabaseContract.BookEntry.COLUMNS.columnTitle,
            DatabaseContract.BookEntry.COLUMNS.columnSetId,
            DatabaseContract.BookEntry.COLUMNS.columnRelatedFilterId
        )

        // With no selection every row is read, and an empty table gives an empty list.
        val cursor = db.query(
            DatabaseContract.BookEntry.COLUMNS.tableName,
            projection,
            null,
            null,
            null,
            null,
            null
        )

        cursor?.let {
            if (it.count > 0) {
                while (cursor.moveToNext()) {
                    val id: Long =
                        cursor.getLong(cursor.getColumnIndexOrThrow(DatabaseContract.BookEntry.COLUMNS.columnId))
                    val title: String =
                        cursor.getString(cursor.getColumnIndexOrThrow(DatabaseContract.BookEntry.COLUMNS.columnTitle))
                    val setId: Long =
                        cursor.getLong(cursor.getColumnIndexOrThrow(DatabaseContract.BookEntry.COLUMNS.columnSetId))
                    val relatedFilterId: Long =
                        cursor.getLong(cursor.getColumnIndexOrThrow(DatabaseContract.BookEntry.COLUMNS.columnRelatedFilterId))
                    books.add(BookSummary(id, title, setId, relatedFilterId))
                }
            }
        }
        cursor?.close()
        return Observable.just(books)
    }

    fun getBooksByFilter(setId: Long, relatedFilterId: Long): Observable<List<BookSummary>> {
        val db = dbHelper.readableDatabase
        val books: MutableList<BookSummary> = ArrayList()
        // Each IN holds a single placeholder, so it acts as equality: setId 3 and relatedFilterId
        // 7 select only rows with set 3 and filter 7.
        val selection =
            DatabaseContract.BookEntry.COLUMNS.columnSetId + " IN (?) AND " + DatabaseContract.BookEntry.COLUMNS.columnRelatedFilterId + " IN (?)"
        val selectionArgs: Array<String> = arrayOf(setId.toString(), relatedFilterId.toString())

        val cursor = db.query(
            DatabaseContract.BookEntry.COLUMNS.tableName,
            null,
            selection,
            selectionArgs,
            null,
            null,
            null
        )
        cursor?.let {
            if (it.count > 0) {
                while (it.moveToNext()) {
                    val id: Long =
                        it.getLong(it.getColumnIndexOrThrow(DatabaseContract.BookEntry.COLUMNS.columnId))
                    val title: String =
                        it.getString(it.getColumnIndexOrThrow(DatabaseContract.BookEntry.COLUMNS.columnTitle))
                    // The set and filter ids come from the arguments, which the selection
                    // guarantees are the row's own values.
                    books.add(BookSummary(id, title, setId, relatedFilterId))
                }
            }
        }
        cursor?.close()
        return Observable.just(books)
    }

    companion object {
        private var instance: BooksDataSource? = null

        /**
         * Once an instance exists, later calls return it and ignore the helper passed in.
         */
        fun getInstance(dbHelper: DbHelper): BooksDataSource {

            if (instance == null)
                instance =
                    BooksDataSource(dbHelper)

            return instance as BooksDataSource
        }
    }

}
