/*
 * Renders an outlined, rounded button with a leading icon and one centred line of text, styled
 * from colour resources and theme sizes. The click handler goes straight to the button, so the
 * whole surface is a single tap target.
 */
package soltalia.android.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R
import theme.AppBorders
import theme.AppCorners
import theme.AppDimens
import theme.AppTypography

@Composable
fun SocialButton(modifier: Modifier = Modifier, text: String, icon: androidx.compose.ui.graphics.painter.Painter, onClick: () -> Unit) {
    // Copying the default outlined colours keeps their other values and swaps only the container
    // colour.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(AppCorners.socialButton),
        colors = ButtonDefaults.outlinedButtonColors().copy(containerColor = colorResource(R.color.socialButtonBg)),
        border = BorderStroke(AppBorders.socialButton, colorResource(R.color.socialButtonStroke)),
        contentPadding = PaddingValues(
            AppDimens.buttonHorizontalPadding,
            AppDimens.buttonVerticalPadding,
            AppDimens.buttonHorizontalPadding,
            AppDimens.buttonVerticalPadding
        )
    ) {
        // Color.Unspecified leaves the painter's own colours untinted, and the null content
        // description lets accessibility services skip the icon so the text label describes the
        // button.
        Icon(icon, null, Modifier.size(20.dp), Color.Unspecified)
        // Placed after the icon, this text takes the width left over, so it is centred in that
        // space rather than across the whole button.
        AppText(
            modifier = Modifier.fillMaxWidth().padding(start = AppDimens.textPadding, end = AppDimens.textEndPadding),
            text = text,
            color = colorResource(R.color.socialButtonTextColor),
            style = AppTypography.socialButton.copy(textAlign = TextAlign.Center),
            maxLines = 1
        )
    }
}
