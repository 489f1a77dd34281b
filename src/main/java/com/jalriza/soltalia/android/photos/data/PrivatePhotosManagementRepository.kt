/*
 * Keeps private-photo access state in step between the remote PhotoGalleryApi and the local
 * photo-request store. Each action method calls the remote API first, then rewrites the matching
 * stored record's access map and timestamps, and returns the mapped access map; any exception
 * thrown along the way yields null or false instead. fetchPrivatePhotosRequests pages through
 * remote requests, 50 per page, and either adds them to the stored set or replaces it. pageIndex
 * is shared across calls, so page-by-page loads resume where the previous call stopped.
 */
package com.jalriza.soltalia.android.photos.data

import app.photos.api.PhotoGalleryApi
import com.jalriza.soltalia.android.database.data.photorequests.PhotoRequestsRepository
import com.jalriza.soltalia.android.photos.model.network.response.ZensaZaRequest
import com.talvilio.android.analytics.data.FirstUseTracker
import soltalia.android.architecture.extensions.fold as getOrElseValue
import soltalia.android.architecture.extensions.getOrNullValue
import soltalia.android.ui.data.profile.PrivatePhotosAccessMap
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import app.database.mapping.toPrivatePhotosAccessMap
import zensaza.ZensaZaRequestEntity
import app.time.TimeFormatter as CurrentUserIdProvider

class PrivatePhotosManagementRepository(
    private val remoteDataSource: PhotoGalleryApi,
    private val photoRequestsDao: PhotoRequestsRepository,
    private val analyticsTracker: FirstUseTracker,
    private val userIdProvider: CurrentUserIdProvider
) {
    /**
     * Next page to request. fetchRecords advances it only when a page returns a non-null list, and
     * a full refresh resets it to 1.
     */
    private var pageIndex = 1
    private var fetching = false
    val photoRequests: Flow<List<ZensaZaRequestEntity>> = photoRequestsDao.observeAll()

    suspend fun blockAccessToPrivatePhotos(partnerId: Int): PrivatePhotosAccessMap? = runCatching {
        remoteDataSource.blockAccess(partnerId)
        // If no stored record exists, the block already sent remotely stays in effect, but null is
        // returned and nothing is written locally.
        val photoRequest = photoRequestsDao.getByStatus(partnerId) ?: return@runCatching null
        val privateAccessMap = photoRequest.zensaZaAccessMap
            .copy(
                share = false,
                block = true
            )
        photoRequestsDao.insert(
            photoRequest.copy(
                zensaZaRequestsGranted = 0L,
                zensaZaAccessMap = privateAccessMap
            )
        )
        privateAccessMap.toPrivatePhotosAccessMap()
    }.getOrElseValue {
        null
    }

    suspend fun deleteZensaZaRequest(partnerId: Int): Boolean = runCatching {
        remoteDataSource.deleteZensaZaRequest(partnerId)
        // A missing local record is not an error: once the remote delete succeeds, true is
        // returned either way.
        photoRequestsDao.getByStatus(partnerId)?.let { photoRequestsDao.delete(it) }
        true
    }.getOrElseValue {
        false
    }

    suspend fun fetchPrivatePhotosRequests(
        partnerUsername: String,
        fetchPageByPage: Boolean
    ): Boolean {
        return runCatching {
            // A full refresh restarts from page 1, while page-by-page calls keep the index left by
            // the previous call.
            if (!fetchPageByPage) pageIndex = 1
            val records = mutableListOf<ZensaZaRequest?>()
            var page = remoteDataSource.fetchZensaZaRequests(pageIndex, 50)
            // Keep loading pages until the partner's request shows up or no more requests come back
            while (true) {
                val pageRequests = page.response.zensaZaRequestsWrapper?.zensaZaRequests
                records.fetchRecords(pageRequests)
                // An empty partnerUsername stops after one page. Otherwise, with the partner on
                // page 3 and a start at 1, pages 1, 2 and 3 are fetched and pageIndex ends at 4. A
                // null or empty page also ends the loop.
                if (partnerUsername == "" ||
                    pageRequests.isNullOrEmpty() ||
                    pageRequests.any { it.username == partnerUsername }
                ) {
                    break
                }
                page = remoteDataSource.fetchZensaZaRequests(pageIndex, 50)
            }
            val requests = records.filterNotNull()
            if (fetchPageByPage) {
                // Page-by-page results are added to the stored set, whereas a full refresh deletes
                // everything stored and inserts only what was fetched.
                photoRequestsDao.insertAll(requests.toZensaZaRecords())
            } else {
                fetching = true
                photoRequestsDao.deleteAllAndInsertAll(
                    requests.toZensaZaRecords()
                )
                fetching = false
            }
            delay(250)
            true
        }.getOrNullValue() ?: false
    }

    /**
     * Appends a page's requests and advances pageIndex. A null page leaves both unchanged, and the
     * loop then treats it as the end.
     */
    private fun MutableList<ZensaZaRequest?>.fetchRecords(records: List<ZensaZaRequest>?): MutableList<ZensaZaRequest?> {
        records?.let {
            addAll(it)
            pageIndex++
        }
        return this
    }

    suspend fun requestPrivatePhotos(partnerId: Int): PrivatePhotosAccessMap? = runCatching {
        remoteDataSource.requestPrivatePhotos(partnerId)
        analyticsTracker.track()

        // The remote request and the analytics call have already happened even when no stored
        // record exists and null is returned.
        val photoRequest = photoRequestsDao.getByStatus(partnerId) ?: return@runCatching null
        val privateAccessMap =
            photoRequest.zensaZaAccessMap
                .copy(
                    request = false,
                    requested = true
                )
        photoRequestsDao.insert(
            photoRequest.copy(
                zensaZaRequestsSent = userIdProvider.currentTimeSeconds(),
                zensaZaAccessMap = privateAccessMap
            )
        )
        privateAccessMap.toPrivatePhotosAccessMap()

    }.getOrElseValue {
        null
    }

    /**
     * Reverses blockAccessToPrivatePhotos: share turns on, block turns off, and the grant time is
     * set to now in seconds.
     */
    suspend fun sharePrivatePhotos(partnerId: Int): PrivatePhotosAccessMap? = runCatching {
        remoteDataSource.sharePrivatePhotos(partnerId)

        val photoRequest = photoRequestsDao.getByStatus(partnerId) ?: return@runCatching null
        val privateAccessMap =
            photoRequest.zensaZaAccessMap
                .copy(
                    share = true,
                    block = false
                )
        photoRequestsDao.insert(
            photoRequest.copy(
                zensaZaRequestsGranted = userIdProvider.currentTimeSeconds(),
                zensaZaAccessMap = privateAccessMap
            )
        )
        privateAccessMap.toPrivatePhotosAccessMap()
    }.getOrElseValue {
        null
    }
}
