/*
 * Implements both sides of the navigation bus at once: navigate pushes into a private channel and
 * navigationActions drains that same channel, so actions reach the controller side in the order
 * they were sent.
 */
package navigation

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import soltalia.android.ui.navigation.NavigationAction

/**
 * One instance backs both sides of the bus (see navigationModule). Actions wait in an unbounded
 * channel until the activity collects them, so an action sent while no activity is collecting
 * (between onStop and onStart, or across a configuration change) is performed once it collects
 * again, and each action is handled by exactly one collector.
 */
class NavigationRouter : NavigationDispatcher, NavigationController {

    private val actions = Channel<NavigationAction>(Channel.UNLIMITED)

    /**
     * Collecting removes actions from the channel, so a restarted collector continues with the
     * first action nobody has received yet.
     */
    override val navigationActions: Flow<NavigationAction> = actions.receiveAsFlow()

    override fun navigate(action: NavigationAction) {
        // An unlimited channel never rejects an element while open, and it is never closed.
        actions.trySend(action)
    }
}
