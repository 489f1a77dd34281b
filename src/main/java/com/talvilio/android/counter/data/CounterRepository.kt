/*
 * getAndUpdateCounts, the only method, fetches counter totals once, maps them into a CounterStats
 * and sends it to the StatsSink. A missing payload turns into zero counts. Any exception from the
 * fetch or the send is caught by runCatching and passed to an empty fold block.
 */
package com.talvilio.android.counter.data

import api.CounterApi
import com.talvilio.android.counter.response.CounterHolder
import soltalia.android.architecture.extensions.fold
import stats.CounterStats
import stats.StatsSink

/**
 * Loads the counters from the API and hands them to the stats sink.
 */
class CounterRepository(
    private val dataSource: CounterApi,
    private val tracker: CounterData,
    private val statsSink: StatsSink
) {

    /**
     * Each call makes one fetch and sends at most one CounterStats.
     */
    suspend fun getAndUpdateCounts() {
        runCatching {
            val response = dataSource.getCounts()
            // A null payload becomes an all-zero holder, so zero counts are still sent.
            val counterHolder = response.response ?: CounterHolder()
            // Several fields are renamed here: totalFriendRequestsAccepted feeds both new
            // connections and accepted requests, and the summed totalPrivatePhotos feeds
            // totalZensaZaRequests.
            statsSink.send(
                CounterStats(
                    totalMessages = counterHolder.totalMessages,
                    totalNewConnections = counterHolder.totalFriendRequestsAccepted,
                    totalConnectionRequests = counterHolder.totalFriendRequests,
                    totalConnectionRequestsAccepted = counterHolder.totalFriendRequestsAccepted,
                    totalFavoritesAdded = counterHolder.totalFavorites,
                    totalProfileViews = counterHolder.totalVisits,
                    totalZensaZaRequests = counterHolder.totalPrivatePhotos,
                )
            )
        }.fold {
            // nothing to do on failure
        }
    }
}
