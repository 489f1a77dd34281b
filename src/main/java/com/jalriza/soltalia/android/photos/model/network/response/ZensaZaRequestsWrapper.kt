/*
 * Paging envelope for the request list; every property has a default, so an empty JSON object
 * decodes to page 0 of 0 with a null list.
 */
package com.jalriza.soltalia.android.photos.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ZensaZaRequestsWrapper(
    @Json(name = "current_page_number")
    val currentPage: Int = 0,
    @Json(name = "page_count")
    val pageCount: Int = 0,
    @Json(name = "current_items")
    val zensaZaRequests: List<ZensaZaRequest>? = null
)
