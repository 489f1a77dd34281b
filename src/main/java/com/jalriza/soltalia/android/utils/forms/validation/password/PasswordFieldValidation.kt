/*
 * Lists the outcomes of validating a password change. Each outcome carries three string resources,
 * one for each of the old, new and confirm fields. An outcome fills only the slot of the field it
 * concerns and leaves the empty string in the other two, so a form can read all three and show a
 * message under the right field only.
 */
package com.jalriza.soltalia.android.utils.forms.validation.password

import androidx.annotation.StringRes
import com.openrelationship.main.R

/**
 * Every field holds a string resource id; a slot with no error points at the empty string, never
 * at zero.
 */
enum class PasswordFieldValidation(
    @StringRes val oldErrorMessage: Int,
    @StringRes val newErrorMessage: Int,
    @StringRes val confirmErrorMessage: Int,
) {
    DEFAULT(R.string.empty_string, R.string.empty_string, R.string.empty_string),
    CHANGED(R.string.empty_string, R.string.empty_string, R.string.empty_string),

    VALID(R.string.empty_string, R.string.empty_string, R.string.empty_string),

    OLD_EMPTY(R.string.settings_error_old_pass_required, R.string.empty_string, R.string.empty_string),
    NEW_EMPTY(R.string.empty_string, R.string.settings_error_pass_required, R.string.empty_string),
    CONFIRM_EMPTY(R.string.empty_string, R.string.empty_string, R.string.settings_error_pass_required),

    TOO_SHORT(R.string.empty_string, R.string.settings_error_password_too_short, R.string.empty_string),
    TOO_LONG(R.string.empty_string, R.string.settings_error_password_too_long_error, R.string.empty_string),
    SAME(R.string.empty_string, R.string.settings_error_password_same, R.string.empty_string),
    NO_MATCH(R.string.empty_string, R.string.empty_string, R.string.settings_error_password_not_match),
    /**
     * INCORRECT reports its message under the old-password field, next to OLD_EMPTY.
     */
    INCORRECT(R.string.settings_error_password_incorrect, R.string.empty_string, R.string.empty_string),

    /**
     * UNKNOWN shows its message under the new-password field.
     */
    UNKNOWN(R.string.empty_string, R.string.settings_error_password_unknown, R.string.empty_string);

    fun isValid() = this == VALID
    /**
     * Only NO_MATCH satisfies this; CONFIRM_EMPTY also targets the confirm field but returns
     * false.
     */
    fun isNoMatch() = this == NO_MATCH
}
