/*
 * Holds one phone verification record for Moshi JSON, and every field has a default, so an empty
 * object gives action popup_click, ref verify_phone, option 1, modal_variation 1 and context
 * positive.
 */
package com.talvilio.android.analytics.model.phoneVerification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneVerificationLog(
    @Json(name = "action")
    val action: String = "popup_click",
    @Json(name = "ref")
    val ref: String = "verify_phone",
    @Json(name = "option")
    val option: Int = 1,
    @Json(name = "modal_variation")
    val modal_variation: Int = 1,
    @Json(name = "context")
    val context: String = "positive"
)
