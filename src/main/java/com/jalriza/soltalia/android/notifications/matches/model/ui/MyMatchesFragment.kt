/*
 * Shows the my-matches Compose screen inside a fragment. onCreateView returns a ComposeView whose
 * content is MyMatchesScreenWrapper, given this fragment's NavController.
 */
package com.jalriza.soltalia.android.notifications.matches.model.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

class MyMatchesFragment: Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // findNavController requires this fragment to be hosted by a NavHostFragment.
                MyMatchesScreenWrapper(navController = findNavController())
            }
        }
    }
}
