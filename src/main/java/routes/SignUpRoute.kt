/*
 * NavDirections for the login-to-sign-up action; arguments builds a new Bundle on each read and
 * stores email, null included, under the key email.
 */
package routes

import android.os.Bundle
import androidx.navigation.NavDirections
import com.openrelationship.main.R

/**
 * From the login screen to sign-up, with an e-mail to fill in (or none).
 */
data class SignUpRoute(val email: String?) : NavDirections {
    override val actionId: Int = R.id.action_loginFragment_to_createAccountFragment

    override val arguments: Bundle
        get() = Bundle().apply { putString("email", email) }
}
