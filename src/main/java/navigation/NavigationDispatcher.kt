package navigation

import soltalia.android.ui.navigation.NavigationAction

/**
 * The sending side of the navigation bus: view models, repositories and bindings hand a
 * [NavigationAction] to it, and the activity's NavigationActionHandler performs it later.
 */
interface NavigationDispatcher {

    /** Queues [action] for the collector; never blocks or suspends, so Java bindings can call it. */
    fun navigate(action: NavigationAction)

    /** Same as [navigate]; the name some senders use. */
    fun dispatch(action: NavigationAction) = navigate(action)

    /** Same as [navigate]; the name the welcome screen uses. */
    fun post(action: NavigationAction) = navigate(action)
}
