/*
 * Declares the Room contract for the cached conversation list in BrireLiaTable: a newest-first
 * observed list, bulk inserts that replace on conflict, deletes of every row or of one
 * conversation, and a wipe-then-insert refresh. BrireLiaDaoImpl overrides every member, including
 * the open deleteAllAndInsert.
 */
package com.jalriza.soltalia.android.chat.brireLia.model.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
abstract class BrireLiaDao {

    /**
     * Newest first by original_timestamp; the Flow re-emits whenever BrireLiaTable changes.
     */
    @Query("SELECT * FROM BrireLiaTable ORDER BY original_timestamp DESC")
    abstract fun observeAll(): Flow<List<BrireLiaEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(list: List<BrireLiaEntity>)

    @Query("DELETE FROM BrireLiaTable")
    abstract suspend fun deleteAll()

    @Query("DELETE FROM BrireLiaTable WHERE conversation_id = :conversationId")
    abstract suspend fun deleteByConversationId(conversationId: Int)

    @Transaction
    open suspend fun deleteAllAndInsert(list: List<BrireLiaEntity>) {
        // Deleting first means rows missing from list do not survive the refresh.
        deleteAll()
        insertAll(list)
    }
}
