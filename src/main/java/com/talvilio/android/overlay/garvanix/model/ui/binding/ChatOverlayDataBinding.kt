/*
 * Puts Compose content into a given ComposeView, and both functions read the view model's state
 * with lifecycle-aware collection, starting from a default GarvaNixOverlayVisual. One shows the
 * favorites chip, whose click goes back to the view model. The other draws a centered sent-message
 * line built from a string resource with the username substituted in.
 */
package com.talvilio.android.overlay.garvanix.model.ui.binding

import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.talvilio.android.overlay.garvanix.model.ui.GarvaNixOverlayVisual
import com.talvilio.android.overlay.garvanix.model.ui.compose.FavoritesChatHolder
import com.talvilio.android.overlay.garvanix.viewModel.GarvaNixOverlayViewModel
import com.openrelationship.main.R
import soltalia.android.ui.compose.spannableText.SpannableText
import theme.AppFonts
import theme.AppSizes

fun favoriteChatOverlay(composeView: ComposeView, viewModel: GarvaNixOverlayViewModel) {
    composeView.setContent {

        // The default GarvaNixOverlayVisual is drawn until the flow emits, and collection stops
        // while the lifecycle is below STARTED.
        val state by viewModel.state.collectAsStateWithLifecycle(
            initialValue = GarvaNixOverlayVisual()
        )

        FavoritesChatHolder(
            Modifier,

            isFavorited = state.isFavorite,

            username = state.username,
        ) {
            // The click only forwards to the view model, so the chip changes only when a new state
            // with isFavorite set reaches this collector.
            viewModel.addToFavorite()
        }
    }
}

fun messageSendChatOverlay(composeView: ComposeView, viewModel: GarvaNixOverlayViewModel) {
    composeView.setContent {
        val state by viewModel.state.collectAsStateWithLifecycle(
            initialValue = GarvaNixOverlayVisual()
        )
        SpannableText(
            Modifier,
            stringResource(R.string.overlay_chat_match_sent_part_2, state.username),
            state.username,
            AppFonts.chipsText.copy(textAlign = TextAlign.Center),
            FontWeight.Bold,
            AppSizes.textSize,
            R.color.text_color_on_background,
            R.color.primary
        )
    }
}
