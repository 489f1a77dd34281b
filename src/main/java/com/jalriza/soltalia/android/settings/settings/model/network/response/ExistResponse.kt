/*
 * The top-level reply: a required code and message, plus an optional response that carries the
 * email and username Exist results.
 */
package com.jalriza.soltalia.android.settings.settings.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ExistResponse(

    @Json(name = "code")
    val code: Int,

    @Json(name = "message")
    val message: String,

    @Json(name = "response")
    val response: ExistWrapper?

)
