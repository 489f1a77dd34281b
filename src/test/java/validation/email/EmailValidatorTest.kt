/*
 * Checks EmailValidator with real resources: each result is an EmailFieldValidation whose
 * errorMessage is a string resource id. The expected outcomes fix the order of checks: blank input
 * gives EMPTY, and a null or malformed address gives INVALID. A well-formed address that is too
 * long gives LENGTH_EXCEED. In validateEmailChange, an address equal to the current one gives
 * SAME.
 */
package validation.email

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import com.jalriza.soltalia.android.utils.forms.validation.email.EmailFieldValidation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmailValidatorTest {

    private val validator = EmailValidator()
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun validAddressPassesAndShowsNoMessage() {
        val result = validator.validateEmail("jane.doe@example.com")
        assertEquals(EmailFieldValidation.VALID, result)
        // VALID's message resource resolves to an empty string, so a valid field shows no error
        // text.
        assertEquals("", context.getString(result.errorMessage))
    }

    @Test
    fun emptyFieldIsReportedWithTheInvalidEmailMessage() {
        // Two spaces are expected to count as empty, so blankness is judged before format.
        val result = validator.validateEmail("  ")
        assertEquals(EmailFieldValidation.EMPTY, result)
        // Compared as resolved text, so EMPTY passes if its resource reads the same as the
        // invalid-email one, even with a different id.
        assertEquals(context.getString(R_INVALID), context.getString(result.errorMessage))
    }

    @Test
    fun malformedAndTooLongAddressesAreRejectedInOrder() {
        assertEquals(EmailFieldValidation.INVALID, validator.validateEmail("jane.doe@"))
        assertEquals(EmailFieldValidation.INVALID, validator.validateEmail(null))
        // 45 letters plus "@example.com" (12 characters) make 57, a well-formed address that is
        // expected to fail only on length.
        assertEquals(EmailFieldValidation.LENGTH_EXCEED, validator.validateEmail("a".repeat(45) + "@example.com"))
    }

    @Test
    fun changingToTheCurrentAddressIsReportedAsSame() {
        assertEquals(EmailFieldValidation.SAME, validator.validateEmailChange("jane@example.com", "jane@example.com"))
        assertEquals(EmailFieldValidation.VALID, validator.validateEmailChange("john@example.com", "jane@example.com"))
        // The addresses differ, yet the second one, "jane@", fails the format check, so that
        // argument is validated as well as compared.
        assertEquals(EmailFieldValidation.INVALID, validator.validateEmailChange("john@example.com", "jane@"))
    }

    private companion object {
        val R_INVALID = com.openrelationship.main.R.string.settings_error_email_invalid
    }
}
