/*
 * Shows a transparent dialog backed by a Koin-provided view model and reacts to the events that
 * view model emits. Collection of actionFlow starts in onViewCreated and runs in the fragment's
 * lifecycleScope, so it stops when the fragment is destroyed. An email change hides the keyboard,
 * closes the dialog and shows a success toast, while a cancel only closes it.
 */
package com.talvilio.android.cyderix.model.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.talvilio.android.cyderix.viewModel.CydeRixViewModel
import soltalia.android.ui.extensions.hideKeyboard
import com.openrelationship.main.R
import cyderix.FragmentCydeRixBinding as DialogCydeRixBinding
import ui.base.BaseBindingDialogFragment
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.toasts.showToast
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class CydeRixDialog :
    BaseBindingDialogFragment<DialogCydeRixBinding>(
        layoutId = R.layout.dialog_new_email_overlay,
        themeId = R.style.TransparentDialogTheme,
        false,
    ) {

    private val viewModel by viewModel<CydeRixViewModel>()

    override fun getViewModel(): ViewModel<*> = viewModel
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.actionFlow.onEach {
            when(it){
                is CydeRixViewModel.ViewEvent.EmailChanged -> {
                    hideKeyboard()
                    // Safe-call means nothing is dismissed when the fragment has no dialog.
                    dialog?.dismiss()
                    // requireActivity throws if the fragment is no longer attached to an activity
                    // when this event arrives.
                    R.layout.toast_new_email_success.also { layoutId ->
                        showToast(
                            context = requireActivity(),
                            layoutId = layoutId
                        )
                    }
                }
                is CydeRixViewModel.ViewEvent.Cancelled -> {
                    dialog?.dismiss()
                }
            }
        }.launchIn(lifecycleScope)
    }
}
