/*
 * Dialog fragment for the optional update layout, sharing UpdateOverlayViewModel with its hosting
 * activity. Cancelling the dialog sets the update state to SKIP and navigates to UpdateSkipped. A
 * Dismissed event on the view model's action flow cancels the dialog, which runs that same cancel
 * path.
 */
package com.talvilio.android.updateoverlay.model.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import buttonbinding.ButtonBindingBase
import com.talvilio.android.updateoverlay.viewModel.UpdateOverlayViewModel
import com.openrelationship.main.R
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.navigation.NavigationAction
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.base.BaseBindingDialogFragment

class OptionalUpdateDialog : BaseBindingDialogFragment<ButtonBindingBase>(
    R.layout.dialog_optional_update,
    R.style.TransparentDialogTheme,
    true
) {
    // Shared with the hosting activity
    private val updateOverlayViewModel: UpdateOverlayViewModel by sharedViewModel()

    override fun getViewModel(): ViewModel<*> = updateOverlayViewModel

    /**
     * The state is written before navigation is requested, so it already reads SKIP when
     * navigation runs.
     */
    override fun onCancel(dialog: DialogInterface) {
        updateOverlayViewModel.updateState.value = UpdateOverlay.SKIP
        updateOverlayViewModel.navigator.navigate(NavigationAction(NavigationAction.Destination.UpdateSkipped))
    }

    /**
     * Collection runs in the fragment's lifecycleScope and ends when the fragment is destroyed.
     * Any event other than Dismissed is ignored.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        updateOverlayViewModel.actionFlow.onEach {
                if (it is UpdateOverlayViewModel.UiEvent.Dismissed) {
                    dialog.cancel()
                }
            }
            .launchIn(lifecycleScope)

        return dialog
    }
}
