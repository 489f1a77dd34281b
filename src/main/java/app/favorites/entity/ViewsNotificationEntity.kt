/*
 * Holds one notification entry as a plain value with a default for every field, so an instance can
 * be built with no arguments; the two nullable fields default to empty values, not null.
 */
package app.favorites.entity

import com.jalriza.soltalia.android.database.model.notifications.enums.EntityGender
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationStatus
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationType

/**
 * As a data class, entries with equal fields compare equal, and copy() changes chosen fields while
 * keeping the rest.
 */
data class ViewsNotificationEntity(
    val id: String = "",
    val userId: Int = 0,
    val relatedUserId: Int = 0,
    val username: String = "",
    val photo: String = "",
    val notificationType: EntityNotificationType = EntityNotificationType.VISIT,
    val status: EntityNotificationStatus = EntityNotificationStatus.READ,
    val timeAgo: String = "",
    val gender: EntityGender = EntityGender.COUPLE,
    val countUnread: String? = "",
    val relatedIds: List<String>? = listOf()
)
