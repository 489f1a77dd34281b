/*
 * Shows the about-me overlay as a dialog fragment on a transparent theme. It gets its view model
 * from Koin, hands it to the base class and closes the dialog when the view model reports a
 * positive click.
 */
package com.talvilio.android.aboutmeoverlay.model.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import bindings.CommonItemBinding
import com.openrelationship.main.R
import com.talvilio.android.aboutmeoverlay.viewModel.AboutMeOverlayViewModel
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BaseBindingDialogFragment

class AboutMeOverlayDialog :
    BaseBindingDialogFragment<CommonItemBinding>(R.layout.dialog_about_me_overlay, R.style.TransparentDialogTheme, false) {
    private val viewModel: AboutMeOverlayViewModel by viewModel()

    override fun getViewModel(): ViewModel<*> = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs in the fragment's lifecycleScope, so it ends when the fragment is
        // destroyed. The dialog is nullable, so dismissal is skipped when none exists.
        viewModel.actionFlow.onEach {
            when (it) {
                is AboutMeOverlayViewModel.UiEvent.PositiveClick -> dialog?.dismiss()
            }
        }.launchIn(lifecycleScope)
    }
}
