/*
 * Body of an edit-profile response; Moshi leaves profile null when the JSON has no profile.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.ui.data.profile.Profile

@JsonClass(generateAdapter = true)
class EditProfileWrapper(
    @Json(name = "profile") val profile: Profile?
)
