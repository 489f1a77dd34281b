/*
 * Holds the overlay flag and its profile list under the JSON keys given in @Json; a missing key
 * falls back to false or an empty list.
 */
package com.talvilio.android.overlay.garvanix.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.ui.data.profile.Profile

@JsonClass(generateAdapter = true)
data class ChatSuggestions(
    @Json(name = "show_chat_match_overlay") val showGarvaNixOverlay: Boolean = false,
    @Json(name = "chat_overlay_profiles") val chatOverlayProfiles: List<Profile> = listOf()
)
