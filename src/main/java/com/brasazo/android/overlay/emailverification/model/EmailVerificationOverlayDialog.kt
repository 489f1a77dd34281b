/*
 * Shows the email verification overlay as a transparent dialog and closes it when its view model
 * asks. The view model comes from Koin and is given to the base class through getViewModel. Once
 * the view exists, the dialog collects the view model's action flow. A Close event dismisses the
 * dialog, and every other event is ignored.
 */
package com.brasazo.android.overlay.emailverification.model

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.brasazo.android.overlay.emailverification.viewModel.EmailVerificationOverlayViewModel
import com.openrelationship.main.R
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import ui.base.BaseBindingDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import bindings.ImageCardBinding

class EmailVerificationOverlayDialog : BaseBindingDialogFragment<ImageCardBinding>(
    R.layout.dialog_email_verification_overlay,
    R.style.TransparentDialogTheme
) {
    /**
     * Koin's viewModel delegate resolves this lazily on first access and ties it to this
     * fragment's ViewModel store.
     */
    private val viewModel by viewModel<EmailVerificationOverlayViewModel>()

    override fun getViewModel(): ViewModel<*> = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection runs in the fragment's lifecycleScope, so it stops when the fragment is
        // destroyed, and it begins only after the base class has set up the view.
        viewModel.actionFlow.onEach { event ->
            when (event) {
                is EmailVerificationOverlayViewModel.UiEvent.Close -> {
                    // dialog is null when the fragment holds no dialog, and the safe call then
                    // skips the dismissal.
                    dialog?.dismiss()
                }
                else -> {}
            }
        }.launchIn(lifecycleScope)
    }
}
