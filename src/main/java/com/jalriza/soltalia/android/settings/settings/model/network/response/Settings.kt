/*
 * The settings payload: the user profile, the e-mail flags and an optional pending username. A
 * missing profile or settings_emails key gets a new default object, and a missing pending_username
 * becomes null.
 */
package com.jalriza.soltalia.android.settings.settings.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.ui.data.profile.Profile

@JsonClass(generateAdapter = true)
class Settings(

    @Json(name = "profile")
    val profile: Profile = Profile(),

    @Json(name = "settings_emails")
    val emailNotifications: EmailNotifications = EmailNotifications(),

    @Json(name = "pending_username")
    val pendingUsername: String? = null
)
