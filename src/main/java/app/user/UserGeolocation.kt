/*
 * Stores coordinates with a city display name and country code; by default both coordinates are
 * 0.0 and both strings are empty.
 */
package app.user

data class UserGeolocation(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val cityDisplayName: String = "",
    val countryCode: String = ""
)
