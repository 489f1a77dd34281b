/*
 * Terms checkbox state; accepting the terms is the sole condition for both valid and filled.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui

data class TermsVisual(
    val accepted: Boolean = false,
    val errorMessage: String? = null,
    val shouldValidate: Boolean = false
) : FormValidatable {

    override fun isValid(): Boolean {
        return accepted
    }

    override fun isFilled(): Boolean {
        return accepted
    }
}
