/*
 * Moshi-generated envelope for an edit-profile call: a status code, a message, and a body that may
 * be absent.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EditProfileResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String,
    @Json(name = "response") val response: EditProfileWrapper?
)
