/*
 * Writes filter sets to SQLite: insertSets stores each Filter's id and title as one set row, and
 * deleteAllSets empties the table. The ids written here are the values RelatedFilterDataSource
 * stores as the set id of each related filter, so the two tables describe the same Filters.
 */
package com.ey.nleytaxlaw.database.datasource

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.ey.nleytaxlaw.data.model.Filter
import com.ey.nleytaxlaw.database.DatabaseContract.FilterSetEntry.COLUMNS
import com.ey.nleytaxlaw.database.DbHelper

class SetDataSource private constructor(private val dbHelper: DbHelper) {

    fun insertSets(filters: List<Filter>) {
        val db: SQLiteDatabase = dbHelper.writableDatabase
        filters.forEach {
            val filterSetValues = ContentValues()
            filterSetValues.put(COLUMNS.columnId, it.id)
            filterSetValues.put(COLUMNS.columnName, it.title)
            db.insert(COLUMNS.tableName, null, filterSetValues)
        }
    }

    fun deleteAllSets() {
        val database: SQLiteDatabase = dbHelper.writableDatabase
        database.delete(COLUMNS.tableName, null, null)
    }

    companion object {
        private var instance: SetDataSource? = null

        /**
         * Created on first call and reused afterwards; later dbHelper arguments have no effect.
         */
        fun getInstance(dbHelper: DbHelper): SetDataSource {
            if (instance == null) {
                instance = SetDataSource(dbHelper)
            }
            return instance
                ?: throw TypeCastException("null cannot be cast to non-null type com.ey.nleytaxlaw.data.repository.local.database.dataSource.SetDataSource")
        }
    }
}
