/*
 * Builds the navigation action the inbox uses to open a chat. The action id comes from the
 * navigation resources, and the username goes into a new arguments bundle under the key
 * "username", which the receiving screen must read with the same key.
 */
package com.jalriza.soltalia.android.chat.brireLia.model.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.openrelationship.main.R

/**
 * Directions from the inbox into a conversation, passing the partner's username.
 */
object ChatFragmentDirections {

    fun actionBrireLiaFragmentToChatFragment(username: String): NavDirections =
        ActionBrireLiaFragmentToChatFragment(username)

    private data class ActionBrireLiaFragmentToChatFragment(val username: String) : NavDirections {
        override val actionId: Int
            get() = R.id.action_brireLiaFragment_to_chatFragment

        override val arguments: Bundle
            get() = Bundle().apply { putString("username", username) }
    }
}
