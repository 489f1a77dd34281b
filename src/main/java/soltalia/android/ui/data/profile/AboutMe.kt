/*
 * About-me text with its review status and pending and approved flags, each defaulting when its
 * JSON key is absent.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AboutMe(
    @Json(name = "text") val text: String = "",
    @Json(name = "status") val status: ProfileTextStatus = ProfileTextStatus.REJECTED,
    @Json(name = "pending") val pending: Boolean = false,
    @Json(name = "approved") val approved: Boolean = false,
)
