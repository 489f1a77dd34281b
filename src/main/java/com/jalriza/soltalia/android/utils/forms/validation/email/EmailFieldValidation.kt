/*
 * Maps each email-field validation outcome to the string resource shown as its error. DEFAULT,
 * CHANGED and VALID carry the empty string, and isValid is true only for VALID.
 */
package com.jalriza.soltalia.android.utils.forms.validation.email

import androidx.annotation.StringRes
import com.openrelationship.main.R

enum class EmailFieldValidation(@StringRes val errorMessage: Int) {
    DEFAULT(R.string.empty_string),
    CHANGED(R.string.empty_string),

    VALID(R.string.empty_string),

    INVALID(R.string.settings_error_email_invalid),
    /**
     * EMPTY shows the same invalid-email message as INVALID rather than a separate required-field
     * text.
     */
    EMPTY(R.string.settings_error_email_invalid),
    SAME(R.string.settings_error_email_same),
    EXISTS(R.string.settings_error_email_exists),
    LENGTH_EXCEED(R.string.forms_email_validate_too_long_error),

    UNKNOWN(R.string.settings_error_email_unknown);

    fun isValid() = this == VALID
}
