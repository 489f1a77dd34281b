/*
 * Draws the send icon as a 32 dp icon tinted white.
 */
package com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R

/**
 * As a RowScope extension it can only be placed in a Row's content. The null contentDescription
 * marks it as decorative, so screen readers do not announce it.
 */
internal val SendIconLambda: @Composable RowScope.() -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_send),
        contentDescription = null,
        modifier = Modifier.size(32.0f.dp),
        tint = colorResource(R.color.white)
    )
}
