/*
 * Hosts the profile screen as Compose content and turns view-model actions into navigation.
 * onCreateView builds a ComposeView that shows ProfileScreenWrapper with the fragment's
 * NavController. onViewCreated then collects the view model's action flow and routes the
 * edit-profile action to its destination with the chosen section.
 */
package com.jalriza.soltalia.android.settings.profile.model.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.jalriza.soltalia.android.settings.profile.viewModel.ProfileViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import navigation.safeNavigate as navigateTo
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : Fragment() {
    /**
     * Resolved lazily through Koin on first access, which happens in onViewCreated.
     */
    private val viewModel by viewModel<ProfileViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View  {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                ProfileScreenWrapper(navController = findNavController())
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.actionFlow.onEach { action ->
            when (action) {
                is ProfileViewModel.Action.NavigateToEditProfile -> {
                    findNavController().navigateTo(
                        ProfileFragmentDirections.actionProfileFragmentToEditProfile(action.section)
                    )
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
