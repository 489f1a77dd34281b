/*
 * Models a photo entry with a privacy flag that defaults to false and a URL that defaults to an
 * empty string.
 */
package com.jalriza.soltalia.android.taldelia.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import soltalia.android.architecture.network.adapter.AnyToBoolean

@JsonClass(generateAdapter = true)
data class TaldeLiaPhoto(
    @Json(name = "private") @AnyToBoolean val isPrivate: Boolean = false,
    @Json(name = "url") val url: String = ""
)
