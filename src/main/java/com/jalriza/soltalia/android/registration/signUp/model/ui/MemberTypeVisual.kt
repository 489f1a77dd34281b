/*
 * Member-type selection state where -1 means nothing chosen; valid and filled are the same test,
 * passing for any non-negative position.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui

import soltalia.android.ui.data.profile.Gender

data class MemberTypeVisual(
    val selectedPosition: Int = -1,
    val errorMessage: String? = null
) : FormValidatable {

    override fun isValid(): Boolean {
        return selectedPosition > -1
    }

    override fun isFilled(): Boolean {
        return selectedPosition > -1
    }

    /**
     * Gender option lists; the second is the first without TRANS.
     */
    companion object {
        val allGenders = listOf(Gender.COUPLE, Gender.MALE, Gender.FEMALE, Gender.TRANS)
        val genderOptionsWithoutTrans = listOf(Gender.COUPLE, Gender.MALE, Gender.FEMALE)
    }
}
