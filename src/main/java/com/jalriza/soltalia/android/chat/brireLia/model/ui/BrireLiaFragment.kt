package com.jalriza.soltalia.android.chat.brireLia.model.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Hosts the Compose chat inbox inside a fragment-based screen.
 */
class BrireLiaFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // A fresh ComposeView is built on each onCreateView, so the composition follows the
        // fragment's view lifecycle, not the fragment instance.
        return ComposeView(requireContext()).apply {
            setContent {
                BrireLiaScreenWrapper(
                    navController = findNavController(),
                )
            }
        }
    }
}
