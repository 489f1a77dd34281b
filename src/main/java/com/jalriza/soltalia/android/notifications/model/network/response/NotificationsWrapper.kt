package com.jalriza.soltalia.android.notifications.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, so the generated adapter falls back to the synthetic constructor
 * whenever a key is missing.
 */
@JsonClass(generateAdapter = true)
class NotificationsWrapper(
  // Current page of the list of notification items
  @Json(name = "current_page_number")
  val currentPage: Int = 0,
  // Total number of pages for list of notification items
  @Json(name = "page_count")
  val pageCount: Int = 0,
  // The notification items for this page.
  @Json(name = "current_items")
  val currentItems: List<NotificationItem>? = null
)
