/*
 * Lays out a name in one vertically centred row, followed by a small online dot when isOnline is
 * true. The name is padded by contentPadding and may span up to two lines. A fixed spacer
 * separates the text from the dot.
 */
package soltalia.android.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.Dimens
import theme.TextStyles

@Composable
fun NameWithOnlineIndicator(
    modifier: Modifier,
    name: String,
    textColor: Color,
    isOnline: Boolean,
    contentPadding: PaddingValues = PaddingValues(Dimens.defaultContentPadding),
    style: TextStyle = TextStyles.nameStyle,
    radius: Dp = 4.dp,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(
            modifier = Modifier.padding(contentPadding),
            text = name,
            color = textColor,
            style = style,
            minLines = 1,
            maxLines = 2,
        )
        // The spacer is added even when isOnline is false, so an offline name is still followed by
        // the same gap.
        Spacer(modifier = Modifier.width(Dimens.indicatorSpacing))
        if (isOnline) {
            // radius is passed through as the dot's size. OnlineIndicator uses it as the Canvas
            // side, so 4.dp gives a dot 4dp across.
            OnlineIndicator(
                radius = radius,
            )
        }
    }
}
