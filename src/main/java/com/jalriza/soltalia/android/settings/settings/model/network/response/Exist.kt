/*
 * Holds a status code and a message for one checked field. Both may be null, and they default to 0
 * and an empty string when their key is missing.
 */
package com.jalriza.soltalia.android.settings.settings.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Exist(

    @Json(name = "code")
    val code: Int? = 0,

    @Json(name = "message")
    val message: String? = ""
)
