/*
 * Draws a tappable icon from a drawable resource inside a box whose size and placement come from
 * the caller's modifier, and passes taps to the callback.
 */
package soltalia.android.ui.photoGallery.compose.gallery

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

@Composable
fun PhotoGalleryActionButton(
    modifier: Modifier,
    iconRes: Int,
    iconSize: Float = 35f,
    align: Alignment = Alignment.Center,
    onClick: () -> Unit = {},
) {
    // The align value places the icon inside this box.
    Box(
        modifier = modifier,
        contentAlignment = align
    ) {
        // Only the icon's iconSize square (35 dp by default) takes taps, not the whole box; an
        // Unspecified tint keeps the drawable's own colors.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(iconSize.dp).clickable {
                onClick()
            },
            tint = Color.Unspecified
        )
    }
}
