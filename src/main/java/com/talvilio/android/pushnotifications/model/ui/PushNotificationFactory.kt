/*
 * Builds a PushNotificationVisual for a PushNotificationType. It reads the title and text from
 * string resources and normalises the thumbnail with ensureHttps. createNotification fills in a
 * fixed username and the DEFAULT image, while create takes the sender's name and thumbnail from
 * the caller. Both dispatch to the same private builders, one per type. CHAT and UNKNOWN get no
 * visual and return null.
 */
package com.talvilio.android.pushnotifications.model.ui

import app.pushnotification.visual.PushNotificationVisual

import com.talvilio.android.pushnotifications.Channel
import com.openrelationship.main.R

import soltalia.android.architecture.extensions.ensureHttps
import soltalia.android.architecture.helpers.ResourceHelper

/**
 * Image path that createNotification uses for every type. Like any thumbnail, it is passed through
 * ensureHttps by the builder it reaches.
 */
private const val DEFAULT =
    "stage.example/media/sample/photo.jpg"

class PushNotificationFactory(private val resources: ResourceHelper) {
    /**
     * Both this when and the one in create are exhaustive over the enum, so adding a
     * PushNotificationType fails to compile until each of them handles the new type.
     */
    fun createNotification(type: PushNotificationType): PushNotificationVisual? {
        return when (type) {
            PushNotificationType.FAVORITE -> createFavoriteNotification(
                "demo_user",
                DEFAULT
            )
            PushNotificationType.MATCH -> createMatchNotification(
                "demo_user",
                DEFAULT
            )
            PushNotificationType.ITS_A_MATCH -> createItsAMatchNotification(
                "demo_user",
                DEFAULT
            )
            // No visual is built for chat here; callers must handle the null.
            PushNotificationType.CHAT -> null
            PushNotificationType.PRIVATE_PHOTO_REQUEST -> createZensaZaRequest(
                "demo_user",
                DEFAULT
            )
            PushNotificationType.PRIVATE_PHOTO_GRANTED -> createZensaZaRequestGranted(
                "demo_user",
                DEFAULT
            )
            PushNotificationType.UNKNOWN -> null
        }
    }

    /** The visual for a received push of [notificationType], from its sender; null for CHAT and UNKNOWN. */
    fun create(notificationType: PushNotificationType, username: String, userThumbnail: String): PushNotificationVisual? =
        when (notificationType) {
            PushNotificationType.FAVORITE -> createFavoriteNotification(username, userThumbnail)
            PushNotificationType.MATCH -> createMatchNotification(username, userThumbnail)
            PushNotificationType.ITS_A_MATCH -> createItsAMatchNotification(username, userThumbnail)
            PushNotificationType.PRIVATE_PHOTO_REQUEST -> createZensaZaRequest(username, userThumbnail)
            PushNotificationType.PRIVATE_PHOTO_GRANTED -> createZensaZaRequestGranted(username, userThumbnail)
            PushNotificationType.CHAT, PushNotificationType.UNKNOWN -> null
        }

    /**
     * Create notification for [PushNotificationType.FAVORITE]
     */
    private fun createFavoriteNotification(username: String, thumbUrl: String): PushNotificationVisual {
        // Each builder gets its title by passing the channel's channelId to resources.getString.
        // The channel chosen therefore decides the title, and types that share a channel share a
        // title.
        val type = PushNotificationType.FAVORITE
        val title = resources.getString(Channel.FAVORITE.channelId)
        val text = resources.getString(R.string.system_notification_favorite_content_text)
        val thumbnail = thumbUrl.ensureHttps()

        // The arguments are positional, so their order must match PushNotificationVisual's
        // constructor. The username fills three of the slots, and the last slot is the tag.
        return PushNotificationVisual(
            type,
            title,
            username,
            text,
            username,
            thumbnail,
            username
        )
    }

    /**
     * Create notification for [PushNotificationType.MATCH]
     */
    private fun createMatchNotification(username: String, thumbUrl: String): PushNotificationVisual {
        val type = PushNotificationType.MATCH
        val title = resources.getString(Channel.MATCH.channelId)
        val text = resources.getString(R.string.system_notification_send_speed_match_request_content_text)
        val thumbnail = thumbUrl.ensureHttps()
        val tag = username

        return PushNotificationVisual(
            type,
            title,
            username,
            text,
            username,
            thumbnail,
            tag
        )
    }

    /**
     * Create notification for [PushNotificationType.ITS_A_MATCH]
     */
    private fun createItsAMatchNotification(username: String, thumbUrl: String): PushNotificationVisual {
        val type = PushNotificationType.ITS_A_MATCH
        // The title comes from Channel.MATCH, the same channel as a plain match, so only the
        // content text tells the two types apart.
        val title = resources.getString(Channel.MATCH.channelId)
        val text = resources.getString(R.string.system_notification_its_a_match_content_text)
        val thumbnail = thumbUrl.ensureHttps()
        val tag = username

        return PushNotificationVisual(
            type,
            title,
            username,
            text,
            username,
            thumbnail,
            tag
        )
    }

    /**
     * Create notification for [PushNotificationType.PRIVATE_PHOTO_REQUEST]
     */
    private fun createZensaZaRequest(username: String, thumbUrl: String): PushNotificationVisual {
        val type = PushNotificationType.PRIVATE_PHOTO_REQUEST
        val title = resources.getString(Channel.PHOTOS.channelId)
        val text = resources.getString(R.string.system_notification_private_photo_request_content_text)
        val thumbnail = thumbUrl.ensureHttps()
        // Unlike the other builders, this tag is the type name rather than the sender. Every photo
        // request therefore carries the tag "PRIVATE_PHOTO_REQUEST", while two favorites from
        // "anna" and "ben" get two different tags.
        val tag = type.name

        return PushNotificationVisual(
            type,
            title,
            username,
            text,
            username,
            thumbnail,
            tag
        )
    }

    /**
     * Create notification for [PushNotificationType.PRIVATE_PHOTO_GRANTED]. It uses the same
     * PHOTOS title as the request, but its tag is the username.
     */
    private fun createZensaZaRequestGranted(username: String, thumbUrl: String): PushNotificationVisual {
        val type = PushNotificationType.PRIVATE_PHOTO_GRANTED
        val title = resources.getString(Channel.PHOTOS.channelId)
        val text = resources.getString(R.string.notifications_playground_private_photo_granted)
        val thumbnail = thumbUrl.ensureHttps()
        val tag = username

        return PushNotificationVisual(
            type,
            title,
            username,
            text,
            username,
            thumbnail,
            tag
        )
    }
}
