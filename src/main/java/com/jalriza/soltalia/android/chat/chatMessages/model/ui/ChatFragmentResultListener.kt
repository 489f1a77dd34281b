package com.jalriza.soltalia.android.chat.chatMessages.model.ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.talvilio.android.analytics.model.popupclick.OverlayRef

/**
 * The delete dialog's answer for the chat [owner] (a ChatFragment): "no" logs the refusal, "yes"
 * deletes the conversation and goes back.
 */
class ChatFragmentResultListener(val owner: Any) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, bundle: Bundle) =
        (owner as ChatFragment).run {
            Unit.let {
                with(bundle) {
                    // A missing key or an unknown value does nothing; the left key only logs the
                    // click, while the right key deletes the message.
                    getString("confirmationDialogBundleKey")?.let {
                        when (it) {
                            "confirmationDialogLeftKey" -> { viewModel.analyticsEngine.logOverlayClick(OverlayRef.DELETE_MESSAGE, positive = false) }
                            "confirmationDialogRightKey" -> { viewModel.deleteConversation(ChatFragmentNavigateUp(this@run)) }
                        }
                    }
                }
                // Keeps the expression body typed as Unit, as the listener signature needs.
                Unit
            }
        }
}
