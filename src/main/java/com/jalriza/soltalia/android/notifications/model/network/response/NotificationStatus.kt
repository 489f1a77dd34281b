package com.jalriza.soltalia.android.notifications.model.network.response

import com.squareup.moshi.Json
import fallback.EnumFallback as ApiName

/**
 * An enum of values representing the status of a notification item.
 */
@ApiName(name = "READ")
enum class NotificationStatus {
  /**
   * The wire values are lowercase, while the constant names are uppercase.
   */
  @Json(name = "read")
  READ,
  @Json(name = "unread")
  UNREAD;

  /**
   * True only for UNREAD.
   */
  val isNew: Boolean
    get() = this == UNREAD
}
