/*
 * Holds a decoded favorites reply: a required numeric code and message, plus an optional payload
 * wrapper.
 */
package com.jalriza.soltalia.android.notifications.favorites.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FavoritesResponse(
    @Json(name = "code") val code: Int,
    @Json(name = "message") val message: String,
    @Json(name = "response") val response: FavoritesWrapper?,
)
