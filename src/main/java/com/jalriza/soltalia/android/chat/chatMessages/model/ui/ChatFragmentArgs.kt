/*
 * Holds the chat screen's required "username" argument and converts it to and from a Bundle.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

data class ChatFragmentArgs(val username: String) : NavArgs {

    fun toBundle(): Bundle = bundleOf("username" to username)

    companion object {
        // The key check also sets the bundle's class loader; a missing key throws
        // IllegalArgumentException, and a present key holding null throws at the next line.
        @JvmStatic fun fromBundle(bundle: Bundle) = NavArgumentChecker.hasArgument(bundle, "bundle", ChatFragmentArgs::class.java, "username").let {
            if (!it) throw IllegalArgumentException("Required argument \"username\" is missing and does not have an android:defaultValue")
            ChatFragmentArgs( bundle.getString("username") ?: throw IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.") )
        }
    }
}
