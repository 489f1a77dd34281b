/*
 * Holds a city's display name, coordinates and country code, defaulting to empty or zero.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui

data class LocationVisual(
    val cityDisplayName: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val countryCode: String = ""
)
