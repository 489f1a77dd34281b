/*
 * Counts of approved, pending and pending-for-profile photos, each defaulting to zero when its key
 * is absent from the JSON.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhotoCountWrapper(
    @Json(name = "approved")
    val approved: Int = 0,
    @Json(name = "pending")
    val pending: Int = 0,
    @Json(name = "pending_for_profile")
    val pendingForProfile: Int = 0
)
