/*
 * Builds the screen as a ComposeView that renders ForgotPasswordScreenWrapper with the Koin view
 * model, the navigation arguments and this fragment's nav controller.
 */
package com.jalriza.soltalia.android.registration.forgotPassword.model.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jalriza.soltalia.android.registration.forgotPassword.viewModel.ForgotPasswordViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the forgot-password screen; its arguments come from ForgotPasswordAction.
 */
class ForgotPasswordFragment : Fragment() {
    /**
     * Resolved lazily from Koin for this fragment, so recompositions and configuration changes
     * reuse one instance.
     */
    private val viewModel: ForgotPasswordViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // requireArguments throws when the fragment has no arguments bundle, so this
                // screen must be opened with its arguments.
                ForgotPasswordScreenWrapper(
                    viewModel = viewModel,
                    args = ForgotPasswordFragmentArgs.fromBundle(requireArguments()),
                    navController = findNavController()
                )
            }
        }
}
