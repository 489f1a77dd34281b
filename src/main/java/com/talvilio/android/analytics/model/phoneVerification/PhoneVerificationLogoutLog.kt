/*
 * Record of two strings for Moshi JSON; with no arguments it holds action page_view and goto
 * verify_phone_logout.
 */
package com.talvilio.android.analytics.model.phoneVerification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneVerificationLogoutLog(
    @Json(name = "action")
    val action: String = "page_view",
    @Json(name = "goto")
    val goto: String = "verify_phone_logout"
)
