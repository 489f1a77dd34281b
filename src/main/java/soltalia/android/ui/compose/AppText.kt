/*
 * Renders a Material3 Text with app defaults. It can uppercase the text using the root locale, and
 * it has switches for bold and single-line display. In auto-shrink mode it keeps a remembered font
 * size and lowers it after each layout that overflows, recomposing until the text fits.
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.openrelationship.main.R
import theme.AppTextStyles
import java.util.Locale

/**
 * Some flags override other parameters. singleLine forces maxLines to 1. isBold sets Bold, while
 * false passes null so the weight from style stays. When autoSize is on, fontSize is used only as
 * the starting size.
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
    fontSize: TextUnit = TextUnit.Unspecified,
    fontFamily: FontFamily? = null,
    singleLine: Boolean = false,
    autoSize: Boolean = false,
) {
    // With autoSize the font shrinks by 1sp per layout pass while the text overflows its bounds.
    var autoFontSize by remember { mutableStateOf(fontSize) }

    // onTextLayout reads the size the last layout actually used from layoutInput.style, which
    // carries style's size when fontSize is Unspecified. For example, 16sp overflowing sets 15sp,
    // and if 15sp overflows on the next pass it sets 14sp. Because remember has no key, a new
    // fontSize argument does not reset a shrunk size.
    Text(
        text = if (applyUppercase) text.uppercase(Locale.ROOT) else text,
        modifier = modifier,
        color = color,
        style = style,
        fontSize = if (autoSize) autoFontSize else fontSize,
        fontWeight = if (isBold) FontWeight.Bold else null,
        fontFamily = fontFamily,
        maxLines = if (singleLine) 1 else maxLines,
        minLines = minLines,
        overflow = overflow,
        onTextLayout = { if (autoSize && it.hasVisualOverflow) autoFontSize = (it.layoutInput.style.fontSize.value - 1f).sp }
    )
}
