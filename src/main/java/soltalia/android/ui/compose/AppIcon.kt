/*
 * Both composables draw a painter inside a Box with no content description. AppIcon positions it
 * by a caller-chosen alignment, and AppIconWithNumber centers it and layers caller content over
 * it.
 */
package soltalia.android.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Alignment only shows when the modifier makes the Box larger than iconSize.
 */
@Composable
fun AppIcon(
    painter: Painter,
    modifier: Modifier = Modifier,
    iconSize: Dp = 24.dp,
    iconPadding: PaddingValues = PaddingValues(0.dp),
    tint: Color = Color.Unspecified,
    alignment: Alignment = Alignment.Center,
) {
    Box(modifier = modifier, contentAlignment = alignment) {
        // Size is applied before padding, so padding shrinks the image inside a fixed slot: 24.dp
        // with 4.dp padding on every side draws a 16.dp image.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(iconSize)
                .padding(iconPadding),
            tint = tint,
        )
    }
}

@Composable
fun AppIconWithNumber(
    painter: Painter,
    modifier: Modifier = Modifier,
    iconSize: Dp = 24.dp,
    iconPadding: PaddingValues = PaddingValues(0.dp),
    tint: Color = Color.Unspecified,
    textContent: @Composable BoxScope.() -> Unit,
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .size(iconSize)
                .padding(iconPadding),
            tint = tint,
        )
        // This content is emitted after the Icon, so it draws on top and is centered unless it
        // sets its own align.
        textContent()
    }
}
