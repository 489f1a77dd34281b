/*
 * Pairs the public and private photo groups of a response; each defaults to a newly built
 * PhotosWrapper when its key is missing.
 */
package com.jalriza.soltalia.android.photos.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyPhotos(
    @Json(name = "public_photos")
    val publicPhotos: PhotosWrapper = PhotosWrapper(),

    @Json(name = "private_photos")
    val privatePhotos: PhotosWrapper = PhotosWrapper()
)
