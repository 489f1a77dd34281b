/*
 * Holds five private-photo access flags read from JSON. When a key is absent, block, unlocked and
 * requested stay false, while share and request stay true.
 */
package soltalia.android.ui.data.profile

/**
 * Because generateAdapter is true, Moshi looks up PrivatePhotosAccessMapJsonAdapter for this class
 * instead of using reflection.
 */
@com.squareup.moshi.JsonClass(generateAdapter = true)
data class PrivatePhotosAccessMap(
    @com.squareup.moshi.Json(name = "block_access") val block: Boolean = false,
    @com.squareup.moshi.Json(name = "private_photos_unlocked") val unlocked: Boolean = false,
    @com.squareup.moshi.Json(name = "private_photos_requested") val requested: Boolean = false,
    @com.squareup.moshi.Json(name = "share_my_private_photos") val share: Boolean = true,
    @com.squareup.moshi.Json(name = "request_private_photos") val request: Boolean = true,
)
