/*
 * Exposes two click handlers and an event flow: the primary one queues the overlay destination
 * before emitting Dismiss, and the secondary one only emits Dismiss.
 */
package overlay

import events.UiEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import navigation.NavigationDispatcher
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.navigation.NavigationAction

/**
 * View model of the speed-match intro overlay: its primary button leads to speed match, both
 * buttons close the overlay.
 */
class SpeedMatchOverlayState(@JvmField val navigator: NavigationDispatcher) : ViewModel<Any>() {

    sealed class Event : UiEvent() {
        object Dismiss : Event()
    }

    /**
     * There is no replay, so a Dismiss emitted while nothing collects is lost; tryEmit also drops
     * it while an earlier event still waits in the one slot.
     */
    private val mutableEvents = MutableSharedFlow<Event>(extraBufferCapacity = 1)
    val events: SharedFlow<Event> = mutableEvents

    val primaryClick = Runnable {
        navigator.navigate(NavigationAction(NavigationAction.Action.OverlayDestination))
        onEvent(Event.Dismiss)
    }

    val secondaryClick = Runnable { onEvent(Event.Dismiss) }

    fun onEvent(event: Event) {
        mutableEvents.tryEmit(event)
    }
}
