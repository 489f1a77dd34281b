/*
 * Supplies the first pager page as a ComposeView rendering SignUpForm1Wrapper with this fragment's
 * nav controller; no view model or arguments are resolved here.
 */
package com.jalriza.soltalia.android.registration.signUp.model.ui.form1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/**
 * Page 0 of the sign-up pager: who you are and who you want to meet.
 */
class SignUpForm1Fragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // findNavController throws unless the fragment sits inside a navigation host.
            setContent { SignUpForm1Wrapper(navController = findNavController()) }
        }
}
