/*
 * Shows a title centred on one line inside a surface with the app background colour. The surface's
 * shadow elevation defaults to the theme's screen-title value and can be overridden.
 */
package soltalia.android.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import com.openrelationship.main.R
import theme.AppElevation
import theme.AppTextStyles

@Composable
fun screenTitle(
    title: String,
    modifier: Modifier = Modifier,
    elevation: Dp = AppElevation.screenTitle
) = Surface(
    color = colorResource(R.color.appBackground),
    shadowElevation = elevation
) {
    // The caller's modifier goes on the text, not on the Surface, so its size and padding apply
    // inside the shadowed area. Full width is then forced so that centring spans the whole
    // surface.
    AppText(
        modifier = modifier
            .fillMaxWidth(1f)
            .wrapContentHeight(),
        text = title,
        color = colorResource(R.color.text_color_on_background),
        style = AppTextStyles.title.copy(
            textAlign = TextAlign.Center
        ),
        maxLines = 1
    )
}
