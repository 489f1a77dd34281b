/*
 * Hosts a Compose screen for a match result and connects it to ItsAMatchViewModel. The navigation
 * argument is handed to the view model in onCreate, before onCreateView builds the UI. The UI
 * redraws from the view model's state flow and sends back, chat and member-profile taps to view
 * model methods. One-off events return through a separate flow, which this fragment turns into
 * navigation.
 */
package com.jalriza.soltalia.android.its_a_match.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import itsamatch.ItsAMatchViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class ItsAMatchFragment : Fragment() {

    private val viewModel: ItsAMatchViewModel by viewModel()
    private val args: ItsAMatchFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the view model has it before any compose callback can fire.
        viewModel.isFromProfile = args.isFromProfile
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            // Frees the composition when the fragment's view lifecycle is destroyed, which fits
            // fragments whose view is recreated while the fragment lives.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // Collection stops below STARTED, and each new state causes a recomposition.
            val visual by viewModel.stateFlow.collectAsStateWithLifecycle()

            Column(modifier = Modifier.fillMaxSize()) {
                ItsAMatchCompose(visual, viewModel::navigateBack, viewModel::navigateToChat, viewModel::navigateToMemberProfile)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle scope, so collection ends with the view and restarts when
        // onViewCreated runs again.
        viewModel.events
            .onEach {
                when (it) {
                    is ItsAMatchViewModel.Event.NavigateBack -> findNavController().navigateUp()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
