/*
 * Hosts the Compose login screen inside a Fragment by returning a ComposeView as the fragment's
 * view.
 */
package com.jalriza.soltalia.android.registration.login.model.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

class LoginFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // findNavController throws unless this fragment sits in a navigation host, so the
                // screen must be opened through a nav graph.
                LoginScreenWrapper(
                    navController = findNavController()
                )
            }
        }
    }
}
