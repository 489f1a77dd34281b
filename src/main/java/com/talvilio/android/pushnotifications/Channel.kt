/*
 * Defines the notification channels as string resource ids for each channel's id and name. A
 * channel without its own description uses the shared no-description string.
 */
package com.talvilio.android.pushnotifications

import com.openrelationship.main.R

enum class Channel(val channelId: Int, val channelName: Int, val description: Int = R.string.no_description) {
    DEFAULT(R.string.default_channel_id, R.string.default_channel),
    FAVORITE(R.string.favorite_channel_id, R.string.favorite_channel),
    MATCH(R.string.match_channel_id, R.string.match_channel),
    PHOTOS(R.string.photos_channel_id, R.string.photos_channel),
    CHAT(R.string.chat_channel_id, R.string.chat_channel)
}
