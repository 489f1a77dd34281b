/*
 * Analytics event whose defaults form the verify_success page view, so it can be built with no
 * arguments and passed to Moshi.
 */
package com.talvilio.android.analytics.model.phoneVerification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PhoneVerificationCodeOkLog(@Json(name = "action") val action: String = "page_view",
        @Json(name = "goto") val goto: String = "verify_success",
        @Json(name = "ref") val ref: String = "verify_code")
