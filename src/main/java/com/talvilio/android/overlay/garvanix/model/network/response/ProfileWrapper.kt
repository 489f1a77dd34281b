/*
 * Wraps an optional Profile read from the key "profile", defaulting to a new Profile() when the
 * key is absent.
 */
package com.talvilio.android.overlay.garvanix.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.ui.data.profile.Profile

@JsonClass(generateAdapter = true)
data class ProfileWrapper(
    @Json(name = "profile") val profile: Profile? = Profile()
)
