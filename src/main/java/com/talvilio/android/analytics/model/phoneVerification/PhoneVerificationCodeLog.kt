/*
 * Holds one analytics event as a data class that Moshi turns into JSON; every field has a default,
 * so a no-argument call builds the complete event.
 */
package com.talvilio.android.analytics.model.phoneVerification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneVerificationCodeLog(@Json(name = "action") val action: String = "popup_click",
        @Json(name = "ref") val ref: String = "verify_code",
        @Json(name = "option") val option: Int = 1,
        @Json(name = "modal_variation") val modal_variation: Int = 1,
        @Json(name = "context") val context: String = "positive")
