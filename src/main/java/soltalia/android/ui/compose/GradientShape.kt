package soltalia.android.ui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Utility function to nicely apply a Brush for a certain app effects.
 *
 * remember to provide padding Modifier yourself if needed.
 */
@Composable
internal fun GradientShape(
    modifier: Modifier = Modifier,
    start: Float = 1f,
    end: Float = 0.8f
) {
    // The gradient runs from the fraction start down to the fraction end of the height, so with
    // the defaults 1 and 0.8 it fades from 60% black at the bottom edge to clear at 80% of the
    // height.
    Canvas(modifier = modifier, onDraw = {
        drawRect(
            brush = Brush.verticalGradient(
                colors = listOf(Color(0x99000000), Color(0x00000000)),
                startY = size.height * start,
                endY = size.height * end,
            ),
            size = size
        )
    })
}
