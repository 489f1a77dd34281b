/*
 * Draws a 100 dp square with a 3 dp shadow and a border that share one rounded-corner shape from
 * Dimensions, with a circular spinner centred inside. As a BoxScope extension it runs only inside
 * a Box's content during composition.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R
import theme.Borders
import theme.Dimensions

// Loading indicator shown in place of a photo that is still being sent.
internal val ChatMessageLambda: @Composable BoxScope.() -> Unit = {
    Box(
        modifier = Modifier
            .shadow(3.0f.dp, RoundedCornerShape(Dimensions.chatPhotoCornerRadius))
            .size(100.0f.dp)
            .border(
                Borders.chatPhotoBorderWidth,
                colorResource(R.color.border_chat_photo),
                RoundedCornerShape(Dimensions.chatPhotoCornerRadius)
            ),
        contentAlignment = Alignment.Center
    ) {
        // No progress value is given, so the spinner is indeterminate and keeps animating while
        // this content stays on screen.
        CircularProgressIndicator(
            color = colorResource(R.color.primary)
        )
    }
}
