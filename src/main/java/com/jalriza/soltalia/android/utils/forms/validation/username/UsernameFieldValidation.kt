/*
 * Lists username validation outcomes with the string resource shown for each. DEFAULT, VALID and
 * CHANGED show the empty string, and isValid is true only for VALID.
 */
package com.jalriza.soltalia.android.utils.forms.validation.username

import androidx.annotation.StringRes
import com.openrelationship.main.R

enum class UsernameFieldValidation(@StringRes val errorMessage: Int) {
    DEFAULT(R.string.empty_string),
    REQUIRED(R.string.settings_error_username_required),
    /**
     * The length limits appear only in the names of the message resources; this enum itself checks
     * nothing.
     */
    MIN_LENGTH(R.string.settings_error_username_min_2_chars),
    MAX_LENGTH(R.string.settings_error_username_max_20_chars),
    ALL_NUMBERS(R.string.settings_error_username_all_numbers),
    INVALID(R.string.settings_error_username_invalid),
    EXISTS(R.string.settings_error_username_exists),
    UNKNOWN(R.string.settings_error_username_unknown),

    VALID(R.string.empty_string),

    CHANGED(R.string.empty_string);

    fun isValid() = this == VALID
}
