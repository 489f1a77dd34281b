/*
 * Hosts the member profile screen, whose UI is drawn in Compose. This fragment copies the
 * navigation arguments into the shared MemberProfileViewModel and turns the view model's one-off
 * view events into navigation, dialogs and toasts. On view creation it sets the username only when
 * none is stored yet, listens for fragment results from the full-screen photos and send-message
 * dialog, and collects actionFlow while the view exists. Toasts shown here are registered with the
 * injected Toaster so later events can cancel them.
 */
package com.jalriza.soltalia.android.memberProfile.model.ui

import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.jalriza.soltalia.android.memberProfile.model.ui.compose.MemberProfileWrapper
import com.jalriza.soltalia.android.memberProfile.viewModel.MemberProfileViewModel
import com.google.android.material.button.MaterialButton
import com.openrelationship.main.R
import soltalia.android.ui.toasts.Toaster
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.safeNavigate
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MemberProfileFragment : Fragment() {

    /**
     * Public so its fields (showPrevNext, openFromChat, usernameFlow, profile) can be written
     * directly from onViewCreated.
     */
    val viewModel by viewModel<MemberProfileViewModel>()

    private val navArgs by navArgs<MemberProfileFragmentArgs>()

    private val toaster by inject<Toaster>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                MemberProfileWrapper(navController = findNavController())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.isActive = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.apply {
            showPrevNext = navArgs.showPrevNext
            openFromChat = navArgs.openFromChat
        }

        // Arguments are applied only when no username is stored yet, so a recreated view over a
        // retained view model keeps its current username instead of resetting it from navArgs.
        if (viewModel.usernameFlow.value.isNullOrEmpty()) {
            val username = navArgs.username
            // A blank username selects the signed-in user's own profile, which is mapped straight
            // from the repository's current state; if that state is null, profile is left as it
            // was. The blank value is still stored in usernameFlow below.
            if (username.isBlank()) {
                // Get current user
                val user = viewModel.userRepository.state.value
                user?.let {
                    viewModel.profile.value = viewModel.mapper.toProfile(it)
                }
            }
            viewModel.usernameFlow.value = username
        }

        // Only a true flag under the private-request key triggers requestZensaZa; a bundle without
        // that key reads as false and does nothing.
        setFragmentResultListener("full_screen_bundle_key") { _, bundle ->
            bundle.getBoolean("full_screen_is_private_requested_key").let {
                if (it) {  // Requested private photo
                    viewModel.requestZensaZa()
                }
            }
        }

        // Events are collected in the view lifecycle scope, so collection stops when the view is
        // destroyed and starts again with the next view.
        viewModel.actionFlow.onEach {
            when (it) {
                is MemberProfileViewModel.ViewEvent.NavigateBack -> {
                    toaster.cancelAll()
                    findNavController().navigateUp()
                }
                is MemberProfileViewModel.ViewEvent.ToFullscreenPhoto -> {
                    findNavController()
                        .safeNavigate(MemberProfileFragmentDirections.toFullscreenPhotos(fullscreenPhotos = it.fullscreenPhotos))
                }
                is MemberProfileViewModel.ViewEvent.RejectedByUser -> {
                    Toast.makeText(context, R.string.profile_match_rejected_by_user, Toast.LENGTH_LONG).show()
                }
                is MemberProfileViewModel.ViewEvent.AskForPhoto -> {
                    val navController = findNavController()
                    val username = it.username
                    // Navigating only when the current destination owns this action avoids the
                    // exception NavController throws for an unknown action, for example when a
                    // repeated event arrives after the dialog is already open.
                    if (navController.currentDestination?.getAction(R.id.action_memberProfileFragment_to_sendMessageDialog) != null) {
                        val bundle = bundleOf(
                            "username" to username,
                            "userId" to it.userId
                        )
                        navController.navigate(
                            R.id.action_memberProfileFragment_to_sendMessageDialog,
                            bundle
                        )
                    }
                }
                is MemberProfileViewModel.ViewEvent.ShowPopup -> {
                    val context = requireContext()
                    (LayoutInflater.from(context).inflate(R.layout.colored_toast, null) as MaterialButton).apply {
                        setText(it.messageRes)
                        backgroundTintList = ContextCompat.getColorStateList(context, it.colorRes)
                    }.also { button ->
                        Toast(context).apply {
                            // Moves the toast 48dp above centre; at density 2.0 the offset is -96
                            // px.
                            setGravity(Gravity.CENTER_VERTICAL, 0, (-48 * Resources.getSystem().displayMetrics.density).toInt())
                            duration = Toast.LENGTH_SHORT
                            setView(button)
                            show()
                            // Kept in the Toaster list so cancelAll on NavigateBack or Refresh can
                            // dismiss it early.
                            toaster.toasts.add(this)
                        }
                    }
                }
                is MemberProfileViewModel.ViewEvent.Refresh -> {
                    toaster.cancelAll()
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // With this fragment as lifecycle owner, results reach ForwardingCallback only while the
        // fragment is at least started.
        parentFragmentManager.setFragmentResultListener("sendMessageDialogResultKey", this,
            ForwardingCallback(this)
        )
    }
}
