/*
 * Shows the photo slider as a Compose screen and passes photo visuals from a shared state holder
 * to the view model. The content is set in onCreateView, and onViewCreated subscribes to both the
 * private and the public visuals flows. The navigation args decide which of the two reaches
 * setPhotoVisuals and give the start position. Collection is tied to the view lifecycle scope, so
 * it stops when the view is destroyed and starts again with each new view.
 */
package com.jalriza.soltalia.android.photos.model.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalriza.soltalia.android.photos.model.ui.photoSlider.MyPhotosSliderWrapper
import com.jalriza.soltalia.android.photos.viewModel.MyPhotosSliderViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import action.ActionSource as AppPhotoStateHolder

class MyPhotosSliderFragment : Fragment() {
    private val viewModel: MyPhotosSliderViewModel by viewModel()
    private val photoStateHolder: AppPhotoStateHolder by inject()
    private val navArgs: MyPhotosSliderFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).also {
            it.setContent {
                MyPhotosSliderWrapper(
                    navController = findNavController(),
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both flows are collected whatever isPrivate is, and each branch ignores the other kind.
        // Nulls are dropped before they reach the view model.
        photoStateHolder.privateVisualsFlow()
            .filterNotNull()
            .onEach {
                if (navArgs.isPrivate) {
                    // Each non-null emission is sent again in full with the same navArgs position.
                    viewModel.setPhotoVisuals(navArgs.position, it)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        photoStateHolder.publicVisualsFlow()
            .filterNotNull()
            .onEach {
                if (!navArgs.isPrivate) {
                    viewModel.setPhotoVisuals(navArgs.position, it)
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

}
