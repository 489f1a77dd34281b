/*
 * Shows text that starts at a target font size and, after each layout where the last visible line
 * is ellipsized, shrinks it by 1sp until the string fits within maxLines. Font attributes other
 * than size and color come from the given style.
 */
package soltalia.android.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.colorResource
import com.openrelationship.main.R
import theme.primaryTextStyle
import java.util.Locale

@Composable
fun AutoResizeAppText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = colorResource(R.color.text_color_primary),
    style: TextStyle = primaryTextStyle,
    targetTextSize: TextUnit = style.fontSize,
    maxLines: Int = 1,
    applyUppercase: Boolean = false,
) {

    // The size lives in remembered state so each shrink survives recomposition; with no key, a
    // later text or targetTextSize keeps the already reduced size.
    var textSize by remember { mutableStateOf(targetTextSize) }

    // Locale.ROOT gives the same uppercase mapping whatever the device locale.
    val displayText = if (applyUppercase) text.uppercase(Locale.ROOT) else text

    Text(
        text = displayText,
        modifier = modifier,
        color = color,
        fontSize = textSize,
        fontStyle = style.fontStyle,
        fontWeight = style.fontWeight,
        fontFamily = style.fontFamily,
        textAlign = style.textAlign,
        lineHeight = style.lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        onTextLayout = { textLayoutResult ->
            val maxLine = textLayoutResult.lineCount - 1

            // Shrink the font by 1sp until the last line no longer gets ellipsized
            if (textLayoutResult.isLineEllipsized(maxLine)) {
                // Writing state recomposes and lays out again, so this callback repeats; e.g. 16sp
                // ellipsized twice settles at 14sp.
                textSize = (textSize.value - 1f).sp
            }
        }
    )
}
