/*
 * Two composables render fullText with the first occurrence of subText restyled through an
 * AnnotatedString. Each one finds the start index, builds the styled string, then passes it to
 * ClickableText or Text. Color resource ids become colors through colorResource. Only the
 * clickable variant reacts to taps, and only when the tapped character offset falls inside the
 * span.
 */
package soltalia.android.ui.compose.spannableText

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import com.openrelationship.main.R

import theme.TextSizes
import theme.TextStyles

/**
 * Shows [fullText] with the first occurrence of [subText] styled; [onClick] fires when the styled part is tapped.
 */
@Composable
fun SpannableClickableText(
    modifier: Modifier,
    fullText: String,
    subText: String,
    textStyle: TextStyle = TextStyles.defaultStyle,
    subTextWeight: FontWeight = FontWeight.Bold,
    subTextSize: TextUnit = TextSizes.defaultSize,
    subTextDecoration: TextDecoration = TextDecoration.Underline,
    textColorRes: Int = R.color.white,
    spanColorRes: Int = textColorRes,
    textAlign: TextAlign = TextAlign.Center,
    maxLines: Int = Int.MAX_VALUE,
    onClick: () -> Unit
) {

    // indexOf returns -1 when subText is absent; it is clamped to 0, and subTextFound keeps that
    // case from being styled or clickable.
    val startIndex = fullText.indexOf(subText).let { index ->
        if (index < 0) {
            0
        } else {
            index
        }
    }
    // The search runs a second time here. An empty subText matches at index 0, so it counts as
    // found and gets an empty styled range.
    val subTextFound = fullText.indexOf(subText) >= 0

    // colorResource is composable, so the color is resolved here and not inside the builder
    // lambda, which is not a composable scope.
    val color = colorResource(id = spanColorRes)
    val annotatedString = buildAnnotatedString {
        append(fullText)
        // The style is added only when subText is found, so the end index stays within fullText.
        if (subTextFound) {
            addStyle(
                style = SpanStyle(
                    color = color,
                    fontSize = subTextSize,
                    fontWeight = subTextWeight,
                    textDecoration = subTextDecoration
                ), start = startIndex, end = startIndex + subText.length
            )
        }
    }

    // The remember keys make the offset handler rebuild when the span position, the found flag or
    // the callback changes. Otherwise the handler would keep stale values.
    ClickableText(
        text = annotatedString,
        onClick = remember(startIndex, subText, subTextFound, onClick) {
            { offset: Int ->
                if (subTextFound && startIndex <= offset && offset <= subText.length + startIndex) {
                    // The offset check includes both ends. With fullText "Read terms now" and
                    // subText "terms", startIndex is 5, so offsets 5 through 10 fire onClick,
                    // including offset 10 just after the span.
                    onClick()
                }
            }
        },
        modifier = modifier,
        style = textStyle.copy(
            color = colorResource(id = textColorRes),
            textAlign = textAlign
        ),
        maxLines = maxLines
    )
}

/**
 * Shows [fullText] with the first occurrence of [subText] styled.
 */
@Composable
fun SpannableText(
    modifier: Modifier = Modifier,
    fullText: String,
    subText: String,
    textStyle: TextStyle = TextStyles.defaultStyle,
    subTextWeight: FontWeight = FontWeight.Bold,
    subTextSize: TextUnit = TextSizes.defaultSize,
    textColorRes: Int = R.color.white,
    spanColorRes: Int = textColorRes,
    textAlign: TextAlign = TextAlign.Center,
    subTextDecoration: TextDecoration = TextDecoration.Underline,
) {
    // Same clamp as SpannableClickableText, and as there a missing subText is left unstyled.
    val startIndex = fullText.indexOf(subText).let { index ->
        if (index < 0) {
            0
        } else {
            index
        }
    }
    val subTextFound = fullText.indexOf(subText) >= 0
    // The span color is resolved separately from textColorRes, so the span can differ from the
    // base text color. By default both use the same resource.
    val color = colorResource(id = spanColorRes)
    val annotatedString = buildAnnotatedString {
        append(fullText)
        if (subTextFound) {
            addStyle(
                style = SpanStyle(
                    color = color,
                    fontSize = subTextSize,
                    fontWeight = subTextWeight,
                    textDecoration = subTextDecoration
                ),
                start = startIndex,
                end = startIndex + subText.length
            )
        }
    }
    // The base color and alignment are passed as Text parameters. Inside the range, the span's own
    // color, size, weight and decoration take precedence over textStyle.
    Text(
        text = annotatedString,
        modifier = modifier,
        color = colorResource(id = textColorRes),
        textAlign = textAlign,
        style = textStyle
    )
}
