/*
 * Holds one page-view event; action defaults to "page_view", while ref and goto must always be
 * given.
 */
package com.talvilio.android.analytics.model.pageView

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageViewLog(
    @Json(name = "action")
    val action: String = "page_view",
    @Json(name = "ref")
    val ref: String,
    @Json(name = "goto")
    val `goto`: String,
)
