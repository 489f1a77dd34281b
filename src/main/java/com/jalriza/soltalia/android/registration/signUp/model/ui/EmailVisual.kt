/*
 * Holds the email field state; it counts as filled once the text is non-empty, while validity
 * comes only from the stored flag.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui

data class EmailVisual(
    val isFromSocialSignIn: Boolean = false,
    val email: String = "",
    val errorMessage: String? = null,
    val shouldValidate: Boolean = false,
    private val valid: Boolean = false,
    val shouldClearError: Boolean = false
) : FormValidatable {
    override fun isFilled(): Boolean = email.isNotEmpty()
    override fun isValid(): Boolean = valid
}
