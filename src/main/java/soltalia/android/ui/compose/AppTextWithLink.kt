/*
 * Wraps SpannableClickableText with fixed styling for a sentence that contains a link. fullText
 * uses the on-background color, and subText is passed with underline, normal weight and the
 * primary color as its span styling.
 */
package soltalia.android.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.openrelationship.main.R
import soltalia.android.ui.compose.spannableText.SpannableClickableText as SpannableText
import theme.AppTextStyles

@Composable
fun TextWithLink(
    modifier: Modifier,
    subText: String,
    fullText: String,
    onClick: () -> Unit
) {
    // Output is capped at 5 lines, and the caller's onClick is forwarded through a lambda.
    SpannableText(
        modifier = modifier,
        fullText = fullText,
        subText = subText,
        textStyle = AppTextStyles.textWithLink,
        subTextWeight = FontWeight.Normal,
        subTextDecoration = TextDecoration.Underline,
        textColorRes = R.color.text_color_on_background,
        spanColorRes = R.color.primary,
        maxLines = 5,
        onClick = { onClick() }
    )
}
