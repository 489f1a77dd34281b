/*
 * Shows the empty state for favorite notifications. A centered column stacks an illustration, a
 * title, a subtitle ending in an inline favorite icon, and a button whose click goes to the
 * caller. The subtitle is drawn by TextWithEndInlineIcon, which appends a placeholder to the
 * string and fills it with the icon. Because of that, the icon wraps and centers with the text
 * rather than sitting in a separate layout slot.
 */
package com.jalriza.soltalia.android.notifications.favorites.model.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppText

import com.openrelationship.main.R

import theme.Dimens
import theme.TextStyles

/**
 * Holds no state: every string, color and image comes from resources, and its only output is the
 * onEmptyButtonClick callback, invoked when the button is pressed.
 */
@Composable
fun FavoriteNotificationsEmpty(onEmptyButtonClick: () -> Unit) {
    // fillMaxSize with Center arrangement keeps the whole group centered both ways, however much
    // space the parent gives.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image is decorative, so contentDescription is null and screen readers skip it; only
        // its height is fixed, at 170dp.
        Image(
            painter = painterResource(R.drawable.ic_empty_favorites),
            contentDescription = null,
            modifier = Modifier.height(170.dp),
        )
        Spacer(Modifier.height(Dimens.SectionSpacing))
        AppText(
            Modifier.fillMaxWidth().padding(horizontal = Dimens.ContentPadding),
            stringResource(R.string.favorites_empty_title_2),
            colorResource(R.color.text_color_on_background),
            TextStyles.Title.copy(textAlign = TextAlign.Center),
            true,
        )
        Spacer(Modifier.height(Dimens.ContentPadding))
        // The centered alignment in the copied style also centers the trailing icon, since the
        // icon is laid out as part of the last text line.
        TextWithEndInlineIcon(
            modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.ContentPadding),
            text = stringResource(R.string.favorites_empty_subtitle_2),
            style = TextStyles.Body.copy(textAlign = TextAlign.Center),
            color = colorResource(R.color.text_color_on_background),
            icon = painterResource(R.drawable.ic_favorite),
            iconPadding = Dimens.IconSpacing,
        )
        Spacer(Modifier.height(Dimens.SectionSpacing))
        AppButton(
            Modifier.fillMaxWidth().padding(horizontal = Dimens.ContentPadding),
            stringResource(R.string.favorites_empty_browse_members),
            onClick = onEmptyButtonClick,
        )
    }
}

/**
 * Renders text with a painter drawn right after its last character, inside the same Text layout,
 * so the icon follows line wrapping.
 */
@Composable
fun TextWithEndInlineIcon(
    modifier: Modifier,
    text: String,
    style: TextStyle,
    color: Color,
    icon: Painter,
    iconPadding: Dp,
) {
    // The same key must appear in both the annotated string and the inlineContent map, because
    // Text finds each placeholder's content by it.
    val inlineContentId = "inlineContent"
    val annotatedText = buildAnnotatedString {
        append(text)
        // Adds one placeholder at the very end of the text, marking where the icon is drawn.
        appendInlineContent(inlineContentId)
    }
    // For example, a fontSize of 16sp and an iconPadding of 4dp give a placeholder 20 wide and 16
    // high, centered on the text line.
    val inlineContent: Map<String, InlineTextContent> = mapOf(
        Pair(
            inlineContentId,
            InlineTextContent(
                Placeholder(
                    // Room for the icon plus its leading padding, in sp units
                    width = (style.fontSize.value + iconPadding.value).sp,
                    height = style.fontSize,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter,
                )
            ) {
                // The icon fills the placeholder, and the start padding shifts it right to leave
                // the gap before it; Color.Unspecified keeps the drawable's own colors instead of
                // tinting them.
                Icon(
                    painter = icon,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().padding(start = iconPadding),
                    tint = Color.Unspecified,
                )
            }
        )
    )
    // The color argument sets the text color, while the style supplies the size and alignment.
    Text(
        text = annotatedText,
        modifier = modifier,
        color = color,
        inlineContent = inlineContent,
        style = style,
    )
}
