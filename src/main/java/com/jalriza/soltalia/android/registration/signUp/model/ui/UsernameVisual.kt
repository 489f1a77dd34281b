/*
 * Immutable username field state whose filled and valid answers come only from its text and its
 * stored valid flag.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui

data class UsernameVisual(
    val username: String = "",
    val errorMessage: String? = null,
    val shouldValidate: Boolean = false,
    val valid: Boolean = false,
    val shouldClearError: Boolean = false,
    val suggestions: List<String> = listOf(),
): FormValidatable {
    override fun isFilled(): Boolean {
        return username.isNotEmpty()
    }

    /**
     * Returns the stored flag as set, without rechecking the text.
     */
    override fun isValid(): Boolean {
        return valid
    }
}
