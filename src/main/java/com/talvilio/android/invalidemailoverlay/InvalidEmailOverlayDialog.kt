/*
 * Shows the invalid-email overlay as a Compose-backed dialog fragment and closes it when its view
 * model sends a dismiss event.
 */
package com.talvilio.android.invalidemailoverlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.openrelationship.main.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the invalid-email overlay (action_global_to_invalidEmailOverlayDialog); it closes once the
 * new address is saved.
 */
class InvalidEmailOverlayDialog : DialogFragment() {
    private val viewModel: InvalidEmailOverlayViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is called in onCreate, before the dialog is built, so the dialog takes the
        // transparent theme and has no title bar.
        setStyle(STYLE_NO_TITLE, R.style.TransparentDialogTheme)
    }

    /**
     * The whole UI is drawn in Compose; this ComposeView is the fragment's only view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { InvalidEmailOverlayWrapper(viewModel) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs in the view lifecycle's scope, so it stops when the view is destroyed
        // and cannot call dismiss after that. Events other than DismissEvent are ignored here.
        viewModel.actionFlow.onEach { event ->
            if (event is InvalidEmailOverlayViewModel.ViewModelEvent.DismissEvent) dismiss()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
