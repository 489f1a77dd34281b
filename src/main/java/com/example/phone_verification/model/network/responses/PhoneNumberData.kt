/*
 * Holds a phone number and a country code, each possibly null, plus a required integer
 * verification status.
 */
package com.example.phone_verification.model.network.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PhoneNumberData(
    @Json(name = "mobile_phone_number") val phoneNumber: String?,
    @Json(name = "mobile_phone_country_code") val countryCode: String?,
    @Json(name = "phone_verification_status") val verificationStatus: Int
)
