/*
 * A chosen city's name, country code and coordinates, blank or 0.0 by default.
 */
package com.jalriza.soltalia.android.settings.editProfile.model.ui

data class LocationVisual(
    val cityDisplayName: String = "",
    val countryCode: String = "",
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
)
