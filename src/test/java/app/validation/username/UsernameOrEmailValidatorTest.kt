/*
 * Resolves the username-or-email validator from a private Koin application built from
 * `utilModule`. It checks that each kind of input maps to its `UsernameOrEmailFieldValidation`
 * result.
 */
package app.validation.username

import com.jalriza.soltalia.android.utils.forms.validation.di.utilModule
import com.jalriza.soltalia.android.utils.forms.validation.usernameOrEmail.UsernameOrEmailFieldValidation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.dsl.koinApplication

/** The username-or-email field check as utilModule builds it (with its email and username validators). */
class UsernameOrEmailValidatorTest {

    /**
     * A standalone `koinApplication` is used rather than the global context, so this test neither
     * needs nor starts the app's own Koin.
     */
    private val validator = koinApplication { modules(utilModule) }.koin.get<UsernameOrEmailValidator>()

    @Test
    fun acceptsAUsernameOrAnEmailAndNamesTheMistake() {
        assertEquals(UsernameOrEmailFieldValidation.VALID, validator.validateUsernameOrEmail("jane85"))
        assertEquals(UsernameOrEmailFieldValidation.VALID, validator.validateUsernameOrEmail("jane@example.com"))
        // A typed address missing its domain ending is reported as a wrong email, not as a username.
        assertEquals(UsernameOrEmailFieldValidation.INVALID_EMAIL, validator.validateUsernameOrEmail("jane@example"))
        // Input made only of digits is named as such and is not accepted as a username.
        assertEquals(UsernameOrEmailFieldValidation.ALL_NUMBERS, validator.validateUsernameOrEmail("1985"))
        // Input that is only whitespace counts as empty, so the check trims or blanks the input
        // before testing it.
        assertEquals(UsernameOrEmailFieldValidation.EMPTY, validator.validateUsernameOrEmail(" "))
    }
}
