/*
 * Builds a per-user channel name by appending the numeric user id to the constant's prefix.
 */
package com.talvilio.android.shared.pusher

enum class PusherChannel (private val channelName: String) {
    NOTIFICATIONS("presence-notifications_"),
    MOBILE("presence-mobile_");

    fun getChannelName(userId: Int): String {
        return "$channelName$userId"
    }
}
