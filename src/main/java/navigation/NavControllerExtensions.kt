/*
 * Navigation helpers for NavController: plain navigation for global actions, guarded navigation
 * that first checks whether the current destination knows the action, a slide-animated variant,
 * and a check for whether the login screen is current. The guarded helpers return quietly when the
 * action is unknown or there is no current destination.
 */
package navigation

import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import com.openrelationship.main.R

/**
 * Navigates along a global action of the main graph. Global actions are reachable from every
 * destination, so this navigates unconditionally.
 */
fun NavController.navigateGlobal(directions: NavDirections) {
    navigate(directions)
}

/**
 * Navigates along [directions] only when the current destination (or one of its parent graphs)
 * knows the action. A second tap that arrives after the first navigation already left the
 * screen is ignored instead of throwing IllegalArgumentException.
 */
fun NavController.safeNavigate(directions: NavDirections) {
    // getAction also searches the parent graphs, and a null current destination skips navigation.
    if (currentDestination?.getAction(directions.actionId) != null) {
        navigate(directions)
    }
}

/**
 * Navigates along the action [actionId] only when the current destination (or one of its parent
 * graphs) knows it, like [safeNavigate] for a bare action id without arguments.
 */
fun navigateToAction(actionId: Int, navController: NavController) {
    if (navController.currentDestination?.getAction(actionId) != null) {
        navController.navigate(actionId)
    }
}

/**
 * Navigates along [directions] with the new screen sliding in and, on the way back, sliding out.
 */
fun NavController.navigateWithSlider(directions: NavDirections) {
    // Only the enter and pop-exit animations are set; the exit and pop-enter animations keep their
    // defaults.
    navigate(
        directions,
        NavOptions.Builder()
            .setEnterAnim(android.R.anim.slide_in_left)
            .setPopExitAnim(android.R.anim.slide_out_right)
            .build()
    )
}

/**
 * Whether the screen reached after leaving a flow is the login screen itself, so the flow's
 * "log in" link has nothing more to open.
 */
fun NavController.shouldSkipLogIn(): Boolean = currentDestination?.id == R.id.loginFragment
