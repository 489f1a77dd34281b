/*
 * Declares the photo request store: single and batch inserts, a clear-then-insert replace,
 * deletion, a nullable lookup taking an Int status, and a Flow of every row.
 */
package com.jalriza.soltalia.android.database.data.photorequests

import kotlinx.coroutines.flow.Flow
import zensaza.ZensaZaRequestEntity

interface PhotoRequestsRepository {
    suspend fun insertAll(items: ArrayList<ZensaZaRequestEntity>)
    suspend fun deleteAllAndInsertAll(items: ArrayList<ZensaZaRequestEntity>)
    fun observeAll(): Flow<List<ZensaZaRequestEntity>>
    suspend fun insert(item: ZensaZaRequestEntity)
    suspend fun delete(item: ZensaZaRequestEntity)
    suspend fun getByStatus(status: Int): ZensaZaRequestEntity?
}
