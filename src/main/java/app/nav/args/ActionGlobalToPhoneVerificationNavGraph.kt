/*
 * Starts the global phone-verification graph; when no values are given, phoneNumber defaults to an
 * empty string and iso2 to "us", and both strings are always put into the Bundle under their
 * property names.
 */
package app.nav.args

import android.os.Bundle
import androidx.navigation.NavDirections
import com.openrelationship.main.R

data class ActionGlobalToPhoneVerificationNavGraph(
        val phoneNumber: String = "",
        val iso2: String = "us"
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_global_to_phone_verification_nav_graph

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("phoneNumber", this.phoneNumber)
            result.putString("iso2", this.iso2)
            return result
        }
}
