/*
 * Wraps navigate-up on a ChatFragment as a no-argument function, so it can be passed as a plain
 * callback.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui

import androidx.navigation.fragment.findNavController

class ChatFragmentNavigateUp(
    private val fragment: ChatFragment
): () -> Unit {

    override fun invoke() {
        fragment.findNavController().navigateUp()
    }

}
