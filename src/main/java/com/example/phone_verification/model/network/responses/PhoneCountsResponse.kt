/*
 * Combines the required Counts with optional phone data, which stays null when "mobile_phone"
 * yields nothing.
 */
package com.example.phone_verification.model.network.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PhoneCountsResponse(
    @Json(name = "counts") val counts: Counts,
    @Json(name = "mobile_phone") val mobilePhone: PhoneNumberData?
)
