/*
 * Drives a playground screen that opens overlay dialogs when the view model asks for them. Once
 * the view exists, it subscribes to the view model's action flow and turns each
 * PhoneVerificationEvent into a navigation action through the module's safeNavigate helper. Only
 * ShowGarvaNixOverlayEvent carries data, the username, which is passed on through
 * GarvaNixOverlayDialogAction. The screen also shows whether notifications are enabled, read once
 * when the view is created.
 */
package com.talvilio.android.overlay.playground.model.ui

import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import ui.base.BaseBindingFragment
import com.openrelationship.main.R
import app.overlay.databinding.ButtonOverlayBinding
import navigation.safeNavigate as navigateWithModule
import permissions.NotificationPermissions.areEnabled as isNotificationEnabled
import org.koin.androidx.viewmodel.ext.android.viewModel
import overlay.viewmodels.PhoneVerificationViewModel2
import overlay.viewmodels.PhoneVerificationViewModel2.PhoneVerificationEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class OverlaysPlaygroundFragment : BaseBindingFragment<ButtonOverlayBinding>(R.layout.fragment_overlays_playground) {

    /**
     * Supplied by Koin and scoped to this fragment, its actionFlow is the only source of
     * navigation requests in this class.
     */
    override val viewModel: PhoneVerificationViewModel2 by viewModel()

    /**
     * Subscribing here rather than in onCreate ties collection to the view's lifetime, so a
     * recreated view gets a fresh collector and a destroyed view stops navigating.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handle navigation events
        viewModel.actionFlow
            .onEach { action ->
                when (action) {
                    is PhoneVerificationEvent.OpenSettingsEvent -> findNavController().navigateWithModule(
                        OverlaysPlaygroundFragmentDirections.actionOverlaysPlaygroundFragmentToOptionalUpdateDialog()
                    )

                    is PhoneVerificationEvent.CancelEvent -> findNavController().navigateWithModule(
                        OverlaysPlaygroundFragmentDirections.actionOverlaysPlaygroundFragmentToMandatoryUpdateDialog()
                    )

                    is PhoneVerificationEvent.DismissEvent -> findNavController().navigateWithModule(
                        OverlaysPlaygroundFragmentDirections.actionOverlaysPlaygroundFragmentToAboutMeOverlayDialog()
                    )

                    is PhoneVerificationEvent.ConfirmEvent -> findNavController().navigateWithModule(
                        OverlaysPlaygroundFragmentDirections.actionOverlaysPlaygroundFragmentToFenbeRenOverlayDialog()
                    )

                    is PhoneVerificationEvent.RefreshEvent -> findNavController().navigateWithModule(
                        OverlaysPlaygroundFragmentDirections.actionOverlaysPlaygroundFragmentToZodiacOverlayDialog()
                    )

                    is PhoneVerificationEvent.SubmitEvent -> findNavController().navigateWithModule(
                        OverlaysPlaygroundFragmentDirections.actionOverlaysPlaygroundFragmentToMyInterestsOverlayDialog()
                    )

                    is PhoneVerificationEvent.CloseEvent -> findNavController().navigateWithModule(
                        OverlaysPlaygroundFragmentDirections.actionOverlaysPlaygroundFragmentToTaldeLiaOverlayDialog()
                    )

                    is PhoneVerificationEvent.NoneEvent -> findNavController().navigateWithModule(
                        OverlaysPlaygroundFragmentDirections.actionOverlaysPlaygroundFragmentToAllowNotificationsOverlaysFragment()
                    )

                    is PhoneVerificationEvent.ResetEvent -> findNavController().navigateWithModule(
                        OverlaysPlaygroundFragmentDirections.actionOverlaysPlaygroundFragmentToCydeRixDialog()
                    )

                    is PhoneVerificationEvent.RetryEvent -> findNavController().navigateWithModule(
                        OverlaysPlaygroundFragmentDirections.actionOverlaysPlaygroundFragmentToEmailVerificationOverlayDialog()
                    )

                    is PhoneVerificationEvent.ShowGarvaNixOverlayEvent -> findNavController().navigateWithModule(
                        GarvaNixOverlayDialogAction(action.username)
                    )
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Checked only at view creation, so changing notifications in system settings shows the
        // new status only after the view is created again.
        val notificationStatus = if (isNotificationEnabled(NotificationManagerCompat.from(requireContext()), requireContext())) "ENABLED" else "DISABLED"
        // For example, with notifications on, the text reads "Notification status: ENABLED".
        binding.descriptionText.text = "Notification status: $notificationStatus"
    }
}
