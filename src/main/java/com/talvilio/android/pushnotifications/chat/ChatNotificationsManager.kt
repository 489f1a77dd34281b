/*
 * Builds and updates per-member chat notifications with an inline reply action, keyed by member id
 * so each member has at most one shown. Incoming messages and the user's own replies both load an
 * avatar bitmap first. They then rebuild the MessagingStyle from the notification already posted
 * under that id, append one message and re-post under the same id. Replies need a notification
 * that is still shown; without one nothing is posted.
 */
package com.talvilio.android.pushnotifications.chat

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.graphics.drawable.IconCompat
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.talvilio.android.pushnotifications.Channel
import com.talvilio.android.pushnotifications.PushIntentFactory
import com.talvilio.android.pushnotifications.model.ui.PushNotificationType
import com.openrelationship.main.R
import soltalia.android.architecture.extensions.ensureHttps
import soltalia.android.architecture.helpers.ResourceHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.joda.time.Instant

class ChatNotificationsManager(
    private val context: Context,
    private val intentFactory: PushIntentFactory,
    private val resources: ResourceHelper,
    private val replierSource: ChatNotificationSource
) {

    private val notifier = NotificationManagerCompat.from(context)

    /**
     * Reply button whose free-form text is stored under the string-resource key that the reply
     * receiver reads back; the pending intent is built per member id.
     */
    private fun createReplyAction(memberId: Int): NotificationCompat.Action {
        val remoteInput = RemoteInput.Builder(resources.getString(R.string.pn_reply_retriever_key))
            .setLabel(resources.getString(R.string.reply))
            .setAllowFreeFormInput(true)
            .build()

        return NotificationCompat.Action.Builder(
            R.drawable.ic_send,
            resources.getString(R.string.reply),
            intentFactory.createActionPendingIntent(memberId)
        )
            .addRemoteInput(remoteInput)
            .build()
    }

    /**
     * Scans this app's currently shown notifications for one whose id equals the member id, since
     * every post here uses the member id as its id; null when none is shown.
     */
    private fun findActiveNotification(memberId: Int): Notification? {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.activeNotifications?.forEach { notification ->
            if (notification.id == memberId) {
                return notification.notification
            }
        }
        return null
    }

    // An empty url skips loading and hands null straight to the callback
    private fun getBitmapFromUrl(imageUrl: String, onBitmapLoaded: (Bitmap?) -> Unit) {
        if (imageUrl.isEmpty()) {
            onBitmapLoaded(null)
        } else {
            // The callback runs inside this background coroutine, not on the caller's thread,
            // while the empty-url branch above runs it synchronously.
            GlobalScope.launch {
                val loader = Coil.imageLoader(context)
                // Memory caching is turned off, so each call loads the image again through Coil
                // instead of reusing an in-memory copy.
                val request = ImageRequest.Builder(context)
                    .data(imageUrl.ensureHttps())
                    .memoryCachePolicy(CachePolicy.DISABLED)
                    .build()
                val result = loader.execute(request)
                // Any result that is not a BitmapDrawable, including a failed load, gives null,
                // leaving the person icon unset.
                onBitmapLoaded((result.drawable as? BitmapDrawable)?.bitmap)
            }
        }
    }

    /**
     * Posts or extends a member's conversation: if member 42 already has a notification, its
     * messages are kept and the new one appended, so a second message shows two lines; otherwise a
     * fresh style starts with the sender as its person.
     */
    @SuppressLint("MissingPermission")
    fun showNotification(visual: ChatNotificationVisual) {
        getBitmapFromUrl(visual.thumbUrl) { bitmap ->
            val profileCrop = bitmap?.let { bitmap -> IconCompat.createWithBitmap(bitmap) }
            val style = findActiveNotification(visual.memberId)?.let { activeNotification ->
                NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(activeNotification)
            } ?: NotificationCompat.MessagingStyle(
                Person.Builder()
                    .setName(visual.username)
                    .setIcon(profileCrop)
                    .build()
            )

            // Set on every post, since an extracted style keeps whatever setting it carried.
            style.setGroupConversation(false)
            style.setConversationTitle(visual.username)

            // The timestamp is when the notification is built, not when the message was sent.
            style.addMessage(
                NotificationCompat.MessagingStyle.Message(
                    visual.content,
                    Instant().millis,
                    Person.Builder()
                        .setName(visual.username)
                        .setIcon(profileCrop)
                        .build()
                )
            )

            // Only-alert-once keeps later updates under the same id silent; the reply action is
            // added again on each rebuild because the builder starts empty.
            val notification = NotificationCompat.Builder(context, visual.channelId)
                .setSmallIcon(PushNotificationType.CHAT.smallIcon)
                .setStyle(style)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setOnlyAlertOnce(true)
                .addAction(createReplyAction(visual.memberId))
                .setContentIntent(intentFactory.createProfilePendingIntent(visual.username))
                .build()

            // Same id as the lookup above, so this replaces the member's notification rather than
            // adding a second one.
            notifier.notify(visual.memberId, notification)
        }
    }

    /**
     * Does nothing unless a notification for this member is still shown.
     */
    @SuppressLint("MissingPermission")
    fun showReplyNotification(memberId: Int, reply: String?) {
        findActiveNotification(memberId)?.let { notification ->
            if (reply == null) {
                notifier.notify(memberId, notification)
            } else {
                // The replier's name and avatar come from the source, so the user's own text is
                // attributed to them rather than to the member.
                val replier = replierSource.getPayload()
                getBitmapFromUrl(replier.thumbnail) { bitmap ->
                    val profileCrop = bitmap?.let { bitmap -> IconCompat.createWithBitmap(bitmap) }
                    val style = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(notification)
                        ?: NotificationCompat.MessagingStyle(
                            Person.Builder()
                                .setName(replier.username)
                                .setIcon(profileCrop)
                                .build()
                        )

                    // The title becomes the replier's name, unlike incoming messages, which use
                    // the member's name.
                    style.setConversationTitle(replier.username)

                    style.addMessage(
                        NotificationCompat.MessagingStyle.Message(
                            reply,
                            Instant().millis,
                            Person.Builder()
                                .setName(replier.username)
                                .setIcon(profileCrop)
                                .build()
                        )
                    )

                    // The channel comes from the CHAT resource rather than from a visual, and the
                    // old content intent is reused so a tap opens the same destination as before.
                    val newNotification =
                        NotificationCompat.Builder(context, resources.getString(Channel.CHAT.channelId))
                            .setSmallIcon(PushNotificationType.CHAT.smallIcon)
                            .setStyle(style)
                            .setAutoCancel(true)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setOnlyAlertOnce(true)
                            .setContentIntent(notification.contentIntent)
                            .addAction(createReplyAction(memberId))
                            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
                            .build()

                    notifier.notify(memberId, newNotification)
                }
            }
        }
    }
}
