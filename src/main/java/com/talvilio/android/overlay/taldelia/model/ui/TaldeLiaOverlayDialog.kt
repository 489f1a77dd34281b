/*
 * Shows a dialog fragment that plays a video bundled with the app, with playback controls, and
 * closes the dialog when its view model emits a dismiss event. The view model comes from Koin and
 * is handed to the base class through getViewModel. Events are collected on the fragment's
 * lifecycleScope.
 */
package com.talvilio.android.overlay.taldelia.model.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import androidx.lifecycle.lifecycleScope
import com.openrelationship.main.R
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import ui.base.BaseBindingDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import taldelia.databinding.VideoOverlayBinding as DialogTaldeLiaOverlayBinding
import overlay.SpeedMatchOverlayState as TaldeLiaOverlayState
import org.koin.androidx.viewmodel.ext.android.viewModel

class TaldeLiaOverlayDialog :
    BaseBindingDialogFragment<DialogTaldeLiaOverlayBinding>(R.layout.dialog_speed_match_overlay, R.style.TransparentDialogTheme, false) {
    // View Models
    private val viewModel: TaldeLiaOverlayState by viewModel()

    override fun getViewModel(): ViewModel<*> = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load Media
        val uri = Uri.parse("android.resource://${requireContext().packageName}/${R.raw.taldelia_runner}")
        getBinding().videoView.setVideoURI(uri)
        // Create media controller
        val mediaController = MediaController(requireContext())
        getBinding().videoView.setMediaController(mediaController)
        // Playback starts as soon as the view exists, without waiting for user input.
        getBinding().videoView.start()

        // Observe events
        viewModel.events
            .onEach {
                // Collection starts at launchIn and ends when lifecycleScope is cancelled, so
                // events stop being handled once the fragment is destroyed.
                when (it) {
                    is TaldeLiaOverlayState.Event.Dismiss -> {
                        // Any event other than Dismiss falls through to the empty branch and is
                        // ignored.
                        dialog?.cancel()
                    }
                    else -> {}
                }
            }
            .launchIn(lifecycleScope)

    }
}
