/*
 * Moshi model for the counter totals, where every field defaults to 0 when its key is missing from
 * the JSON.
 */
package com.talvilio.android.counter.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use CounterHolderJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
class CounterHolder(

    @Json(name = "total_visits") val totalVisits: Int = 0,
    @Json(name = "total_friend_requests") val totalFriendRequests: Int = 0,
    @Json(name = "total_friend_requests_accepted") val totalFriendRequestsAccepted: Int = 0,

    @Json(name = "total_messages") val totalMessages: Int = 0,
    @Json(name = "total_favorites") val totalFavorites: Int = 0,
    @Json(name = "total_private_photo_acceptance") val totalZensaZaAcceptance: Int = 0,
    @Json(name = "total_private_photo_requests") val totalZensaZaRequests: Int = 0
) {

    /**
     * Computed at construction, not read from JSON: for example, 3 requests and 2 acceptances give
     * 5.
     */
    val totalPrivatePhotos = totalZensaZaRequests + totalZensaZaAcceptance
}
