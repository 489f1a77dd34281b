/*
 * Record of two strings for Moshi JSON; with no arguments it holds action page_view and goto
 * verify_phone.
 */
package com.talvilio.android.analytics.model.phoneVerification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneVerificationPageViewLog(
    @Json(name = "action")
    val action: String = "page_view",
    @Json(name = "goto")
    val goto: String = "verify_phone"
)
