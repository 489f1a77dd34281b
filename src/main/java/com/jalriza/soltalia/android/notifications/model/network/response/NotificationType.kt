/*
 * Defines each notification kind with a numeric id, icon, background and title resources, and a
 * query string. The @Json names map the server's type strings to these entries.
 */
package com.jalriza.soltalia.android.notifications.model.network.response

import com.openrelationship.main.R
import com.squareup.moshi.Json
import fallback.EnumFallback as ApiName

/**
 * An enum of values representing the type of a notification item.
 */
@ApiName(name = "VISIT")
enum class NotificationType(
  val id: Int,
  val icon: Int,
  val background: Int,
  val title: Int,
  val queryParam: String = ""
) {
  @Json(name = "VISITS")
  VISIT(1, R.drawable.ic_notification_type_visit,
      R.color.notificationVisitIconBackground, R.string.notification_type_visit,"VISITS"),
  @Json(name = "FRIEND_REQUEST")
  MATCH_REQUEST(2, R.drawable.ic_notification_type_match,
      R.color.notificationMatchIconBackground, R.string.notification_type_match_request, "FRIEND_REQUEST"),
  @Json(name = "FRIEND_REQUEST_ACCEPTED")
  MATCH(3, R.drawable.ic_notification_type_match,
      R.color.notificationMatchIconBackground, R.string.notification_type_match,"FRIEND_REQUEST_ACCEPTED"),
  /**
   * The ids are neither contiguous nor in declaration order (6, 8, 12, 14, then 9), so they differ
   * from ordinal.
   */
  @Json(name = "FAVORITE")
  FAVORITE(6, R.drawable.ic_notification_type_favorite,
      R.color.notificationFavoriteIconBackground, R.string.notification_type_favorite,"FAVORITE"),
  @Json(name = "PRIVATE_PHOTO_REQUESTED")
  PHOTO_REQUEST(8, R.drawable.ic_notification_type_photo,
      R.color.notificationPhotoIconBackground, R.string.notification_type_photo_request,"PRIVATE_PHOTO_REQUESTED"),
  @Json(name = "PRIVATE_PHOTO_ACCEPTED")
  PHOTOS_UNLOCKED(12, R.drawable.ic_notification_type_photo,
      R.color.notificationPhotoIconBackground, R.string.notification_type_photo_unlocked,"PRIVATE_PHOTO_ACCEPTED"),
  @Json(name = "PRIVATE_PHOTO_REVOKED")
  PHOTOS_LOCKED(14, R.drawable.ic_notification_type_photo_locked,
      R.color.notificationPhotoIconBackground, R.string.notification_type_photo_locked,"PRIVATE_PHOTO_REVOKED"),
  /**
   * background here is a drawable resource, whereas every other entry passes a color resource.
   */
  @Json(name = "SYSTEM_SPEED_MATCH")
  SYSTEM_SPEED_MATCH(9, R.drawable.ic_notification_type_admin,
      R.drawable.background_notification_type_system_speed_match,
      R.string.notification_type_system_speed_match,"SYSTEM_SPEED_MATCH")
}
