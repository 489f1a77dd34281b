package app.database.user

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import zensaza.ZensaZaRequestEntity

@Dao
abstract class ZensaZaRequestDao {

    /**
     * REPLACE deletes any row that has the same primary key and inserts this one, so calling this
     * again for an existing request overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun upsert(zensaZaRequest: ZensaZaRequestEntity)

    @Delete
    abstract suspend fun delete(zensaZaRequest: ZensaZaRequestEntity)

    @Update
    abstract suspend fun update(zensaZaRequest: ZensaZaRequestEntity)

    /**
     * Room re-emits the full list whenever the private_photo_requests table changes.
     */
    @Query(value = "SELECT * FROM private_photo_requests")
    abstract fun observeAll(): Flow<List<ZensaZaRequestEntity>>

    @Query(value = "DELETE FROM private_photo_requests")
    abstract suspend fun clearAll()

    /**
     * Returns null when no row has this user_id.
     */
    @Query(value = "SELECT * FROM private_photo_requests WHERE user_id = :id")
    abstract suspend fun getById(id: Int): ZensaZaRequestEntity?
}
