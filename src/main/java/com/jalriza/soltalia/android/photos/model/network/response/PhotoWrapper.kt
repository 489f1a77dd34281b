/*
 * Holds one Photo from the "photo" JSON key, defaulting to Photo() when absent.
 */
package com.jalriza.soltalia.android.photos.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotoWrapper(
    @Json(name = "photo")
    val photo: Photo = Photo(),
)
