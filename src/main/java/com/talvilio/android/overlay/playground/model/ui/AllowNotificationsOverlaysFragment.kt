/*
 * Hosts the allow-notifications overlay screen, inflating its layout into a BaseOverlayBinding and
 * obtaining AllowNotificationsOverlayViewModel from Koin as the base class's view model.
 */
package com.talvilio.android.overlay.playground.model.ui

import ui.base.BaseBindingFragment
import com.openrelationship.main.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import databinding.BaseOverlayBinding
import overlay.viewmodels.AllowNotificationsOverlayViewModel

class AllowNotificationsOverlaysFragment : BaseBindingFragment<BaseOverlayBinding>(R.layout.fragment_allow_notifications_overlays) {

    override val viewModel: AllowNotificationsOverlayViewModel by viewModel()
}
