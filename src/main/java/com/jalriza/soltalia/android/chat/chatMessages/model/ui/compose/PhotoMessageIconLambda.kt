/*
 * Shows the photo-message icon from drawables, tinted with the app icon colour.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.openrelationship.main.R

/**
 * contentDescription is null, so accessibility services treat this icon as decorative.
 */
internal val PhotoMessageIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.icon_chat_photo_message),
        contentDescription = null,
        tint = colorResource(R.color.iconsColor)
    )
}
