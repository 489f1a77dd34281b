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

/**
 * Settings screen hosted in a fragment; two separate ComposeViews keep the logout dialog layered
 * apart from the settings content.
 */
class SettingsFragment : BaseBindingFragment<FragmentProfileSettingsBinding>(
    R.layout.fragment_profile_settings,
) {
    override val viewModel: SettingsViewModel by viewModel()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Must run first so the base class has the binding ready before the ComposeViews are
        // accessed.
        super.onViewCreated(view, savedInstanceState)

        binding.settingsComposeView.setContent {
            AccountSettingsScreen(
                viewModel = viewModel,
                navController = findNavController(),
            )
        }

        binding.logoutDialogComposeView.setContent {
            // The dialog shows while loading is true; collecting with lifecycle stops updates
            // while the view is below started.
            val loadingState = viewModel.loading.collectAsStateWithLifecycle()
            val isLoadingState =
                viewModel.isLoading.collectAsStateWithLifecycle(initialValue = false)
            // The feature flag drives dark mode for the dialog only, defaulting to light until the
            // flow emits.
            val featureEnabledState =
                viewModel.featureEnabled.collectAsStateWithLifecycle(initialValue = false)
            // Dismiss and cancel share one handler so both paths leave the view model in the same
            // state.
            LogoutDialogComposable(
                visible = loadingState.value,
                isDarkMode = featureEnabledState.value,
                title = R.string.logout_dialog_title,
                negativeButtonRes = R.string.cancel,
                positiveButtonRes = R.string.logout_dialog_positive_button_text,
                onDismiss = {
                    viewModel.handleCancel()
                },
                onCancel = {
                    viewModel.handleCancel()
                },
                onLogout = {
                    // Hide the dialog before starting the logout
                    viewModel.loading.value = false
                    viewModel.handleLogOut()
                },
                isLoading = isLoadingState.value,
                onCheckedChange = {
                    viewModel.logoutOptionChecked.value = it
                },
            )
        }
    }
}
