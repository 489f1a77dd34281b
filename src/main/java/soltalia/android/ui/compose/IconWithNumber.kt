/*
 * Draws a single-line text label centred on top of an icon that fills the whole box. The icon, its
 * tint and the text colour all come from resource ids, so they resolve through the current
 * resources.
 */
package soltalia.android.ui.compose

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import com.openrelationship.main.R
import theme.BodyMedium

/**
 * The caller must pass a modifier because it gives the box its size, and the icon stretches to
 * fill that size.
 */
@Composable
fun IconWithNumber(
    modifier: Modifier,
    textModifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = BodyMedium,
    @DrawableRes icon: Int = R.drawable.ic_placeholder_photos_locked,
    @ColorRes iconTint: Int = R.color.iconsColor,
    @ColorRes textColor: Int = R.color.text_color_on_background_inverse
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // The icon has a null content description, so it is decorative.
        Icon(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(id = icon),
            contentDescription = null,
            tint = colorResource(id = iconTint)
        )
        // The text is drawn after the icon, so it sits on top of it.
        AppText(
            modifier = textModifier,
            text = text,
            color = colorResource(id = textColor),
            style = textStyle,
            maxLines = 1
        )
    }
}
