/*
 * Wraps the photo list found under "current_items"; the list itself may be null.
 */
package com.jalriza.soltalia.android.photos.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotosWrapper(
    @Json(name = "current_items")
    val photos: List<Photo>? = emptyList(),
)
