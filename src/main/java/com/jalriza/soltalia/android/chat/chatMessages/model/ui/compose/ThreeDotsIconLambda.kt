/*
 * Draws the three-dots icon so that it fills all the space its parent gives.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.openrelationship.main.R

/**
 * Color.Unspecified applies no tint, so the drawable keeps its own colours. With fillMaxSize, the
 * caller's container decides the icon's size.
 */
internal val ThreeDotsIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_three_dots),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        tint = Color.Unspecified
    )
}
