/*
 * Exposes the update checker's state to the UI. While this view model lives, it records a skipped
 * update in the checker's preferences. When the user asks to update, it logs a positive overlay
 * click and then dispatches two navigation actions.
 */
package com.talvilio.android.updateoverlay.viewModel

import androidx.lifecycle.viewModelScope
import updates.UpdateOverlayChecker
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import com.talvilio.android.updateoverlay.model.ui.UpdateOverlay
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.navigation.NavigationAction
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.NavigationDispatcher
import events.UiEvent as BaseUiEvent

class UpdateOverlayViewModel(
    private val store: UpdateOverlayChecker,
    val navigator: NavigationDispatcher,
    private val analytics: AnalyticsEngine
) : ViewModel<Any>() {
    /**
     * The init collector and any UI observer read this same flow from the checker.
     */
    val updateState = store.state

    init {
        // Once the user skips the update, remember it and reset the skip counter
        updateState.filter { it == UpdateOverlay.SKIP }.onEach {
            store.preferencesHelper.apply {
                isUpdateSkipped = true
                skipUpdateCount = 0
            }
        }.launchIn(viewModelScope)
    }

    fun onUpdateRequested() {
        analytics.logOverlayClick(OverlayRef.UPDATE_REQ, positive = true)

        // The back-stack clear is dispatched before the next destination, so these two calls must
        // stay in this order.
        navigator.navigate(NavigationAction(NavigationAction.Destination.ClearBackStack))
        navigator.navigate(NavigationAction(NavigationAction.Destination.NextNavGfAppNav))
    }

    sealed class UiEvent: BaseUiEvent() {
        object Dismissed: UiEvent()
    }

}
