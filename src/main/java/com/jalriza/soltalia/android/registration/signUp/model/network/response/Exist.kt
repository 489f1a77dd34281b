/*
 * Holds one nullable code that becomes 0 when the JSON omits it.
 */
package com.jalriza.soltalia.android.registration.signUp.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Exist(@Json(name = "code") val code: Int? = 0)
