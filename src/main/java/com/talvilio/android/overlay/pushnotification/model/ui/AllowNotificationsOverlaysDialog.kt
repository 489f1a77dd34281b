/*
 * Hosts the overlay in a dialog fragment: it returns a ComposeView that shows
 * AllowNotificationsOverlayScreen with the Koin-provided view model and navigation arguments. It
 * also listens to the view model's events so that a Close sent from either button dismisses the
 * dialog.
 */
package com.talvilio.android.overlay.pushnotification.model.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import ui.base.BaseDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import overlay.viewmodels.AllowNotificationsOverlayViewModel

class AllowNotificationsOverlaysDialog : BaseDialogFragment(false) {

    private val viewModel: AllowNotificationsOverlayViewModel by viewModel()
    private val args: AllowNotificationsOverlaysDialogArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AllowNotificationsOverlayScreen(viewModel, args)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to the fragment's lifecycleScope and starts once the view exists, so
        // Close events sent by the click handlers reach this listener and dismiss the dialog.
        viewModel.events.onEach {
            when (it) {
                is AllowNotificationsOverlayViewModel.Event.Close -> {
                    dialog?.dismiss()
                }
            }

        }.launchIn(lifecycleScope)
    }
}
