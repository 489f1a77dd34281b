/*
 * Receives Firebase push messages and token updates, turns each message's fields into a
 * NotificationPayload, and shows it as a chat or other notification. A message can arrive by two
 * paths. onMessageReceived reads the RemoteMessage data map, and handleIntent reads the raw intent
 * extras when the superclass did not route the message to onMessageReceived. The handledByMessage
 * flag keeps the two paths from showing one message twice. Both paths apply matching defaults and
 * then hand off to showNotification, which picks the display route by notification type.
 */
package com.talvilio.android.fcm

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.talvilio.android.pushnotifications.Channel
import com.talvilio.android.pushnotifications.NotificationPayload
import com.talvilio.android.pushnotifications.NotificationsLab
import com.talvilio.android.pushnotifications.chat.ChatNotificationData
import com.talvilio.android.pushnotifications.chat.ChatNotificationVisual
import com.talvilio.android.pushnotifications.model.ui.PushNotificationFactory
import com.talvilio.android.pushnotifications.model.ui.PushNotificationType
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.AppLogger
import soltalia.android.architecture.extensions.ensureHttps
import soltalia.android.architecture.extensions.getOrNullValue
import soltalia.android.architecture.helpers.PreferencesHelper
import soltalia.android.ui.chat.ChatMessage
import soltalia.android.ui.chat.ChatMessageType
import soltalia.android.ui.data.profile.Gender
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

class FcmService : FirebaseMessagingService(), KoinComponent {
    private val fcmRepository: FcmRepository by inject()
    private val notificationsLab: NotificationsLab by inject()
    private val preferencesHelper: PreferencesHelper by inject()
    private val notificationTextProvider: PushNotificationFactory by inject()
    private val chatNotificationRepository: ChatNotificationData by inject()
    /**
     * Set by onMessageReceived and cleared by handleIntent, so it carries state from inside
     * super.handleIntent to the check just after it.
     */
    private var handledByMessage: Boolean = false

    override fun handleIntent(intent: Intent) {
        // The superclass runs first so that, if it dispatched the message to onMessageReceived,
        // the flag is already set when checked below.
        super.handleIntent(intent)
        if (handledByMessage) {
            handledByMessage = false
            return  // handled by 'onMessageReceived'
        }

        // apply returns the extras bundle itself, so payload is the bundle. Before it is read,
        // each active notification with id 0 is cancelled by its tag. Missing extras end the call
        // with nothing shown.
        val payload = intent.extras?.apply {
            val nm = notificationsLab.context
                .getSystemService(Context.NOTIFICATION_SERVICE)
                    as NotificationManager
            nm.activeNotifications?.filter { it.id == 0 }?.forEach {
                notificationsLab.notificationManagerCompat.cancel(it.tag, it.id)
            }
        } ?: return
        // A missing or non-numeric member id, such as "abc", falls back to 0.
        val memberId = payload.getString("member_id", "0")?.toIntOrNull() ?: 0
        val thumbnail: String = payload.getString("member_thumbnail", "")
        val username = payload.getString("member_username", "").orEmpty()
        val message = payload.getString("message", "").orEmpty()
        val notificationType: String = payload.getString("notification_type", PushNotificationType.UNKNOWN.tag)
        // profile_type falls back to the couple gender id when absent or not a number.
        val type = payload.getString("profile_type", Gender.COUPLE.id.toString())
            ?.toIntOrNull() ?: Gender.COUPLE.id
        val media = payload.getString(
            "media",
        )
        showNotification(
            data = NotificationPayload(
                memberId = memberId,
                profileId = type,
                thumbnail = thumbnail,
                username = username,
                message = message,
                notificationType = notificationType,
                media = media
            )
        )
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        handledByMessage = true

        // Reads the same keys as handleIntent with matching fallbacks; absent text fields become
        // empty strings through orEmpty.
        val payload = remoteMessage.data

        // Receive data from PUSH.
        val memberId = payload["member_id"]?.toIntOrNull() ?: 0
        val thumbnail = payload["member_thumbnail"].orEmpty()
        val username = payload["member_username"].orEmpty()
        val message = payload["message"].orEmpty()
        val notificationType = payload["notification_type"] ?: PushNotificationType.UNKNOWN.tag
        val type = payload["profile_type"]?.toIntOrNull() ?: Gender.COUPLE.id
        val media = payload["media"]
        showNotification(
            data = NotificationPayload(
                memberId = memberId,
                profileId = type,
                thumbnail = thumbnail,
                username = username,
                message = message,
                notificationType = notificationType,
                media = media
            )
        )
    }

    override fun onNewToken(token: String) {
        AppLogger.tag("FCM")
        AppLogger.d("New FCM token received")
        fcmRepository.setToken(token)
        // Clearing the flag records that this new token has not been sent yet.
        preferencesHelper.isFcmTokenSent = false
    }

    private fun showNotification(
        data: NotificationPayload
    ) {
        val type = PushNotificationType.fromTag(data.notificationType)
        when (type) {
            // Nothing is shown for UNKNOWN, which is also the type used when notification_type was
            // missing from the payload.
            PushNotificationType.UNKNOWN -> Unit
            PushNotificationType.CHAT -> {
                // Media is parsed from JSON only when the string is non-empty; runCatching
                // captures a parse error, so bad JSON leaves media null instead of throwing.
                val media = data.media?.takeIf { it.isNotEmpty() }?.let { text ->
                    runCatching {
                        chatNotificationRepository.jsonAdapter.adapter(ChatMessage.Media::class.java)
                            .fromJson(text)
                    }.getOrNullValue()
                }
                val channelId = Channel.CHAT.channelId
                // The chat channel id is passed through helper.getString, and that result becomes
                // the visual's channelId.
                val channel = chatNotificationRepository.helper.getString(channelId)
                val username = data.username
                val message = data.message.orEmpty()
                // Without media, or when media has no typeId, the message is shown as TEXT.
                val chatMessageType = media?.typeId?.let { ChatMessageType.fromId(it) } ?: ChatMessageType.TEXT
                val handle = data.username
                val thumbnailUrl = data.thumbnail
                // ensureHttps is reached even when there is no media thumbnail, in which case it
                // receives null.
                val imageUrl = media?.thumbnailUrl.ensureHttps()
                notificationsLab.showChatNotification(
                    ChatNotificationVisual(
                        channelId = channel,
                        title = username,
                        content = message,
                        memberId = data.memberId,
                        username = handle,
                        thumbUrl = thumbnailUrl,
                        mediaType = chatMessageType,
                        mediaThumbnail = imageUrl,
                    )
                )
            }
            else -> {
                // All remaining types go to the factory, which may return null; in that case no
                // notification is shown.
                val notification = notificationTextProvider.create(
                    notificationType = type,
                    username = data.username,
                    userThumbnail = data.thumbnail,
                )
                if (notification != null) notificationsLab.showNotification(notification)
            }
        }
    }
}
