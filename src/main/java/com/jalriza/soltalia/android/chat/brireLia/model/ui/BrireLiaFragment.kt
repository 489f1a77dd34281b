package com.jalriza.soltalia.android.chat.brireLia.model.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.jalriza.soltalia.android.chat.brireLia.viewModel.BrireLiaViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Hosts the Compose chat inbox inside a fragment-based screen.
 */
class BrireLiaFragment : Fragment() {

    private val viewModel: BrireLiaViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // A fresh ComposeView is built on each onCreateView, so the composition follows the
        // fragment's view lifecycle, not the fragment instance.
        return ComposeView(requireContext()).apply {
            setContent {
                BrireLiaScreenWrapper(
                    navController = findNavController(),
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // As the chat's fragment does: paging starts over on every view creation, before the
        // inbox's pagination listener first reads whether the last page is loaded.
        viewModel.brireLiaRepository.paginator.reset()
    }
}
