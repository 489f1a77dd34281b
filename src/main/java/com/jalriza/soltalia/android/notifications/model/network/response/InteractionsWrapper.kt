/*
 * Holds one page of interactions from a JSON response; every property has a default, so missing
 * keys still deserialize.
 */
package com.jalriza.soltalia.android.notifications.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class InteractionsWrapper(
    @Json(name = "current_page_number") val currentPage: Int = 0,
    @Json(name = "page_count") val pageCount: Int = 0,
    @Json(name = "current_items") val myInteractions: List<MyInteraction>? = null
)
