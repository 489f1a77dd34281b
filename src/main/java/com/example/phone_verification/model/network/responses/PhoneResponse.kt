/*
 * Holds total, max and disabled_until, and derives two flags from total and max at construction.
 * For example, total 2 with max 3 gives nearLimit true and limitReached false.
 */
package com.example.phone_verification.model.network.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PhoneResponse(
    @Json(name = "total") val total: Int,
    @Json(name = "max") val max: Int,
    @Json(name = "disabled_until") val disabled_until: Int
) {
    val limitReached: Boolean = total >= max
    val nearLimit: Boolean = total.plus(1) == max
}
