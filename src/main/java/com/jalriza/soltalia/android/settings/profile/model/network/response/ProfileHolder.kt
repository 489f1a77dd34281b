/*
 * Moshi model of the profile payload: a nullable profile under "user" and an "xndal" string, empty
 * by default.
 */
package com.jalriza.soltalia.android.settings.profile.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.ui.data.profile.Profile

@JsonClass(generateAdapter = true)
class ProfileHolder(
    @Json(name = "user")
    val profile: Profile?,
    @Json(name = "xndal")
    val xndal: String = "",
)
