/*
 * Pages through visit interactions from the API, maps each page to visit entities and stores them
 * locally; the page counter advances only after the fetch call returns without throwing.
 */
package com.jalriza.soltalia.android.notifications.visits.data

import com.jalriza.soltalia.android.database.data.myinteraction.visit.VisitDao
import soltalia.android.architecture.extensions.getOrNullValue
import mapping.InteractionMapper
import visits.VisitApi

class VisitInteractionsRepository(
    private val api: VisitApi,
    private val visitStore: VisitDao
) {
    var totalPages = 0
    var page = 1
    private var pageSize = 50

    suspend fun fetchInteractions(refresh: Boolean) =
        runCatching {
            val interactions = api.fetchVisits(page, pageSize).response?.visits
            // This is not reached when fetchVisits throws, so a failed page is requested again on
            // the next call.
            page++
            totalPages = interactions?.pageCount ?: 0
            interactions?.myInteractions?.let {
                val visits = InteractionMapper.map(it)
                when (refresh) {
                    // A true refresh inserts this batch, and false replaces the stored visits with
                    // it.
                    true -> visitStore.insertVisits(visits)
                    else -> visitStore.replaceVisits(visits)
                }
            }
        }.getOrNullValue()
}
