/*
 * Converts raw sign-up input into the per-field visual models the form uses. Username, email and
 * password rules come from the injected validators, whose result codes are mapped to localized
 * strings through ResourceHelper. Age, orientation and looking-for are checked here directly. The
 * class keeps no state of its own, so its methods can be called in any order, and each returns a
 * new visual rather than changing the one passed in.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui

import com.jalriza.soltalia.android.utils.forms.validation.email.EmailFieldValidation
import com.jalriza.soltalia.android.utils.forms.validation.password.PasswordFieldValidation
import com.jalriza.soltalia.android.utils.forms.validation.username.UsernameFieldValidation
import com.openrelationship.main.R
import validation.email.EmailValidator
import soltalia.android.architecture.helpers.ResourceHelper
import passwordvalidation.PasswordValidator
import ranges.AgeRange
import usernamevalidation.UsernameValidator

class SignUpFormValidator(
    val resources: ResourceHelper,
    private val passwordValidation: PasswordValidator,
    val emailValidation: EmailValidator,
    val usernameValidation: UsernameValidator
) {

    /**
     * Only VALID yields a null message and so valid = true; every other result, including ones not
     * listed, leaves a non-null message and marks the field invalid.
     */
    fun validateUsername(username: String): UsernameVisual {
        val errorMessage = when (usernameValidation.validateUsername(username)) {
            UsernameFieldValidation.REQUIRED -> resources.getString(R.string.sign_up_error_username_required)
            UsernameFieldValidation.MIN_LENGTH -> resources.getString(R.string.sign_up_error_username_min_2_chars)
            UsernameFieldValidation.MAX_LENGTH -> resources.getString(R.string.sign_up_error_username_max_20_chars)
            UsernameFieldValidation.ALL_NUMBERS -> resources.getString(R.string.sign_up_error_username_all_numbers)
            UsernameFieldValidation.INVALID -> resources.getString(R.string.sign_up_error_username_invalid)
            UsernameFieldValidation.VALID -> null
            else -> ""
        }
        val isValid = errorMessage == null
        return UsernameVisual(
            username,
            errorMessage,
            shouldValidate = true,
            valid = isValid
        )
    }

    /**
     * Checks run in the order parse, lower bound, upper bound, so each input gets exactly one
     * message. The bounds are inclusive, so an age equal to AGE_RANGE.min or max passes. The
     * couple flag only changes the wording of the empty message.
     */
    fun validateAge(ageText: String, isCouple: Boolean): AgeVisual {
        // Non-digit or out-of-Int text gets the same message as empty text.
        if (ageText.toIntOrNull() == null) {
            return AgeVisual(
                age = ageText,
                errorMessage = resources.getString(
                    if (isCouple) {
                        R.string.sign_up_error_age_empty_couple
                    } else {
                        R.string.sign_up_error_age_empty
                    }
                ),
                shouldValidate = true,
                valid = false
            )
        }
        // Cannot throw here, because the null check above already rejected text that does not
        // parse.
        val age = ageText.toInt()

        if (age < AGE_RANGE.min) {
            return AgeVisual(
                age = ageText,
                errorMessage = resources.getString(R.string.sign_up_error_underage),
                shouldValidate = true,
                valid = false
            )
        }

        if (age > AGE_RANGE.max) {
            return AgeVisual(
                age = ageText,
                errorMessage = resources.getString(R.string.sign_up_error_too_old),
                shouldValidate = true,
                valid = false
            )
        }
        return AgeVisual(
            age = ageText,
            shouldValidate = true,
            valid = true
        )
    }

    fun validateOrientation(
        visual: OrientationVisual,
        isCouple: Boolean
    ): OrientationVisual {
        // Only -1 counts as unselected, matching OrientationVisual.isValid; copy keeps the options
        // and the position and only swaps the message.
        if (visual.selectedPosition == -1) {
            return visual.copy(
                errorMessage = resources.getString(
                    if (isCouple) {
                        R.string.sign_up_error_select_orientation_couple
                    } else {
                        R.string.sign_up_error_select_orientation
                    }
                )
            )
        }

        // Clears any earlier error once a choice exists.
        return visual.copy(errorMessage = null)
    }

    /**
     * [shouldValidate] says whether the error is shown yet; validity comes from the email
     * validator itself.
     */
    fun validateEmail(email: String, shouldValidate: Boolean = true): EmailVisual {
        // Unlisted results, including a valid address, map to an empty string, so errorMessage is
        // never null; validity comes from validation.isValid() rather than from the message.
        val validation = emailValidation.validateEmail(email)
        val errorMessage = when (validation) {
            EmailFieldValidation.EMPTY -> resources.getString(R.string.sign_up_error_email_required)
            EmailFieldValidation.INVALID -> resources.getString(R.string.sign_up_error_email_invalid)
            EmailFieldValidation.LENGTH_EXCEED -> resources.getString(R.string.forms_email_validate_too_long_error)
            else -> ""
        }
        val isValidEmail = validation.isValid()

        return EmailVisual(
            email = email,
            errorMessage = errorMessage,
            shouldValidate = shouldValidate,
            valid = isValidEmail
        )
    }

    fun validateLookingFor(lookingForAndChecked: List<LookingForAndChecked>): LookingForVisual {
        // Same test as LookingForVisual.isValid, so an empty list gets the error; the list itself
        // is passed through unchanged.
        return if (lookingForAndChecked.find { it.checked } != null) {
            LookingForVisual(
                lookingForAndChecked = lookingForAndChecked,
                errorMessage = null,
                shouldValidate = true
            )
        } else {
            LookingForVisual(
                lookingForAndChecked = lookingForAndChecked,
                errorMessage = resources.getString(
                    R.string.sign_up_error_looking_for,
                ),
                shouldValidate = true
            )
        }
    }

    fun validatePassword(password: String): PasswordVisual {
        val validation = passwordValidation.validatePassword(password)
        // Validity is derived from the message: the three listed results yield text and make valid
        // false, while any other result maps to an empty string and counts as valid.
        val errorMessage = when (validation) {
            PasswordFieldValidation.CONFIRM_EMPTY -> resources.getString(R.string.sign_up_error_password_required)
            PasswordFieldValidation.TOO_SHORT -> resources.getString(R.string.sign_up_error_password_too_short)
            PasswordFieldValidation.TOO_LONG -> resources.getString(R.string.sign_up_error_password_too_long)
            else -> ""
        }

        return PasswordVisual(
            password = password,
            errorMessage = errorMessage,
            shouldValidate = true,
            valid = errorMessage.isEmpty()
        )
    }

    companion object {
        /**
         * Age bounds used by validateAge; only min and max are read there.
         */
        val AGE_RANGE = AgeRange(18, 100, 1)
    }
}
