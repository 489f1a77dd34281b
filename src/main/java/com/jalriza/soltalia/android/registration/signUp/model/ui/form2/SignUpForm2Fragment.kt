/*
 * Supplies the second pager page as a ComposeView rendering SignUpForm2Wrapper with this
 * fragment's nav controller; no view model or arguments are resolved here.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui.form2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Page 1 of the sign-up pager: e-mail, username, password, location and terms.
 */
class SignUpForm2Fragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // findNavController throws unless the fragment sits inside a navigation host.
            setContent { SignUpForm2Wrapper(navController = findNavController()) }
        }
}
