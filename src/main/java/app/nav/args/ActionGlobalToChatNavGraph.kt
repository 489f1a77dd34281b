/*
 * Targets the global chat graph action and hands over the username under the "username" key, in a
 * Bundle rebuilt on every read of arguments.
 */
package app.nav.args

import android.os.Bundle
import androidx.navigation.NavDirections
import com.openrelationship.main.R

data class ActionGlobalToChatNavGraph(
        val username: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_global_to_chat_nav_graph

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("username", this.username)
            return result
        }
}
