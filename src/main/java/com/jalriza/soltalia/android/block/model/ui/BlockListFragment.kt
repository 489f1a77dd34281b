/*
 * Hosts the blocked-members Compose screen inside a fragment, returning a ComposeView whose
 * content is the screen wrapper wired to this fragment's navigation controller.
 */
package com.jalriza.soltalia.android.block.model.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

class BlockListFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireContext throws if the fragment is not attached when its view is created.
        return ComposeView(requireContext()).apply {
            setContent {
                BlockListScreenWrapper(
                    navController = findNavController(),
                )
            }
        }
    }
}
