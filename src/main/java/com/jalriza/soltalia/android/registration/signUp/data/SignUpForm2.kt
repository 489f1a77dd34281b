/*
 * Holds the second sign-up step's credentials, email and location, empty or zero until filled.
 */
package com.jalriza.soltalia.android.registration.signUp.data

data class SignUpForm2(
    var username: String = "",
    var password: String = "",
    var email: String = "",
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var cityDisplayName: String = "",
    var countryCode: String = ""
)
