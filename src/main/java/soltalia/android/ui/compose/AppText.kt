package soltalia.android.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.openrelationship.main.R
import theme.AppTextStyles
import java.util.Locale

/**
 * Renders a Material3 Text with app defaults; maxLines of Int.MAX_VALUE with Clip overflow means
 * no line limit unless a caller sets one.
 */
@Composable
fun AppText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = colorResource(R.color.text_color_primary),
    style: TextStyle = AppTextStyles.appText,
    applyUppercase: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    minLines: Int = 1,
    isBold: Boolean = false,
) {

    // Locale.ROOT keeps uppercasing independent of the device locale, so a Turkish locale does not
    // turn "i" into a dotted capital.
    Text(
        text = if (applyUppercase) text.uppercase(Locale.ROOT) else text,
        modifier = modifier,
        color = color,
        style = style,
        fontWeight = if (isBold) FontWeight.Bold else null,
        maxLines = maxLines,
        minLines = minLines,
        overflow = overflow
    )
}
