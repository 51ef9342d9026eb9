/*
 * Reads and writes dossier rows, each an id and a title, in the dossier table of the shared
 * database. Inserts supply only the title. Get, update and delete address a row by its id, and
 * getAllDossiers returns every row as a plain list. All reads run synchronously on the calling
 * thread. Like the other data sources, it keeps one instance in its companion object and reuses
 * it.
 */
package com.ey.nleytaxlaw.database.datasource

import android.content.ContentValues
import com.ey.nleytaxlaw.data.model.Dossier
import com.ey.nleytaxlaw.database.DatabaseContract
import com.ey.nleytaxlaw.database.DbHelper

class DossierDataSource private constructor(private val dbHelper: DbHelper) {

    fun insertDossier(title: String) {
        val db = dbHelper.writableDatabase
        val values = ContentValues().apply {
            put(DatabaseContract.DossierEntry.COLUMNS.columnTitle, title)
        }
        db.insert(DatabaseContract.DossierEntry.COLUMNS.tableName, null, values)
    }

    /**
     * The id must exist. With no matching row, dossier stays null and the cast on return throws.
     * If several rows match, the last one read is kept.
     */
    fun getDossier(id: Long): Dossier {
        val db = dbHelper.readableDatabase
        val selection = DatabaseContract.DossierEntry.COLUMNS.columnId + " LIKE ?"
        val selectionArgs: Array<String> = arrayOf(id.toString())
        var dossier: Dossier? = null
        val cursor = db.query(
            DatabaseContract.DossierEntry.COLUMNS.tableName,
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
                        it.getLong(it.getColumnIndexOrThrow(DatabaseContract.DossierEntry.COLUMNS.columnId))
                    val title: String =
                        it.getString(it.getColumnIndexOrThrow(DatabaseContract.DossierEntry.COLUMNS.columnTitle))
                    dossier = Dossier(id, title)
                }
            }
        }

        cursor?.close()
        return dossier as Dossier
    }

    /**
     * Matching uses LIKE on the id's text, which for a number with no wildcards means the exact
     * id.
     */
    fun deleteDossier(id: Long) {
        val db = dbHelper.writableDatabase
        val selection = DatabaseContract.DossierEntry.COLUMNS.columnId + " LIKE ?"
        val selectionArgs: Array<String> = arrayOf(id.toString())
        db.delete(DatabaseContract.DossierEntry.COLUMNS.tableName, selection, selectionArgs)
    }

    /**
     * Changes only the title column of the matched row, and an id with no row updates nothing.
     */
    fun updateDossier(id: Long, dossierTitle: String) {
        val db = dbHelper.readableDatabase
        val values = ContentValues().apply {
            put(DatabaseContract.DossierEntry.COLUMNS.columnTitle, dossierTitle)
        }

        val selection = DatabaseContract.DossierEntry.COLUMNS.columnId + " LIKE ?"
        val selectionArgs: Array<String> = arrayOf(id.toString())

        db.update(DatabaseContract.DossierEntry.COLUMNS.tableName, values, selection, selectionArgs)
    }

    fun getAllDossiers(): List<Dossier> {
        val db = dbHelper.readableDatabase
        val dossiers: MutableList<Dossier> = ArrayList()

        // Reads all columns of all rows, in the order the database returns them, and an empty
        // table yields an empty list.
        val cursor = db.query(
            DatabaseContract.DossierEntry.COLUMNS.tableName,
            null,
            null,
            null,
            null,
            null,
            null
        )

        cursor?.let {
            if (it.count > 0) {
                while (it.moveToNext()) {
                    val id: Long =
                        it.getLong(it.getColumnIndexOrThrow(DatabaseContract.DossierEntry.COLUMNS.columnId))
                    val title: String =
                        it.getString(it.getColumnIndexOrThrow(DatabaseContract.DossierEntry.COLUMNS.columnTitle))
                    dossiers.add(Dossier(id, title))
                }
            }
        }

        cursor?.close()
        return dossiers
    }

    companion object {
        private var instance: DossierDataSource? = null

        /**
         * Once an instance exists, the helper given on later calls is ignored.
         */
        fun getInstance(dbHelper: DbHelper): DossierDataSource {

            if (instance == null)
                instance = DossierDataSource(dbHelper)

            return instance as DossierDataSource
        }
    }


}
