/*
 * Hosts the account settings screen and a logout confirmation dialog as two Compose views inside a
 * data-bound fragment layout. Both views share one SettingsViewModel. The dialog takes its
 * visibility from logoutRequested and its checkbox from logoutOptionChecked. User choices are
 * written back to those same state fields or passed to handleCancel and handleLogOut.
 */
package com.jalriza.soltalia.android.settings.settings.model.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import ui.base.BaseBindingFragment
import com.jalriza.soltalia.android.settings.settings.model.ui.compose.AccountSettingsScreen
import com.jalriza.soltalia.android.settings.settings.viewModel.SettingsViewModel
import com.openrelationship.main.R
import databinding.FragmentProfileSettingsBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment : BaseBindingFragment<FragmentProfileSettingsBinding>(
    R.layout.fragment_profile_settings,
) {
    /**
     * Koin's viewModel delegate scopes this instance to the fragment, so it survives configuration
     * changes.
     */
    override val viewModel: SettingsViewModel by viewModel()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The settings screen gets the fragment's nav controller so it can navigate from inside
        // Compose.
        binding.settingsComposeView.setContent {
            AccountSettingsScreen(
                viewModel = viewModel,
                navController = findNavController(),
            )
        }

        binding.logoutDialogComposeView.setContent {
            // The dialog shows while a logout is requested; collecting with lifecycle stops updates
            // while the view is below started.
            val loadingState = viewModel.logoutRequested.collectAsStateWithLifecycle()
            // Drives the dialog checkbox; updateFromAll below writes each toggle back into the
            // same state, which recomposes the checkbox.
            val fromAllState = viewModel.logoutOptionChecked.collectAsStateWithLifecycle()
            LogoutDialogComposable(
                dialogVisibility = loadingState.value,
                title = R.string.logout_dialog_title,
                firstButtonText = R.string.cancel,
                secondButtonText = R.string.logout_dialog_positive_button_text,
                onDismiss = {
                    viewModel.handleCancel()
                },
                firstButtonClick = {
                    viewModel.handleCancel()
                },
                secondButtonClick = {
                    // Hide the dialog before starting the logout
                    viewModel.logoutRequested.value = false
                    viewModel.handleLogOut()
                },
                fromAllChecked = fromAllState.value,
                isCheckedVisible = true,
                updateFromAll = {
                    viewModel.logoutOptionChecked.value = it
                },
            )
        }
    }
}
