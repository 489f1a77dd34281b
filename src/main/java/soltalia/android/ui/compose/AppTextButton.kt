package soltalia.android.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import com.openrelationship.main.R
import theme.AppBorderSizes
import theme.AppTextStyles

/**
 * A text button on [backgroundColor] (transparent unless set); a border is drawn only when
 * [borderColor] is given, and the ripple takes [rippleColor].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTextButton(
    modifier: Modifier = Modifier,
    text: String,
    backgroundColor: Color = colorResource(R.color.transparent),
    textColor: Color = colorResource(R.color.primary),
    style: TextStyle = AppTextStyles.buttonText,
    borderColor: Color? = null,
    allCaps: Boolean = true,
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    rippleColor: Color = textColor,
    onClick: () -> Unit
) {
    CompositionLocalProvider(LocalRippleConfiguration provides RippleConfiguration(color = rippleColor)) {
        TextButton(
            onClick = onClick,
            modifier = modifier,
            colors = ButtonDefaults.textButtonColors(containerColor = backgroundColor, contentColor = textColor),
            border = borderColor?.let { BorderStroke(AppBorderSizes.thin, it) },
            contentPadding = contentPadding
        ) {
            AppText(text = text, color = textColor, style = style, applyUppercase = allCaps)
        }
    }
}
