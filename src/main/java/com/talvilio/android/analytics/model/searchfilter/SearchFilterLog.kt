/*
 * Holds a search filter event: an action that defaults to search_filter, a ref, and a context
 * string.
 */
package com.talvilio.android.analytics.model.searchfilter

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SearchFilterLog(
  @Json(name = "action") val action: String = "search_filter",
  @Json(name = "ref") val ref: String,
  @Json(name = "context") val subject: String,
)
