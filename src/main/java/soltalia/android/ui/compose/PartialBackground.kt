/*
 * Draws an empty rounded surface in the item background colour, as a backing layer that the caller
 * sizes and places through the modifier.
 */
package soltalia.android.ui.compose

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import com.openrelationship.main.R
import theme.AppCorners

@Composable
fun partialBackground(
    modifier: Modifier = Modifier,
    color: Color = colorResource(R.color.brireLiaItemBackground),
    shape: Shape = RoundedCornerShape(AppCorners.itemCornerRadius)
) {
    // The content lambda is empty, so only the colour and shape are painted.
    Surface(
        modifier = modifier,
        color = color,
        shape = shape
    ) { }
}
