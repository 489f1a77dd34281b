/*
 * Carries the one required navigation argument, username, for the overlay dialog. fromBundle asks
 * NavArgumentChecker whether the key is present and then reads it as a string. It throws
 * IllegalArgumentException when the key is absent or its value is null, so every instance it
 * builds has a username.
 */
package com.talvilio.android.overlay.garvanix.model.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.NavArgumentChecker

data class GarvaNixOverlayDialogArgs(
    val username: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GarvaNixOverlayDialogArgs {
            val __username : String?
            if (NavArgumentChecker.hasArgument(bundle, "bundle", GarvaNixOverlayDialogArgs::class.java, "username")) {
                __username = bundle.getString("username")
                if (__username == null) {
                    throw IllegalArgumentException("Argument \"username\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"username\" is missing and does not have an android:defaultValue")
            }
            return GarvaNixOverlayDialogArgs(__username)
        }
    }
}
