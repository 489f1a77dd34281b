/*
 * Declares a screen fragment that inflates fragment_notifications_playground through the base
 * binding fragment and gets its view model from Koin.
 */
package com.talvilio.android.notificationsplayground.model.ui

import com.openrelationship.main.R
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import ui.base.BaseBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.notifications.binding.NotificationSettingsBinding as FragmentNotificationsPlaygroundBinding
import viewmodel.NotificationSender as NotificationsPlaygroundViewModel

@Suppress("unused")
class NotificationsPlaygroundFragment :
    BaseBindingFragment<FragmentNotificationsPlaygroundBinding>(R.layout.fragment_notifications_playground) {

    /**
     * The Koin delegate creates the instance lazily on first read and scopes it to this fragment,
     * so nothing is built until the view model is accessed.
     */
    override val viewModel: NotificationsPlaygroundViewModel by viewModel()

}
