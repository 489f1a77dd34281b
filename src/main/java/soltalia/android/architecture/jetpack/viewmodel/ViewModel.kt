package soltalia.android.architecture.jetpack.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import events.UiEvent

/**
 * Navigation events from this ViewModel go through sendNavigationAction, which drops any call made
 * within 300 ms of the last accepted one.
 */
abstract class ViewModel<TArguments : Any> : androidx.lifecycle.ViewModel() {
    /**
     * With one extra buffer slot, emit does not suspend on a collector that is slow to take one
     * pending action.
     */
    private val actions = MutableSharedFlow<UiEvent>(extraBufferCapacity = 1)
    val actionFlow = actions.filterNotNull()
    private var sendJob: Job? = null

    fun sendNavigationAction(action: UiEvent) {
        // Drop the action while the previous one is still being sent;
        // the job stays active for a short delay after emitting
        if (sendJob?.isActive == true) return
        sendJob = viewModelScope.launch {
            actions.emit(action)
            delay(300)
        }
    }
}
