package navigation

import kotlinx.coroutines.flow.Flow
import soltalia.android.ui.navigation.NavigationAction

/**
 * The collecting side of the navigation bus: the activity collects [navigationActions] and hands
 * each action to its NavigationActionHandler.
 */
interface NavigationController {

    /** Every action sent through the [NavigationDispatcher], in order, each delivered once. */
    val navigationActions: Flow<NavigationAction>
}
