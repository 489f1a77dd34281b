/*
 * Forwards a tap on any view to the view model, which sends the emoticon string fixed at
 * construction.
 */
package com.talvilio.android.overlay.garvanix.model.ui

import android.view.View
import com.talvilio.android.overlay.garvanix.viewModel.GarvaNixOverlayViewModel

class EmoticonClickListener(
    private val viewModel: GarvaNixOverlayViewModel,
    private val emoticon: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        viewModel.sendMessage(emoticon)
    }
}
