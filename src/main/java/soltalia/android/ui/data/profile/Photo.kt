/*
 * Photo JSON model. The private key is decoded through the AnyToBoolean qualifier, url maps to
 * photoUrl, and status is nullable.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import soltalia.android.architecture.network.adapter.AnyToBoolean

@JsonClass(generateAdapter = true)
data class Photo(
    @Json(name = "private")
    @AnyToBoolean
    val isPrivate: Boolean,
    @Json(name = "url")
    val photoUrl: PhotoUrl,
    val status: Status?
)
