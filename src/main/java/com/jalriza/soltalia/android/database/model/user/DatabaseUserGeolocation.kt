/*
 * Holds coordinates with a city display name and country code; every field has a default.
 */
package com.jalriza.soltalia.android.database.model.user

import androidx.annotation.Keep

@Keep
data class DatabaseUserGeolocation(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val cityDisplayName: String = "",
    val countryCode: String = ""
)
