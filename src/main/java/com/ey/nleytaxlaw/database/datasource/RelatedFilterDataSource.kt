/*
 * Caches related filters in SQLite. insertRelatedFilters flattens each Filter's relatedFilters
 * into rows tagged with the parent Filter's id as set id, and clearRelatedFilters empties the
 * table. getRelatedFilterItems looks up rows that match given pairs of related filter id and set
 * id. The set id stored here is the same Filter id that SetDataSource writes as a set row's id.
 * Results are wrapped in an already-built Observable, so the query runs when getRelatedFilterItems
 * is called, not on subscription.
 */
package com.ey.nleytaxlaw.database.datasource

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.ey.nleytaxlaw.data.model.Filter
import com.ey.nleytaxlaw.database.DatabaseContract.RelatedFilterEntry.COLUMNS
import com.ey.nleytaxlaw.database.DbHelper
import com.ey.nleytaxlaw.reading.model.RelatedFilterGroup
import rx.Observable

class RelatedFilterDataSource private constructor(private val dbHelper: DbHelper) {
    fun insertRelatedFilters(filters: List<Filter>) {

        val database: SQLiteDatabase = dbHelper.writableDatabase
        // Writes one row per related filter, not per Filter, so a Filter with an empty
        // relatedFilters list adds no rows.
        filters.forEach {
            val relatedFilters = it.relatedFilters
            val filterSetId = it.id
            relatedFilters.forEach { filter ->
                val values = ContentValues()
                values.put(COLUMNS.columnRelatedFilterId, filter.id)
                values.put(COLUMNS.columnName, filter.title)
                values.put(COLUMNS.columnSetId, filterSetId)
                database.insert(COLUMNS.tableName, null, values)
            }
        }

    }

    fun clearRelatedFilters() {
        val database: SQLiteDatabase = dbHelper.writableDatabase
        database.delete(COLUMNS.tableName, null, null)
    }

    fun getRelatedFilterItems(
        relatedFilterIds: MutableList<Long>,
        setIds: MutableList<Long>
    ): Observable<MutableList<RelatedFilterGroup>> {
        val db: SQLiteDatabase = dbHelper.readableDatabase
        val relatedFilterGroups = mutableListOf<RelatedFilterGroup>()
        // No pairs select no rows; an empty selection would otherwise run without a WHERE clause.
        if (relatedFilterIds.isEmpty()) return Observable.just(relatedFilterGroups)
        // one "(filter, set)" pair per entry, joined with OR
        var query = ""
        // AND binds tighter than OR, so each pair stays grouped; for two pairs the text is "rel IN
        // (?) AND set IN (?) OR rel IN (?) AND set IN (?)", using the COLUMNS names.
        for (i in relatedFilterIds.indices) {
            query += if (i == relatedFilterIds.size - 1) {
                "${COLUMNS.columnRelatedFilterId} IN (?) AND ${COLUMNS.columnSetId} IN (?)"
            } else {
                "${COLUMNS.columnRelatedFilterId} IN (?) AND ${COLUMNS.columnSetId} IN (?) OR "
            }
        }

        // Holds two args per pair in placeholder order, pairing setIds[a] with
        // relatedFilterIds[a]; ids [5, 7] with sets [1, 2] give args 5, 1, 7, 2, and a setIds
        // shorter than relatedFilterIds throws IndexOutOfBoundsException.
        val whereArgs = arrayOfNulls<String>((relatedFilterIds.size + setIds.size))

        var i = 0
        for (a in relatedFilterIds.indices) {
            whereArgs[i++] = relatedFilterIds[a].toString()
            whereArgs[i++] = setIds[a].toString()
        }

        // A null projection returns all columns, including the row id read below.
        val cursor = db.query(COLUMNS.tableName, null, query, whereArgs, null, null, null)

        if (cursor != null && cursor.count > 0) {
            while (cursor.moveToNext()) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMNS.columnId))
                val relatedFilterId =
                    cursor.getLong(cursor.getColumnIndexOrThrow(COLUMNS.columnRelatedFilterId))
                val filterName = cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS.columnName))
                val filterSetId = cursor.getLong(cursor.getColumnIndexOrThrow(COLUMNS.columnSetId))
                val filter = RelatedFilterGroup(id, relatedFilterId, filterName, filterSetId)
                relatedFilterGroups.add(filter)
            }
        }

        cursor?.close()

        return Observable.just(relatedFilterGroups)

    }


    companion object {
        private var instance: RelatedFilterDataSource? = null

        fun getInstance(dbHelper: DbHelper): RelatedFilterDataSource {
            if (instance == null) {
                instance = RelatedFilterDataSource(dbHelper)
            }
            return instance
                ?: throw TypeCastException("null cannot be cast to non-null type com.ey.nleytaxlaw.data.repository.local.database.dataSource.RelatedFilterDataSource")
        }
    }
}
