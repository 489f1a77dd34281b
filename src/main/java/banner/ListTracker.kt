package banner

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.openrelationship.main.R
import com.talvilio.android.analytics.model.AnalyticsEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import navigation.NavigationDispatcher
import soltalia.android.ui.notificationBanner.model.NotificationBannerVisual
import soltalia.android.architecture.helpers.PreferencesHelper

/**
 * The "turn on notifications" banner's controller: the banner shows while the system blocks this
 * app's notifications and the user has not closed it (the stored preference).
 */
class ListTracker internal constructor(
    val analytics: AnalyticsEngine,
    val navigation: NavigationDispatcher,
    @get:JvmName("getPreferencesHelper") internal val preferences: PreferencesHelper,
    private val context: Context,
    private val scope: CoroutineScope
) {
    private val _visual = MutableStateFlow(NotificationBannerVisual(0))
    val visual: StateFlow<NotificationBannerVisual> = _visual.asStateFlow()

    // The banner re-checks on resume only while shown, so the first state is checked here.
    init {
        onResume()
    }

    /** Re-checks on each resume, since notifications may have been allowed in system settings meanwhile. */
    fun onResume() {
        updateVisibility(preferences.isVisibleInCurrentScreen)
    }

    /** Nothing is held while paused; the next resume checks again. */
    fun onPause() = Unit

    /** Shows the banner only when [visible] and the system still blocks notifications. */
    fun updateVisibility(visible: Boolean) {
        val show = visible && !NotificationManagerCompat.from(context).areNotificationsEnabled()
        _visual.value = NotificationBannerVisual(if (show) R.drawable.ic_notifications_logo else 0)
    }
}
