/*
 * Holds the delete-account screen state as flows and runs the deletion. The check box sets
 * enabled, from which alpha is derived. A delete click while unchecked raises confirmRequested,
 * which switches buttonColor to the error color. A click while checked logs an analytics event and
 * asks the repository to delete, then either navigates to logout or emits ShowError for the dialog
 * to handle.
 */
package com.brasazo.android.overlay.deleteaccount.viewModel

import androidx.lifecycle.viewModelScope
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import com.brasazo.android.overlay.deleteaccount.data.DeleteAccountRepository
import com.openrelationship.main.R
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.navigation.NavigationAction
import events.UiEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import navigation.NavigationDispatcher

/**
 * Controls the logic of the DeleteAccountOverlayDialog.
 */
class DeleteAccountOverlayViewModel(
    private val repository: DeleteAccountRepository,
    private val navigator: NavigationDispatcher,
    private val analytics: AnalyticsEngine
) : ViewModel<Any>() {

    /**
     * Events read by the dialog: Dismiss closes it, and ShowError closes it and shows an error
     * toast.
     */
    sealed class Event : UiEvent() {
        /**
         * Close this dialog.
         */
        object Dismiss : Event()
        object ShowError : Event()
    }

    private val enabled = MutableStateFlow(false)
    /**
     * Started eagerly with 0.4 as the initial value, which matches the false starting state, so
     * readers get a value at once; checking the box moves it to 1.
     */
    val alpha: StateFlow<Float> = enabled
        .map { if (it) 1F else  0.4F }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = 0.4F
        )

    private val confirmRequested = MutableStateFlow(false)
    /**
     * Read-only view of confirmRequested. Once it is true it stays true, since onDeleteButtonClick
     * is its only writer and only ever sets true.
     */
    val confirmation: StateFlow<Boolean> = confirmRequested

    val buttonColor: StateFlow<Int> = confirmation
        .map { if (it) R.color.delete_account_error else R.color.actionButtonColor }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = R.color.actionButtonColor
        )

    /** The "I understand" check box: deletion is enabled only while it is checked. */
    fun onChangeChecked(checked: Boolean) {
        enabled.value = checked
    }

    /**
     * Perform account removal request if it's confirmed, request confirmation otherwise.
     */
    fun onDeleteButtonClick() {
        // The flag is read at click time, before the coroutine starts, so unchecking afterwards
        // does not stop a deletion already under way.
        if (enabled.value) {
            viewModelScope.launch {
                analytics.logOverlayClick(OverlayRef.DELETE_ACCOUNT, positive = true)
                if (repository.deleteAccount()) {
                    navigator.navigate(NavigationAction(NavigationAction.Action.Logout(false)))
                } else {
                    sendNavigationAction(Event.ShowError)
                }
            }
        } else {
            confirmRequested.value = true
        }
    }
}
