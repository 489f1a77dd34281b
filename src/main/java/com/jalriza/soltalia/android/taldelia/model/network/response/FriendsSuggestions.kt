/*
 * Holds the list of profiles read from the "current_items" key of a JSON response.
 */
package com.jalriza.soltalia.android.taldelia.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FriendsSuggestions(
    @Json(name = "current_items") val taldeLiaProfiles: List<TaldeLiaProfile>
)
