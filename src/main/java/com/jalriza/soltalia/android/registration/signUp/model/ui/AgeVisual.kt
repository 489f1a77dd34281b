/*
 * Holds the age field's text, error text and validity flag; filled means non-empty text, and
 * withAge resets shouldValidate on every edit.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui

data class AgeVisual(
    val age: String = "",
    val errorMessage: String? = null,
    val shouldValidate: Boolean = false,
    private val valid: Boolean = false
) : FormValidatable {
    override fun isFilled(): Boolean = age.isNotEmpty()
    override fun isValid(): Boolean = valid

    fun withAge(value: String) = copy(
        age = value,
        shouldValidate = false
    )
}
