/*
 * Password field state; validity is the stored valid flag set by the validator, while filled only
 * means non-empty text.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui

data class PasswordVisual(
    val password: String = "",
    val errorMessage: String? = null,
    val shouldValidate: Boolean = false,
    val valid: Boolean = false
) : FormValidatable {

    override fun isValid(): Boolean {
        return valid
    }

    override fun isFilled(): Boolean {
        return password.isNotEmpty()
    }
}
