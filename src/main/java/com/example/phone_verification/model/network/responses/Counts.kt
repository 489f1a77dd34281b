/*
 * Groups four counters from a verification response: three total-versus-max PhoneResponse entries
 * and one DaysAttempts. All four are required when parsed.
 */
package com.example.phone_verification.model.network.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Counts(
    @Json(name = "invalid_phone") val invalidPhone: PhoneResponse,
    @Json(name = "days_attempts") val days_attempts: DaysAttempts,
    @Json(name = "changed_phone") val changedPhone: PhoneResponse,
    @Json(name = "code") val code: PhoneResponse
)
