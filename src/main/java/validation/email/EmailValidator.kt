package validation.email

import com.jalriza.soltalia.android.utils.forms.validation.email.EmailFieldValidation

class EmailValidator {

    private val maxLength = 50
    val forbiddenStatus = 403

    /**
     * Method checks if the passed email is correct and not longer than maxLength
     * If incorrect return appropriate [EmailFieldValidation]
     */
    fun validateEmail(string: String?): EmailFieldValidation {
        // Order matters: null counts as INVALID, blank as EMPTY, then format, then length, so a
        // malformed overlong address reports INVALID, not LENGTH_EXCEED.
        return if (string == null)
            EmailFieldValidation.INVALID
        else if (string.isBlank())
            EmailFieldValidation.EMPTY
        else if (!Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}$").matches(string))
            EmailFieldValidation.INVALID
        else if (string.length > maxLength)
            EmailFieldValidation.LENGTH_EXCEED
        else
            EmailFieldValidation.VALID
    }

    /**
     * Method allows to compare two emails, [email] and [current]
     */
    fun validateEmailChange(email: String, current: String): EmailFieldValidation {
        // If the new email is invalid its own result wins; a valid new email reports the current
        // one's error first, then SAME when both strings are equal.
        var emailValidation = validateEmail(email)
        val emailValidationPrevious = validateEmail(current)
        if (emailValidation.isValid()) {
            if (!emailValidationPrevious.isValid())
                emailValidation = emailValidationPrevious
            else if (email == current)
                emailValidation = EmailFieldValidation.SAME
            else emailValidation = validateEmail(email)
        }
        return emailValidation
    }
}
