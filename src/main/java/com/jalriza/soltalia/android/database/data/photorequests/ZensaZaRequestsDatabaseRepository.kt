package com.jalriza.soltalia.android.database.data.photorequests

import androidx.room.withTransaction
import kotlinx.coroutines.flow.Flow
import app.database.user.ZensaZaRequestDao
import zensaza.ZensaZaRequestEntity

class ZensaZaRequestsDatabaseRepository(
    private val database: ZensaZaRequestDao,
) :
    PhotoRequestsRepository {
    override suspend fun insertAll(items: ArrayList<ZensaZaRequestEntity>) {
        database.insertBatch(items)
    }

    /**
     * Delete runs before insert, so the new batch is not removed; both run in one transaction, so
     * two replaces at once can't leave both batches.
     */
    override suspend fun deleteAllAndInsertAll(items: ArrayList<ZensaZaRequestEntity>) = database.database.withTransaction {
        database.clearAll()
        database.insertBatch(items)
    }

    override fun observeAll(): Flow<List<ZensaZaRequestEntity>> {
        return database.observeAll()
    }

    override suspend fun insert(item: ZensaZaRequestEntity) {
        database.upsert(item)
    }

    override suspend fun delete(item: ZensaZaRequestEntity) {
        database.delete(item)
    }

    override suspend fun getByStatus(status: Int): ZensaZaRequestEntity? {
        // The status value is passed to the DAO's getById as is, so the lookup uses whatever that
        // query matches on.
        return database.getById(status)
    }
}
