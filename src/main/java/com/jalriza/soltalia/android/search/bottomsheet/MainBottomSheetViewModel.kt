/*
 * Holds notification counts and a profile photo URL as observable state for the bottom sheet. The
 * counts start from the counter's current snapshot and then follow its updates. The URL follows
 * the user repository and skips null states. Both collections run in viewModelScope and stop when
 * the view model is cleared.
 */
package com.jalriza.soltalia.android.search.bottomsheet

import androidx.lifecycle.viewModelScope
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.data.user.data.UserDataRepository
import soltalia.android.architecture.extensions.ensureHttps
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.NavigationDispatcher
import counters.NotificationCounter
import counters.NotificationCounts as NotificationState
import tracking.Tracker

class MainBottomSheetViewModel(
    val navigator: NavigationDispatcher,
    resourceHelper: ResourceHelper,
    notificationCounter: NotificationCounter,
    val playgroundSettings: Tracker,
    val analytics: AnalyticsEngine,
    repository: UserDataRepository
) : ViewModel<Any>() {

    private val state = MutableStateFlow(NotificationState(0))

    val stateFlow = state

    val title = MutableStateFlow<String>("")

    init {
        // Seeding from the snapshot lets observers see real counts before the first update
        // arrives, instead of the zero placeholder.
        state.value = notificationCounter.counts().value

        notificationCounter.updates()
            .onEach { state.value = it }
            .launchIn(viewModelScope)

        repository.state
            .filterNotNull()
            .onEach {
                // title gets the profileSquare500 photo URL after ensureHttps; any null link in
                // the chain hands null to ensureHttps.
                title.value = it.profilePhoto?.photoUrl?.profileSquare500.ensureHttps()
            }
            .launchIn(viewModelScope)

        val half = resourceHelper.resources.displayMetrics.heightPixels / 2
    }
}
