/*
 * Maps three profile text states, read from JSON by their @Json names, each to a string resource
 * id; isApproved is true only for APPROVED.
 */
package soltalia.android.ui.data.profile

import com.openrelationship.main.R
import com.squareup.moshi.Json

import fallback.EnumFallback as FallbackEnum

@FallbackEnum(name = "REJECTED")
enum class ProfileTextStatus(val textRes: Int) {

    @Json(name = "PENDING")
    PENDING(R.string.edit_profile_pending_request),

    @Json(name = "APPROVED")
    APPROVED(R.string.empty_string),

    @Json(name = "REJECTED")
    REJECTED(R.string.edit_profile_rejected_request);

    val isApproved get() = this == APPROVED
}
