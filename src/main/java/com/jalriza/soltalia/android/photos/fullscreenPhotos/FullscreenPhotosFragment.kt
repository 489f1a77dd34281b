/*
 * Hosts a Compose fullscreen photo gallery built from the navigation arguments, the Koin view
 * model and the nav controller. The system bars are hidden in onResume and shown again in onPause,
 * so they stay hidden only while this screen is in the foreground. The gallery's trailing callback
 * sets a flag in a bundle the fragment keeps, and publishes that bundle as a fragment result under
 * "full_screen_bundle_key".
 */
package com.jalriza.soltalia.android.photos.fullscreenPhotos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("Unused")
class FullscreenPhotosFragment : Fragment() {

    private val viewModel: FullscreenPhotosViewModel by viewModel()
    private val navArgs: FullscreenPhotosFragmentArgs by navArgs()

    /**
     * This bundle lives as long as the fragment instance, so after the flag is set, later
     * callbacks skip the result. A recreated fragment starts with an empty bundle and can send the
     * result again.
     */
    private val fullScreenBundle = Bundle()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(context = requireContext()).apply {
            setContent {
                val navController = findNavController()
                // The nav controller is looked up when the composition runs, not when the fragment
                // is created.
                FullscreenPhotoGalleryWrapper(
                    args = navArgs,
                    viewModel = viewModel,
                    navController = navController

                ) {
                    // Report the private photos request to the caller only once
                    if (!fullScreenBundle.containsKey("full_screen_is_private_requested_key")){
                        fullScreenBundle.putBoolean("full_screen_is_private_requested_key", true )
                        setFragmentResult("full_screen_bundle_key", fullScreenBundle)
                    }
                }
            }
        }
    }

    /**
     * Shows the bars again so that the screen shown next does not keep them hidden. This is the
     * counterpart of onResume.
     */
    override fun onPause() {
        super.onPause()
        activity?.apply {
            val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)

            windowInsetsController.show(WindowInsetsCompat.Type.systemBars())
        }

    }

    override fun onResume() {
        super.onResume()
        activity?.apply {
            val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)

            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
            // While hidden, a swipe shows the bars for a short time without bringing the layout
            // back from fullscreen.
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

    }
}
