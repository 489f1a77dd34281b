/*
 * Checks password fields against fixed length limits and holds the statuses the server returns
 * when it refuses a change. Each method returns one PasswordFieldValidation, testing emptiness,
 * then the minimum, then the maximum, then equality.
 */
package passwordvalidation

import com.jalriza.soltalia.android.utils.forms.validation.password.PasswordFieldValidation

class PasswordValidator {

    /**
     * No resource or comment names the password limits; the settings screen only implies that a
     * 2-character password is too short. 6 and 50 (the email field's limit) are assumed.
     */
    val lengthLimits = LengthLimits(minLength = 6, maxLength = 50)

    /** HTTP statuses of a refused password change: wrong current password, new one same as old. */
    val incorrectStatus = 403
    val sameStatus = 409

    /**
     * Method checks a single password field; an empty one gives CONFIRM_EMPTY, the status every
     * caller (sign up, login, reset password) shows as "password required".
     * Both length limits are inclusive.
     */
    fun validatePassword(string: String): PasswordFieldValidation {
        return if (string.isEmpty())
            PasswordFieldValidation.CONFIRM_EMPTY
        else if (string.length < lengthLimits.minLength)
            // Example: "abc" has length 3 < 6, so TOO_SHORT; six characters are VALID and 51 are
            // TOO_LONG. Length counts UTF-16 chars.
            PasswordFieldValidation.TOO_SHORT
        else if (string.length > lengthLimits.maxLength)
            PasswordFieldValidation.TOO_LONG
        else
            PasswordFieldValidation.VALID
    }

    /**
     * Method checks [password] and [repeated] each on its own first, then NO_MATCH when they differ.
     */
    fun validatePasswords(password: String, repeated: String): PasswordFieldValidation {
        // Both fields are validated before either result is used, and the first field's error
        // wins: "abc" with an empty repeat gives TOO_SHORT, not CONFIRM_EMPTY.
        val passwordValidation = validatePassword(password)
        val repeatedValidation = validatePassword(repeated)
        return if (!passwordValidation.isValid())
            passwordValidation
        else if (!repeatedValidation.isValid())
            repeatedValidation
        else if (password != repeated)
            PasswordFieldValidation.NO_MATCH
        else
            PasswordFieldValidation.VALID
    }

    data class LengthLimits(val minLength: Int, val maxLength: Int)
}
