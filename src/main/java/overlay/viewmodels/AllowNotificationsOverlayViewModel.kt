package overlay.viewmodels

import com.talvilio.android.overlay.pushnotification.data.AllowNotificationsOverlayType
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.navigation.NavigationAction
import soltalia.android.ui.navigation.NavigationAction.Action.ShowRandomAllowNotificationOverlay
import navigation.NavigationDispatcher

class AllowNotificationsOverlayViewModel(
    val navigator: NavigationDispatcher
) : ViewModel<Any>() {

    fun onNotificationTypeSelected(type: AllowNotificationsOverlayType) {
        // Sends the enum ordinal, so reordering the AllowNotificationsOverlayType constants
        // changes which overlay is shown.
        val rootDestination = NavigationAction(ShowRandomAllowNotificationOverlay(type.ordinal))

        navigator.navigate(rootDestination)
    }
}
