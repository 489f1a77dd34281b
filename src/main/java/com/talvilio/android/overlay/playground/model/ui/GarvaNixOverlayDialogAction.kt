/*
 * Describes navigation from the overlays playground to the GarvaNix overlay dialog, carrying the
 * username as its only argument.
 */
package com.talvilio.android.overlay.playground.model.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.openrelationship.main.R

data class GarvaNixOverlayDialogAction(
    val username: String,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_overlaysPlaygroundFragment_to_garvaNixOverlayDialog

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The destination reads the value under this exact "username" key, and a new Bundle is
            // built on each access.
            result.putString("username", username)
            return result
        }

    override fun toString(): String =
        "ActionOverlaysPlaygroundFragmentToGarvaNixOverlayDialog(username=$username)"
}
