/*
 * Describes one notification entry parsed from JSON with Moshi; every constructor property has a
 * default for absent keys, and only countUnread and relatedIds accept null.
 */
package com.jalriza.soltalia.android.notifications.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.architecture.extensions.ensureHttps
import soltalia.android.ui.data.profile.NotificationGender

@JsonClass(generateAdapter = true)
data class NotificationItem(
    @Json(name = "id") val id: String = "",
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "related_user_id") val relatedUserId: Int = 0,
    @Json(name = "username") val username: String = "",
    @Json(name = "profile_photo") val photo: String = "",
    @Json(name = "notification_type") val notificationType: NotificationType = NotificationType.VISIT,
    @Json(name = "status") val status: NotificationStatus = NotificationStatus.READ,
    @Json(name = "time_ago") val timeAgo: String = "",
    @Json(name = "gender") val gender: NotificationGender = NotificationGender.COUPLE,
    @Json(name = "count_unread") val countUnread: String? = "",
    @Json(name = "related_ids") val relatedIds: List<String>? = emptyList()
){
    /**
     * Derived once from photo when the object is built; because it sits outside the primary
     * constructor, it is left out of the data class's equals, hashCode, copy and toString.
     */
    val normalizedPhoto = photo.ensureHttps()
}
