/*
 * Holds five private-photo access flags from a JSON response, each falling back to its declared
 * default when its key is absent.
 */
package com.jalriza.soltalia.android.photos.model.network.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Missing keys give block, unlocked and requested false, but share and request true.
 */
@JsonClass(generateAdapter = true)
data class AccessMap(
    @Json(name = "block_access")
    val block: Boolean = false,

    @Json(name = "private_photos_unlocked")
    val unlocked: Boolean = false,

    @Json(name = "private_photos_requested")
    val requested: Boolean = false,

    @Json(name = "share_my_private_photos")
    val share: Boolean = true,

    @Json(name = "request_private_photos")
    val request: Boolean = true
)
