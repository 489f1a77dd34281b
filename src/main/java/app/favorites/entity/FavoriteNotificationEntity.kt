package app.favorites.entity

import com.jalriza.soltalia.android.database.model.notifications.enums.EntityGender
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationStatus
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationType

/**
 * A row of favorites_notifications.
 */
data class FavoriteNotificationEntity(
    val id: String,
    val userId: Long,
    val relatedUserId: Long,
    val username: String,
    val profilePhoto: String,
    val entityNotificationType: EntityNotificationType,
    val status: EntityNotificationStatus,
    val userPartnerAge: String,
    val gender: EntityGender,
    val countUnread: String?,
    val relatedIds: List<String>?
)
