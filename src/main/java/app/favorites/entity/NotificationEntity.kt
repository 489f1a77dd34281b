package app.favorites.entity

import com.jalriza.soltalia.android.database.model.notifications.enums.EntityGender
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationStatus
import com.jalriza.soltalia.android.database.model.notifications.enums.EntityNotificationType

/**
 * A row of all_notifications; the properties carry the column names.
 */
data class NotificationEntity(
    val _id: String,
    val user_id: Long,
    val related_user_id: Long,
    val username: String,
    val profile_photo: String,
    val entity_notification_type: EntityNotificationType,
    val status: EntityNotificationStatus,
    val user_partner_age: String,
    val gender: EntityGender,
    val count_unread: String?,
    val related_ids: List<String>?
)
