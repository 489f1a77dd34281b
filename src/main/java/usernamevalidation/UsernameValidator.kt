/*
 * Classifies a username as the first failing UsernameFieldValidation case, checking in a fixed
 * order: blank text, length, all-digit text, then the allowed characters.
 */
package usernamevalidation

import com.jalriza.soltalia.android.utils.forms.validation.username.UsernameFieldValidation

class UsernameValidator {

    /**
     * Both bounds are inclusive: 2 and 20 characters pass, while 1 and 21 characters fail.
     */
    private val minLength = 2
    private val maxLength = 20

    /**
     * Status code of a taken username; the sign-up check reads 409 from the same `Exist` response
     * as an existing email (SignUpRepository.checkIfEmailExists).
     */
    val takenStatus = 409

    /**
     * Method checks the passed username in the order of [UsernameFieldValidation]: blank, shorter
     * than 2 and longer than 20 characters (settings_error_username_min_2_chars / _max_20_chars),
     * digits only, then characters other than letters and digits.
     * Letters and digits are the only characters the callers imply: "@" must fail here, as text with
     * "@" is checked as an email in UsernameOrEmailValidator.
     */
    fun validateUsername(string: String): UsernameFieldValidation {
        // The order decides which case is reported. "  " is REQUIRED, not MIN_LENGTH, and "12345"
        // is ALL_NUMBERS even though the regex would accept it.
        return if (string.isBlank())
            UsernameFieldValidation.REQUIRED
        else if (string.length < minLength)
            UsernameFieldValidation.MIN_LENGTH
        else if (string.length > maxLength)
            UsernameFieldValidation.MAX_LENGTH
        else if (string.all { it.isDigit() })
            UsernameFieldValidation.ALL_NUMBERS
        else if (!Regex("^[A-Za-z0-9]+$").matches(string))
            UsernameFieldValidation.INVALID
        else
            UsernameFieldValidation.VALID
    }
}
