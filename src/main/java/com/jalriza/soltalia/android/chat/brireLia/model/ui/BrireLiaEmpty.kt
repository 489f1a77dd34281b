/*
 * Shows an animated placeholder for an empty chat inbox: an illustration, a centred title and
 * subtitle, and a full-width button. The caller's onEmptyButtonClick is passed straight to the
 * button, and no state is kept here. Whether anything appears depends only on the visible flag.
 */
package com.jalriza.soltalia.android.chat.brireLia.model.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.openrelationship.main.R

import soltalia.android.ui.compose.PrimaryButton as AppFilledButton
import soltalia.android.ui.compose.AppText

import theme.AppDimens
import theme.AppTypography

/**
 * With the defaults, a bare call shows nothing and clicks do nothing, because visible is false and
 * the callback is empty, so callers must pass both.
 */
@Composable
fun BrireLiaEmpty(
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    onEmptyButtonClick: () -> Unit = {},
) {
    // Changes to visible animate the column in or out, and once the exit animation ends the
    // content leaves composition.
    AnimatedVisibility(
        visible = visible,
    ) {
        // The caller's modifier goes to this column, not to AnimatedVisibility, so any size or
        // padding passed in only applies while the content is shown.
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the illustration as decorative, so accessibility
            // services skip it.
            Image(
                modifier = Modifier.size(170.dp),
                painter = painterResource(id = R.drawable.ic_empty_chat_inbox),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(AppDimens.m))
            // Filling the width and centring the text keeps wrapped lines centred under the image,
            // inset by AppDimens.l on each side.
            AppText(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .wrapContentHeight()
                    .padding(horizontal = AppDimens.l),
                text = stringResource(id = R.string.chat_inbox_empty_title),
                style = AppTypography.labelLarge.copy(
                    textAlign = TextAlign.Center,
                ),
                color = colorResource(id = R.color.text_color_on_background),
            )
            Spacer(modifier = Modifier.height(AppDimens.l))
            AppText(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .wrapContentHeight()
                    .padding(horizontal = AppDimens.l),
                text = stringResource(id = R.string.chat_inbox_empty_subtitle),
                style = AppTypography.bodyMedium.copy(
                    textAlign = TextAlign.Center,
                ),
                color = colorResource(id = R.color.text_color_on_background),
            )
            Spacer(modifier = Modifier.height(AppDimens.m))
            AppFilledButton(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .wrapContentHeight()
                    .padding(horizontal = AppDimens.l),
                text = stringResource(id = R.string.chat_inbox_empty_browse_members),
                onClick = onEmptyButtonClick,
            )
        }
    }
}
