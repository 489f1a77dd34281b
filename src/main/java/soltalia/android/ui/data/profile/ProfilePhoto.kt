/*
 * Holds one photo's URL, which the JSON must supply, plus an optional decency and status, both
 * null when absent.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfilePhoto(
    @Json(name = "url")
    val photoUrl: PhotoUrl,
    @Json(name = "decency")
    val decency: Decency? = null,
    @Json(name = "status")
    val status: Status? = null
)
