/*
 * Navigates to the global reset-password graph, passing the token string under the "token" key in
 * a new Bundle built on each read of arguments.
 */
package app.nav.args

import android.os.Bundle
import androidx.navigation.NavDirections
import com.openrelationship.main.R

data class ActionGlobalResetPasswordNavGraph(
        val token: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_global_reset_password_nav_graph

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("token", this.token)
            return result
        }
}
