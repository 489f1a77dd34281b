/*
 * Lists outcomes for a field that accepts either a username or an email. It has separate username
 * and email variants that reuse those forms' error strings. Unlike the other validation enums, it
 * has no CHANGED state.
 */
package com.jalriza.soltalia.android.utils.forms.validation.usernameOrEmail

import androidx.annotation.StringRes
import com.openrelationship.main.R

/**
 * Field Validation Status errorMessage
 */
enum class UsernameOrEmailFieldValidation(@StringRes val errorMessage: Int) {
    MIN_USERNAME_LENGTH(R.string.settings_error_username_min_2_chars),
    MAX_USERNAME_LENGTH(R.string.settings_error_username_max_20_chars),
    ALL_NUMBERS(R.string.settings_error_username_all_numbers),
    INVALID_USERNAME(R.string.settings_error_username_invalid),
    LENGTH_EMAIL_EXCEED(R.string.forms_email_validate_too_long_error),
    INVALID_EMAIL(R.string.settings_error_email_invalid),
    /**
     * Unlike EmailFieldValidation.EMPTY, this uses a generic must-be-filled message.
     */
    EMPTY(R.string.forms_this_field_must_be_filled),
    DEFAULT(R.string.empty_string),
    VALID(R.string.empty_string);

    fun isValid() = this == VALID
}
