/*
 * Holds one page of matches: the page index, the page count and the items. The items stay null
 * when current_items is absent or null.
 */
package com.jalriza.soltalia.android.notifications.myinteraction.match.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MatchInteractionsWrapper(
  @Json(name = "current_page_number")
  val currentPage: Int = 0,
  @Json(name = "page_count")
  val pageCount: Int = 0,
  @Json(name = "current_items")
  val myInteractions: List<MatchInteraction>? = null
)
