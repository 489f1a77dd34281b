/*
 * Holds the display data for one push notification: its type, channel, texts, user name, thumbnail
 * URL and tag.
 */
package app.pushnotification.visual

import com.talvilio.android.pushnotifications.model.ui.PushNotificationType

data class PushNotificationVisual(
    val type: PushNotificationType,
    val channelId: String?,
    val title: String,
    val content: String?,
    val username: String,
    val thumbUrl: String,
    val tag: String,
)
