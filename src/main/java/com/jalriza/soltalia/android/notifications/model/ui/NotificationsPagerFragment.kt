/*
 * Shows the notifications pager as Compose content inside a Fragment, passing it the navigation
 * arguments and a page order read from a string resource.
 */
package com.jalriza.soltalia.android.notifications.model.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.openrelationship.main.R

internal class NotificationsPagerFragment : Fragment() {

    private val navArgs: NotificationsPagerFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // The order resource is split on commas and each piece is parsed with toInt, so
            // "2,0,1" becomes [2, 0, 1]; any piece with spaces or non-digits throws
            // NumberFormatException.
            NotificationsPagerScreenWrapper(
                args = navArgs,
                order = resources.getString(R.string.notification_pager_order)
                    .split(",")
                    .map { it.toInt() }
            )
        }
    }
}
