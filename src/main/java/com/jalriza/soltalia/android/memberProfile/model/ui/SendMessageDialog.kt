/*
 * Shows a non-cancelable send-message dialog and fills its view model from the navigation
 * arguments. It then reacts to view model events. A SendMessage event returns the text as a
 * fragment result under sendMessageDialogResultKey and then dismisses the dialog. An Idle event
 * only dismisses it.
 */
package com.jalriza.soltalia.android.memberProfile.model.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.jalriza.soltalia.android.memberProfile.viewModel.MemberProfileViewModel2 as SendMessageViewModel
import com.openrelationship.main.R
import databinding.DialogSendMessageBinding as MemberProfileFragmentSendMessageDialogBinding
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.base.BaseBindingDialogFragment

class SendMessageDialog : BaseBindingDialogFragment<MemberProfileFragmentSendMessageDialogBinding>(
    layoutId = R.layout.dialog_send_message,
    themeId = R.style.TransparentDialogTheme,
    cancelable = false
) {

    private val viewModel: SendMessageViewModel by viewModel()
    private val navArgs: SendMessageDialogArgs by navArgs()

    override fun getViewModel(): ViewModel<*> = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //setup view model
        viewModel.username.value = navArgs.username
        viewModel.pageCounter = navArgs.userId

        viewModel.actionFlow
            .onEach { action ->
                when (action) {
                    is SendMessageViewModel.Event.Idle -> {
                        // Dismissing here produces no fragment result, so no message is sent.
                        dialog?.dismiss()
                    }
                    is SendMessageViewModel.Event.SendMessage -> {
                        // This key must match the one ForwardingCallback reads, otherwise the
                        // listener gets null and sends nothing.
                        val result = bundleOf("sendMessageDialogBundleKey" to action.message)
                        setFragmentResult("sendMessageDialogResultKey", result)
                        dialog?.dismiss()
                    }
                }
            }
            .launchIn(lifecycleScope)
    }
}
