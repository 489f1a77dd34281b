/*
 * Draws a 48dp full-width toolbar on an elevated Surface. An optional back icon button sits at the
 * start edge and the app logo is centred. The Surface supplies the shadow, while the inner Box
 * paints the background color and holds both children.
 */
package soltalia.android.ui.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R
import theme.AppDimens
import theme.AppElevations

@Composable
fun AppToolbar(
    modifier: Modifier = Modifier,
    bigLogo: Boolean = false,
    elevation: Dp = AppElevations.toolbar,
    @DrawableRes backResId: Int? = null,
    backgroundColor: Color = colorResource(R.color.toolbarBackgroundColor),
    onBackArrowClick: () -> Unit = {}
) {
    // Elevation goes to the Surface's shadow, but the caller's modifier is applied to the inner
    // Box, not to the Surface.
    Surface(
        shadowElevation = elevation
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(48.dp)
                .background(backgroundColor)
        ) {

            // Makes a square tap area as tall as the toolbar and adds its own clickable bound to
            // the same callback as the IconButton's onClick.
            val toolbarButtonModifier =
                Modifier.fillMaxHeight().aspectRatio(1f).clickable(onClick = onBackArrowClick)

            // A null, zero or negative resource id draws no back button at all.
            backResId?.takeIf { it > 0 }?.let {
                IconButton(
                    onClick = onBackArrowClick,
                    modifier = toolbarButtonModifier.align(Alignment.CenterStart)
                ) {
                    Icon(
                        painter = painterResource(it),
                        contentDescription = null,
                        tint = colorResource(R.color.iconsColor)
                    )
                }
            }

            // App logo
            val logoSize = if (bigLogo) {
                // With bigLogo the image spans the full width less logoPadding; otherwise only its
                // height is fixed to the toolbar's.
                Modifier
                    .fillMaxWidth()
                    .padding(AppDimens.logoPadding)
            } else {
                Modifier
            }
            Image(
                painter = painterResource(id = R.drawable.logo),
                modifier = logoSize
                    .fillMaxHeight()
                    .align(Alignment.Center),
                contentDescription = null,
            )

        }
    }
}
