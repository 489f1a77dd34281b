/*
 * Holds the email and password form state. Each field keeps its text, an error message and a color
 * resource id, and these default to empty strings and the primary color.
 */
package com.jalriza.soltalia.android.registration.login.model.ui

import com.openrelationship.main.R

data class UserLoginVisual(
    val email: Email = Email(),
    val password: Password = Password()
) {
    data class Email(
        val value: String = "",
        val error: String = "",
        val textColorRes: Int = R.color.text_color_primary
    )

    data class Password(
        val value: String = "",
        val error: String = "",
        val textColorRes: Int = R.color.text_color_primary
    )
}
