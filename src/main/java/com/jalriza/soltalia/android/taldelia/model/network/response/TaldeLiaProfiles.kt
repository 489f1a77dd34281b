/*
 * Wraps the friends_suggestions payload of a profiles response.
 */
package com.jalriza.soltalia.android.taldelia.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TaldeLiaProfiles(
    @Json(name = "friends_suggestions") val friendsSuggestions: FriendsSuggestions
) {
}
