/*
 * Lists the four values a ProfilePhoto status can take, with JSON names matching the constants;
 * isPending counts both PENDING and PENDING_FOR_PROFILE.
 */
package soltalia.android.ui.data.profile

import com.squareup.moshi.Json

import fallback.EnumFallback as FallbackEnum

@FallbackEnum(name = "REJECTED")
enum class Status {

    @Json(name = "APPROVED")
    APPROVED,

    @Json(name = "PENDING")
    PENDING,

    @Json(name = "PENDING_FOR_PROFILE")
    PENDING_FOR_PROFILE,

    @Json(name = "REJECTED")
    REJECTED;

    val isPending get() = this == PENDING || this == PENDING_FOR_PROFILE
}
