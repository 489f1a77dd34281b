/*
 * Shows the delete-account overlay as a transparent dialog, takes its view model from Koin and
 * hands it to the base fragment through getViewModel. From onViewCreated it listens to the view
 * model's action flow and either closes itself or, after a failed deletion, closes and shows an
 * error toast.
 */
package com.brasazo.android.overlay.deleteaccount.model

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import bindings.CommonItemBinding
import com.brasazo.android.overlay.deleteaccount.viewModel.DeleteAccountOverlayViewModel
import com.openrelationship.main.R
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.toasts.ToastBuilder
import events.UiEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BaseBindingDialogFragment

/**
 * Overlay dialog for deleting the account; reacts to the events of its view model.
 */
class DeleteAccountOverlayDialog : BaseBindingDialogFragment<CommonItemBinding>(
    R.layout.dialog_delete_account_overlay,
    R.style.TransparentDialogTheme
) {

    /**
     * Resolved lazily by Koin on first access, so getViewModel and onViewCreated share the same
     * instance.
     */
    private val viewModel: DeleteAccountOverlayViewModel by viewModel()

    override fun getViewModel(): ViewModel<*> {
        return viewModel
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Collected in the fragment's lifecycleScope, so the subscription lasts until the fragment
        // itself is destroyed, not just its view.
        viewModel.actionFlow
            .onEach { event: UiEvent ->
                when (event) {
                    is DeleteAccountOverlayViewModel.Event.Dismiss -> {
                        dialog?.dismiss()
                    }

                    is DeleteAccountOverlayViewModel.Event.ShowError -> {
                        // The dialog is closed first, and the toast is built from the hosting
                        // activity; requireActivity throws if the fragment is no longer attached.
                        dialog?.dismiss()
                        ToastBuilder.show(
                            activity = requireActivity(),
                            toastLayout = R.layout.toast_delete_account_error
                        )
                    }
                }
            }
            .launchIn(lifecycleScope)
    }
}
