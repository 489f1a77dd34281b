/*
 * Opens the global photos-pager graph with a member username and two privacy flags, writing both
 * booleans and the username into a new Bundle under their property names.
 */
package app.nav.args

import android.os.Bundle
import androidx.navigation.NavDirections
import com.openrelationship.main.R

/**
 * Destructuring follows this private parameter order, so component1 is isPrivate, not the username
 * that the secondary constructor takes first.
 */
data class ActionGlobalToPhotosPagerNavGraph private constructor(
        val isPrivate: Boolean,
        val memberUsername: String,
        val isMyPhotosPrivate: Boolean
) : NavDirections {
    // Public entry point takes the username first
    constructor(memberUsername: String, isPrivate: Boolean, isMyPhotosPrivate: Boolean) :
            this(isPrivate, memberUsername, isMyPhotosPrivate)

    override val actionId: Int
        get() = R.id.action_global_to_photos_pager_nav_graph

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isPrivate", this.isPrivate)
            result.putBoolean("isMyPhotosPrivate", this.isMyPhotosPrivate)
            result.putString("memberUsername", this.memberUsername)
            return result
        }
}
