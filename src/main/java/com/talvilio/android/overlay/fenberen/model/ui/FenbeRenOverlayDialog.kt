/*
 * Shows the overlay as a transparent dialog, obtains its view model from Koin and dismisses itself
 * when that view model emits a Dismissed effect.
 */
package com.talvilio.android.overlay.fenberen.model.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import ui.base.BaseBindingDialogFragment
import bindings.CommonItemBinding
import com.talvilio.android.overlay.fenberen.viewModel.FenbeRenOverlayViewModel
import com.openrelationship.main.R
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class FenbeRenOverlayDialog :
    BaseBindingDialogFragment<CommonItemBinding>(R.layout.dialog_ideal_match_overlay, R.style.TransparentDialogTheme, false) {

    private val viewModel: FenbeRenOverlayViewModel by viewModel()

    /**
     * Hands the Koin-provided view model to the base class.
     */
    override fun getViewModel(): ViewModel<*> = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection starts after super.onViewCreated and runs in the fragment's lifecycleScope,
        // so it stops when that scope is cancelled.
        viewModel
            .actionFlow
            .onEach {
                when (it) {
                    is FenbeRenOverlayViewModel.Effect.Dismissed -> dialog?.dismiss()
                }
            }
            .launchIn(lifecycleScope)
    }
}
