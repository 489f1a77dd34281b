/*
 * Holds two integers read from "total" and "max", both required by DaysAttemptsJsonAdapter.
 */
package com.example.phone_verification.model.network.responses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DaysAttempts(
    @Json(name = "total") val total: Int,
    @Json(name = "max") val max: Int
)
