/*
 * Validates a field that may hold either an email or a username and returns one combined status.
 * The text is accepted at once if either validator reports it valid; otherwise the presence of @
 * picks which validator's error is translated into the combined enum, so text containing @ never
 * reports a username error.
 */
package app.validation.username

import com.jalriza.soltalia.android.utils.forms.validation.email.EmailFieldValidation
import com.jalriza.soltalia.android.utils.forms.validation.username.UsernameFieldValidation
import com.jalriza.soltalia.android.utils.forms.validation.usernameOrEmail.UsernameOrEmailFieldValidation
import validation.email.EmailValidator
import usernamevalidation.UsernameValidator

/**
 * Text that fails the first check is validated again in the chosen branch, so the email or
 * username validator can run twice in one call.
 */
class UsernameOrEmailValidator(private val emailValidator: EmailValidator, private val usernameValidator: UsernameValidator) {

    fun validateUsernameOrEmail(emailOrUsername: String): UsernameOrEmailFieldValidation {

        return when {
            // If the username/email field is valid, validation is valid
            emailValidator.validateEmail(emailOrUsername).isValid() || usernameValidator.validateUsername(emailOrUsername).isValid() -> {
                UsernameOrEmailFieldValidation.VALID
            }

            // If the text contains @ then validate it as email 
            emailOrUsername.contains("@") -> {

                // Maps the email status one to one onto the combined enum; any status not listed
                // below yields VALID.
                when (emailValidator.validateEmail(emailOrUsername)) {

                    EmailFieldValidation.DEFAULT -> {
                        UsernameOrEmailFieldValidation.DEFAULT
                    }

                    EmailFieldValidation.INVALID -> {
                        UsernameOrEmailFieldValidation.INVALID_EMAIL
                    }

                    EmailFieldValidation.LENGTH_EXCEED -> {
                        UsernameOrEmailFieldValidation.LENGTH_EMAIL_EXCEED
                    }

                    // Shares EMPTY with the username REQUIRED case, so callers cannot tell which
                    // path produced it.
                    EmailFieldValidation.EMPTY -> {
                        UsernameOrEmailFieldValidation.EMPTY
                    }

                    else -> {
                        UsernameOrEmailFieldValidation.VALID
                    }

                }
            }
            // If there is no @ then validate it as a username
            else -> {

                // Reached for text without @, so an error such as MIN_LENGTH comes back as
                // MIN_USERNAME_LENGTH rather than as an email error.
                when (usernameValidator.validateUsername(emailOrUsername)) {

                    UsernameFieldValidation.DEFAULT -> {
                        UsernameOrEmailFieldValidation.DEFAULT
                    }

                    UsernameFieldValidation.REQUIRED -> {
                        UsernameOrEmailFieldValidation.EMPTY
                    }

                    UsernameFieldValidation.MIN_LENGTH -> {
                        UsernameOrEmailFieldValidation.MIN_USERNAME_LENGTH
                    }

                    UsernameFieldValidation.MAX_LENGTH -> {
                        UsernameOrEmailFieldValidation.MAX_USERNAME_LENGTH
                    }

                    UsernameFieldValidation.ALL_NUMBERS -> {
                        UsernameOrEmailFieldValidation.ALL_NUMBERS
                    }

                    UsernameFieldValidation.INVALID -> {
                        UsernameOrEmailFieldValidation.INVALID_USERNAME
                    }

                    else -> {
                        UsernameOrEmailFieldValidation.VALID
                    }
                }
            }
        }
    }
}
