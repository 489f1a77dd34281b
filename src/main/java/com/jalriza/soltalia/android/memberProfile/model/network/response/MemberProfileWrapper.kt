/*
 * Holds the displayed profile, the previous and next profiles, and a blocked flag. Every field has
 * a default, so any key may be absent from the JSON.
 */
package com.jalriza.soltalia.android.memberProfile.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.ui.data.profile.Profile

@JsonClass(generateAdapter = true)
data class MemberProfileWrapper(
    @Json(name = "profile") val profile: Profile? = Profile(),
    @Json(name = "previous_profile") val prev: Profile? = null,
    @Json(name = "next_profile") val next: Profile? = null,
    @Json(name = "profile_blocked") val blocked: Boolean? = null
) {
    val profileBlocked get() = blocked
}
