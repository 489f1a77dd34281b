/*
 * Hosts the chat screen in a ComposeView that renders ChatScreenWrapper with the fragment's
 * ChatViewModel and NavController. Once the view exists, it resets paging, sets the chat member
 * from the navigation arguments and registers listeners for the results of the more-options and
 * delete dialogs. When the fragment stops, it clears the typing state.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.MoreOptionsResultListener
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose.ChatScreenWrapper
import com.jalriza.soltalia.android.chat.chatMessages.viewModel.ChatViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatFragment: Fragment() {

    private val navArgs by navArgs<ChatFragmentArgs>()

    /**
     * Koin's viewModel() creates this lazily and scopes it to the fragment, so the same instance
     * survives configuration changes.
     */
    val viewModel: ChatViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        val view = ComposeView(context)
        view.setContent {
            ChatScreenWrapper(
                viewModel = viewModel,
                navController = view.findNavController()
            )
        }
        return view
    }

    override fun onStop() {
        super.onStop()
        // Reports that the user is no longer typing, so the typing state does not stay on after
        // the screen is hidden.
        viewModel.updateTyping(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Paging is reset before the member is set, so loading for this member starts from a fresh
        // paging state rather than one left by an earlier chat.
        viewModel.chatRepository.paging.reset()
        viewModel.setChatMember(navArgs.username)
        // The keys must match the ones the dialogs pass to setFragmentResult on the parent
        // fragment manager. With this fragment as lifecycle owner, results arrive only while it is
        // at least started, and the listener is removed when it is destroyed.
        parentFragmentManager.setFragmentResultListener("moreOptionsDialogResultKey", this, MoreOptionsResultListener(this))
        parentFragmentManager.setFragmentResultListener("deleteDialogResultKey", this, ChatFragmentResultListener(this))
    }

}
