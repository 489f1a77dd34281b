/*
 * Looking-for checklist state; valid and filled both mean at least one entry is checked, so an
 * empty list fails both.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui

data class LookingForVisual(
    val lookingForAndChecked: List<LookingForAndChecked> = emptyList(),
    val errorMessage: String? = null,
    val shouldValidate: Boolean = false,
) : FormValidatable {
    override fun isValid(): Boolean {
        return lookingForAndChecked.find { it.checked } != null
    }

    override fun isFilled(): Boolean {
        return lookingForAndChecked.find { it.checked } != null
    }
}
