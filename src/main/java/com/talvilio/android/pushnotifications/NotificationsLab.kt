/*
 * Creates the app's notification channels and posts chat and general push notifications. On
 * Android O and newer, construction registers every Channel entry when the system lists fewer
 * channels than the enum has. Chat visuals may be adjusted, then go to ChatNotificationsManager.
 * Other visuals are built here and given a tap intent chosen by type. They are posted only after
 * their thumbnail finishes loading in a background coroutine. Permission state and a stored access
 * token gate both paths. The prompt time saved by savePermissionRequestTime is what
 * hasNotShownToday compares against today.
 */
package com.talvilio.android.pushnotifications

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.format.DateUtils

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import app.pushnotification.visual.PushNotificationVisual

import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest

import com.talvilio.android.pushnotifications.chat.ChatNotificationVisual
import com.talvilio.android.pushnotifications.chat.ChatNotificationsManager
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfig

import soltalia.android.architecture.extensions.ensureHttps
import soltalia.android.architecture.helpers.PreferencesHelper
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.ui.chat.ChatMessageType

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.joda.time.Instant

import permissions.NotificationPermissions

import remoteconfig.RemoteConfigKeys

class NotificationsLab(val context: Context,
                       val chatNotificationsManager: ChatNotificationsManager,
                       private val pendingIntentFactory: PushIntentFactory,
                       private val stringResolver: ResourceHelper,
                       val preferencesHelper: PreferencesHelper,
                       private val remoteConfig: RemoteConfig) {

    /**
     * Shared by the permission checks and by posting, so both act on the same context's
     * notifications.
     */
    val notificationManagerCompat = NotificationManagerCompat.from(context)
    /**
     * Converts the remote minute count to milliseconds, for example 5 becomes 300,000. It is read
     * from remote config only on first access.
     */
    val grantPushNotificationDelay by lazy { remoteConfig.getInt(RemoteConfigKeys.GRANT_PUSH_NOTIFICATION_DELAY) * 60 * 1000L }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationChannels: MutableList<NotificationChannel> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.notificationChannels
            } else {
                mutableListOf()
            }

            // Channels are created only when the system holds fewer channels than Channel has
            // entries. Otherwise the existing set is left untouched.
            if (notificationChannels.size < Channel.values().size) {
                val channels = Channel.values().map { channelType ->
                    val channel = NotificationChannel(stringResolver.getString(channelType.channelId),
                        stringResolver.getString(channelType.channelName),
                        NotificationManager.IMPORTANCE_DEFAULT)
                    // Each channel's id, name and description are resolved from resource ids
                    // through stringResolver. This is why Channel stores ints rather than text.
                    channel.description = stringResolver.getString(channelType.description)
                    channel
                }
                notificationManager.createNotificationChannels(channels)
            }
        }
    }

    /**
     * Scans the currently active notifications and cancels each one whose tag matches, using that
     * notification's own id.
     */
    fun cancelByTag(tag: String) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager
            .activeNotifications
            ?.filter { it.tag == tag }
            ?.forEach { notificationManagerCompat.cancel(it.tag, it.id) }
    }

    fun showChatNotification(notification: ChatNotificationVisual) {
        // Without a stored access token, no chat notification is shown.
        if (preferencesHelper.accessToken.isEmpty()) return
        val newNotification = when(notification.mediaType) {
            // A photo message with empty text gets a copy carrying "Photo message" as its content,
            // with every other field kept. All other messages pass through unchanged.
            ChatMessageType.PHOTO -> if (notification.content.isEmpty()) {
                ChatNotificationVisual(
                    channelId = notification.channelId,
                    title = notification.title,
                    content = "Photo message",
                    memberId = notification.memberId,
                    username = notification.username,
                    thumbUrl = notification.thumbUrl,
                    mediaType = notification.mediaType,
                    mediaThumbnail = notification.mediaThumbnail
                )
            } else { notification }
            else -> notification
        }
        chatNotificationsManager.showNotification(newNotification)
    }

    /**
     * True only when notifications are disabled and the stored prompt time falls on a day other
     * than today.
     */
    fun hasNotShownToday(): Boolean {
        return !NotificationPermissions.areEnabled(notificationManagerCompat, context) &&
                !DateUtils.isToday(preferencesHelper.grantPushNotificationDate)
    }

    /** Stores today as the day the permission prompt was shown, which hasNotShownToday reads. */
    fun savePermissionRequestTime() {
        preferencesHelper.grantPushNotificationDate = System.currentTimeMillis()
    }

    @SuppressLint("MissingPermission")
    fun showNotification(visual: PushNotificationVisual) {
        // Returns without posting when notifications are disabled or no access token is stored.
        if (!NotificationPermissions.areEnabled(notificationManagerCompat, context) || preferencesHelper.accessToken.isEmpty()) {
            return
        }

        // A null channel id becomes an empty string.
        val builder = NotificationCompat.Builder(context, visual.channelId.orEmpty())
        builder.setSmallIcon(visual.type.smallIcon)
        builder.setContentTitle(visual.title)
        builder.setContentText(visual.content)
        builder.setAutoCancel(true)
        // Maximum priority affects devices below Android O. On newer versions, the channel's
        // importance governs instead.
        builder.priority = NotificationCompat.PRIORITY_MAX

        // Chosen by the position of the type in PushNotificationType
        val intent = when (visual.type.ordinal) {
            0, 1, 2, 4 -> pendingIntentFactory.createMatchPendingIntent(visual.username)
            3 -> pendingIntentFactory.createMessagePendingIntent(visual.username)
            else -> null
        }

        // Types whose position falls outside the listed ones get a null intent, so tapping them
        // opens nothing.
        builder.setContentIntent(intent)

        // The notification is posted inside this coroutine after the image load. As a result,
        // showNotification returns before anything appears, and the builder is finished on the
        // coroutine.
        GlobalScope.launch {
            val loader = Coil.imageLoader(context)
            // With the memory cache disabled, each thumbnail is fetched again rather than taken
            // from memory.
            val request = ImageRequest.Builder(context)
                .memoryCachePolicy(CachePolicy.DISABLED)
                .data(visual.thumbUrl.ensureHttps())
                .build()

            val result = loader.execute(request)
            var bitmap: Bitmap? = null
            // A failed load or a non-bitmap drawable leaves the large icon null, and the
            // notification still posts.
            if (result.drawable is BitmapDrawable) {
                bitmap = (result.drawable as BitmapDrawable).bitmap
            }

            builder.setLargeIcon(bitmap)
            // The id is the current time in whole seconds, for example 1,234,567,890,500 ms gives
            // 1,234,567,890. Posts in different seconds therefore do not replace one another,
            // while the same tag within one second does.
            notificationManagerCompat.notify(visual.tag, (Instant().millis / 1000).toInt(), builder.build())
        }
    }
}
