/*
 * Opens the global member-profile graph; arguments writes username, showPrevNext and openFromChat
 * into a new Bundle under keys equal to the property names, with both flags always present, false
 * included.
 */
package app.nav.args

import android.os.Bundle
import androidx.navigation.NavDirections
import com.openrelationship.main.R

data class ActionGlobalToMemberProfileNavGraph(
        val username: String,
        val showPrevNext: Boolean,
        val openFromChat: Boolean
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_global_to_member_profile_nav_graph

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("username", this.username)
            result.putBoolean("showPrevNext", this.showPrevNext)
            result.putBoolean("openFromChat", this.openFromChat)
            return result
        }
}
