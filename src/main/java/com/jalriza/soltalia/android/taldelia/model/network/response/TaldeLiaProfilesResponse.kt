/*
 * Response wrapper holding a status code, a message and a profiles body that may be null.
 */
package com.jalriza.soltalia.android.taldelia.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TaldeLiaProfilesResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String,
    @Json(name = "response") val response: TaldeLiaProfiles?
) {
}
