/*
 * Moshi model of the nested login payload; every field is nullable, so absent keys simply stay
 * null.
 */
package com.talvilio.android.deeplinks.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Response(
    @Json(name = "X-ND-MobileToken")
    val token: String?,
    @Json(name = "user_id")
    val userId: Int?,
    @Json(name = "xndal")
    val xndal: String?
)
