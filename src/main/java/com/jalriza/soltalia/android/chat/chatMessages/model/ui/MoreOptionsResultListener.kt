/*
 * Acts on the more-options dialog's result by reading which button key the bundle carries and
 * changing the chat screen's view model. Any other value, or a missing key, leaves everything as
 * it was.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * The chat's more-options dialog answer: the left button (block the member) asks to confirm the
 * block, the right one (delete the messages) asks to confirm the delete.
 */
class MoreOptionsResultListener(private val fragment: ChatFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (result.getString("confirmationDialogBundleKey")) {
            "confirmationDialogLeftKey" -> fragment.viewModel.mutableIsLoadingState.value = true
            "confirmationDialogRightKey" -> fragment.viewModel.navigateToDelete()
        }
    }
}
