/*
 * Turns push notification events into PendingIntents: three methods build deep links into the
 * app's navigation graph with typed fragment arguments, and one builds a broadcast carrying the
 * recipient id. Every method takes resources and the package name from the injected context. The
 * deep-link methods share one graph and differ only in destination and argument bundle.
 */
package com.jalriza.soltalia.pushnotifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.navigation.NavDeepLinkBuilder
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.ChatFragmentArgs
import com.jalriza.soltalia.android.memberProfile.model.ui.MemberProfileFragmentArgs
import com.jalriza.soltalia.android.photos.model.ui.PhotosPagerFragmentArgs
import com.talvilio.android.pushnotifications.PushIntentFactory
import com.openrelationship.main.R

class NotificationIntentFactory(
        private val context: Context
) : PushIntentFactory {

    /**
     * Deep-links to the photos pager for the given member, with isPrivate true and
     * isMyPhotosPrivate false.
     */
    override fun createMessagePendingIntent(
            username: String
    ): PendingIntent {
        return PhotosPagerFragmentArgs(
                memberUsername = username,
                isPrivate = true,
                isMyPhotosPrivate = false
        ).run { ->
            NavDeepLinkBuilder(context)
                    .setGraph(R.navigation.nav_graph)
                    .setDestination(R.id.photosPagerFragment)
                    .setArguments(toBundle())
                    .createPendingIntent()
        }
    }

    /**
     * Using recipientId as the request code keeps a separate pending intent per recipient, so ids
     * 7 and 9 don't overwrite each other's extras.
     */
    override fun createActionPendingIntent(
            recipientId: Int
    ): PendingIntent {
        // On API 31 and later a mutability flag must be given; mutable lets the system add fill-in
        // extras when the broadcast fires. UPDATE_CURRENT replaces the extras of a matching
        // pending intent.
        val flags = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ->
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE

            else ->
                PendingIntent.FLAG_UPDATE_CURRENT
        }

        // The action and extra key come from string resources, so the receiver has to filter on
        // the same values; setPackage limits delivery to this app.
        return Intent(context.getString(R.string.pn_reply_action_filter)).also {
            it.setPackage(context.packageName)
            it.putExtra(context.getString(R.string.pn_reply_member_id_extra), recipientId)
        }.run { ->
            PendingIntent.getBroadcast(context, recipientId, this, flags)
        }
    }

    override fun createMatchPendingIntent(
            username: String
    ): PendingIntent {
        // Deep-links to the member profile with openFromChat and showPrevNext both false.
        return MemberProfileFragmentArgs(
                openFromChat = false,
                showPrevNext = false,
                username = username
        ).run { ->
            NavDeepLinkBuilder(context)
                    .setGraph(R.navigation.nav_graph)
                    .setDestination(R.id.memberProfileFragment)
                    .setArguments(toBundle())
                    .createPendingIntent()
        }
    }

    override fun createProfilePendingIntent(
            username: String
    ): PendingIntent {
        // Deep-links to the chat destination, with the username as the only argument.
        return ChatFragmentArgs(username).run {
            NavDeepLinkBuilder(context)
                    .setGraph(R.navigation.nav_graph)
                    .setDestination(R.id.chatFragment)
                    .setArguments(toBundle())
                    .createPendingIntent()
        }
    }
}
