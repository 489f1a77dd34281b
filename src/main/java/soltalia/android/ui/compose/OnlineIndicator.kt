/*
 * Draws a filled circle in a square Canvas. The radius parameter sets the Canvas's side length, so
 * the drawn circle's radius is half of it.
 */
package soltalia.android.ui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun OnlineIndicator(
    modifier: Modifier = Modifier,
    radius: Dp = 4.dp,
    color: Color = Color(0xFF32D74B),
) {
    Canvas(
        modifier = modifier
            .size(radius),
    ) {
        val centerOffset = center
        // With radius 4.dp, the canvas is 4dp square and the circle's radius is 2dp, filling it
        // edge to edge.
        val cornerRadius = size.height / 2f
        drawCircle(
            color = color,
            radius = cornerRadius,
            center = centerOffset,
        )
    }
}
