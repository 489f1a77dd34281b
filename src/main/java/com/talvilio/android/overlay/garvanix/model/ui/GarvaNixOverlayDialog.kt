/*
 * Shows a dialog fragment with the dialog_chat_match_overlay layout and a transparent theme,
 * backed by a GarvaNixOverlayViewModel from Koin. Once the view is created, it passes the username
 * from its navigation arguments to the view model. It then collects the view model's action flow
 * and dismisses itself on Close.
 */
package com.talvilio.android.overlay.garvanix.model.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import ui.base.BaseBindingDialogFragment
import com.talvilio.android.overlay.garvanix.viewModel.GarvaNixOverlayViewModel
import com.openrelationship.main.R
import app.garvanix.databinding.GarvaNixOverlayBinding2 as DialogGarvaNixOverlayBinding
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class GarvaNixOverlayDialog: BaseBindingDialogFragment<DialogGarvaNixOverlayBinding>(
    R.layout.dialog_chat_match_overlay,
    R.style.TransparentDialogTheme,
    false
) {
    private val viewModel: GarvaNixOverlayViewModel by viewModel()
    private val navArgs: GarvaNixOverlayDialogArgs by navArgs()

    /**
     * Hands the same view model instance to the base class through its general ViewModel type.
     */
    override fun getViewModel(): ViewModel<*> = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navArgs reads the fragment's arguments through fromBundle on this first access, so a
        // missing username throws here.
        viewModel.setUsername(navArgs.username)
        viewModel.actionFlow
            .onEach {
                when (it) {
                    is GarvaNixOverlayViewModel.GarvaNixAction.Close -> {
                        // dialog is null if no dialog has been created yet, and the safe call then
                        // does nothing.
                        dialog?.dismiss()
                    }
                }
            }
            .launchIn(lifecycleScope)
    }
}
