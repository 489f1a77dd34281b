/*
 * Reusable compiled statement that empties BrireLiaTable, acquired and released by deleteAll.
 */
package com.jalriza.soltalia.android.chat.brireLia.model.local

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class DeleteAllStatement(db: RoomDatabase) : SharedSQLiteStatement(db) {
    override fun createQuery(): String = "DELETE FROM BrireLiaTable"
}
