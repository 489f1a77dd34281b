/*
 * Renders the message input hint in the on-background text colour and the messageHint style.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import androidx.compose.foundation.layout.fillMaxWidth as fraction
import theme.TextStyles

/**
 * fraction is fillMaxWidth under an alias, so the hint fills half the available width.
 */
internal val HintTextLambda: @Composable () -> Unit = {
    AppText(
        modifier = Modifier.fraction(0.5f),
        text = stringResource(R.string.chat_send_message_hint),
        color = colorResource(R.color.text_color_on_background),
        style = TextStyles.messageHint
    )
}
