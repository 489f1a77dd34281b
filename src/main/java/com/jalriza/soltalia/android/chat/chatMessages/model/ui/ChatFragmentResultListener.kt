package com.jalriza.soltalia.android.chat.chatMessages.model.ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.talvilio.android.analytics.model.popupclick.OverlayRef

/**
 * Casts owner to a different type in each method, so owner must be both types or the call throws
 * ClassCastException.
 */
class ChatFragmentResultListener(val owner: Any) : if_.b_2, FragmentResultListener {

    /**
     * The check and both registrations run under the host's lock, so they happen as one step
     * against other callers locking the host.
     */
    override fun b(listener: if_.a_2) {
        (owner as ff.b_2).let { host -> synchronized(host) { if (host.b is if_.c_2) host.c.add(listener); host.b.b(listener) } }
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) =
        (owner as ChatFragment).run {
            ChatFragment.DEFAULT_VALUE.let {
                with(bundle) {
                    // A missing key or an unknown value does nothing; the left key only logs the
                    // click, while the right key deletes the message.
                    getString("confirmationDialogBundleKey")?.let {
                        when (it) {
                            "confirmationDialogLeftKey" -> { viewModel.analyticsEngine.logOverlayClick(OverlayRef.DELETE_MESSAGE, positive = false) }
                            "confirmationDialogRightKey" -> { viewModel.deleteMessage(DeleteMessageAction(this@run)) }
                        }
                    }
                }
                // Keeps the expression body typed as Unit, as the listener signature needs.
                Unit
            }
        }
}
