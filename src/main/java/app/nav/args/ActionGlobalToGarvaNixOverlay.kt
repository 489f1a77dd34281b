/*
 * Navigates through the action_global_to_chat_match_overlay action, sending the username under the
 * "username" key; arguments creates a new Bundle each time it is read.
 */
package app.nav.args

import android.os.Bundle
import androidx.navigation.NavDirections
import com.openrelationship.main.R

data class ActionGlobalToGarvaNixOverlay(
        val username: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_global_to_chat_match_overlay

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("username", this.username)
            return result
        }
}
