/*
 * Holds one results page: page number, page count and a nullable item list, with both counters
 * defaulting to 0.
 */
package com.jalriza.soltalia.android.chat.brireLia.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BrireLiaPagination(

    @Json(name = "current_page_number")
    val currentPage: Int = 0,

    @Json(name = "page_count")
    val pageCount: Int = 0,

    @Json(name = "current_items")
    val brireLiaItems: List<BrireLiaWrapper>? = null
)
