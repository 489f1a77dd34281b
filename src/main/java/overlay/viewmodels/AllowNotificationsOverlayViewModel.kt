/*
 * View model for the allow-notifications overlay. Events go out through the base class's
 * navigation action flow, and a chosen overlay type is turned into a navigation to that variant.
 */
package overlay.viewmodels

import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.overlay.pushnotification.data.AllowNotificationsOverlayType
import events.UiEvent
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.navigation.NavigationAction
import soltalia.android.ui.navigation.NavigationAction.Action.ShowRandomAllowNotificationOverlay
import navigation.NavigationDispatcher

class AllowNotificationsOverlayViewModel(
    val navigationDispatcher: NavigationDispatcher,
    val analyticsEngine: AnalyticsEngine
) : ViewModel<Any>() {

    /** The variant shown, as analytics reports it. */
    var overlayType = AllowNotificationsOverlayType.ZERO

    /**
     * Reuses the base actionFlow, so events sent through sendEvent are what collectors of this
     * flow receive.
     */
    val events = actionFlow

    fun sendEvent(event: Event) = sendNavigationAction(event)

    fun onNotificationTypeSelected(type: AllowNotificationsOverlayType) {
        // Only the enum ordinal is passed, so reordering AllowNotificationsOverlayType constants
        // changes which variant is requested. For example, the constant at index 2 sends 2.
        val rootDestination = NavigationAction(ShowRandomAllowNotificationOverlay(type.ordinal))

        navigationDispatcher.navigate(rootDestination)
    }

    sealed class Event : UiEvent() {
        object Close : Event()
    }
}
