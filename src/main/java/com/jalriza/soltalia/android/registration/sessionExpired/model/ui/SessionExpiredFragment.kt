/*
 * Shows the session-expired screen, reacting to view model events and sending the password field's
 * Done key to login submission. Events travel from the view model's actionFlow into the fragment.
 * On SubmitLogin the fragment hides the keyboard, and on NavigateBack it navigates up.
 */
package com.jalriza.soltalia.android.registration.sessionExpired.model.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.lifecycle.lifecycleScope
import ui.base.BaseBindingFragment
import com.jalriza.soltalia.android.registration.sessionExpired.viewModel.SessionExpiredViewModel
import soltalia.android.ui.extensions.hideKeyboard
import com.openrelationship.main.R
import app.databinding.SessionExpiredBindingBase
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class SessionExpiredFragment : BaseBindingFragment<SessionExpiredBindingBase>(R.layout.fragment_session_expired) {

    /**
     * Supplied by Koin from sessionExpiredModule.
     */
    override val viewModel: SessionExpiredViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed;
        // other event types are ignored.
        viewModel.actionFlow.onEach { event ->
            when(event) {
                is SessionExpiredViewModel.ViewEvent.SubmitLogin -> hideKeyboard()
                is SessionExpiredViewModel.ViewEvent.NavigateBack -> NavHostFragment.findNavController(this).navigateUp()
                else -> {}
            }


        }.launchIn(viewLifecycleOwner.lifecycleScope)

        binding.passwordInput.setOnEditorActionListener(SessionExpiredEditorActionListener(this))

    }
}
