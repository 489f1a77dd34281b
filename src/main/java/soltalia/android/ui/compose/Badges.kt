/*
 * Holds three badge composables that share the badgeBg and badgeTextColor colors. CounterBadge
 * centers a string count in a fixed 28dp rounded box. NewBadge shows the notifications_new string
 * in a box rounded only at its bottom corners. SimpleBadge wraps a Material3 Badge and draws it
 * only for positive counts.
 */
package soltalia.android.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R
import theme.badgeBottomPadding
import theme.badgeContentPadding
import theme.badgeCornerRadius
import theme.counterTextStyle
import theme.labelTextStyle

@Composable
fun CounterBadge(
    modifier: Modifier = Modifier,
    count: String,
    shape: Shape = RoundedCornerShape(badgeCornerRadius)
) {
    // The box is fixed at 28dp square whatever the count's length, and the count is centered
    // inside it.
    Box(
        modifier = modifier
            .size(28.dp)
            .background(
                color = colorResource(id = R.color.badgeBg),
                shape = shape
            ),
        contentAlignment = Alignment.Center
    ) {
        // The style is copied with centered alignment so counts of any width sit in the middle.
        AppText(
            modifier = Modifier.padding(badgeContentPadding),
            text = count,
            color = colorResource(R.color.badgeTextColor),
            style = counterTextStyle.copy(textAlign = TextAlign.Center),
            maxLines = 1
        )
    }
}

@Composable
fun NewBadge(
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(bottomStart = badgeCornerRadius, bottomEnd = badgeCornerRadius)
) {
    // Sized by its content; the outer box and the inner text both paint the same background and
    // bottom-rounded shape.
    Box(
        modifier = modifier
            .background(
                color = colorResource(id = R.color.badgeBg),
                shape = shape
            ),
        contentAlignment = Alignment.Center
    ) {
        // Padding comes before background, so the inner background covers only the text area
        // inside the horizontal and bottom padding.
        AppText(
            modifier = Modifier
                .padding(
                    horizontal = badgeContentPadding
                )
                .padding(bottom = badgeBottomPadding)
                .background(
                    color = colorResource(id = R.color.badgeBg),
                    shape = RoundedCornerShape(bottomStart = badgeCornerRadius, bottomEnd = badgeCornerRadius)
                ),
            text = stringResource(id = R.string.notifications_new),
            color = colorResource(R.color.badgeTextColor),
            style = labelTextStyle.copy(textAlign = TextAlign.Center),
            maxLines = 1
        )
    }
}

@Composable
fun SimpleBadge(
    modifier: Modifier = Modifier,
    count: Int
) {
    // Zero or negative counts render nothing, so no empty badge takes up space.
    if (count>0) {
        Badge(
            modifier = modifier,
            containerColor = colorResource(id = R.color.badgeBg),
            contentColor = colorResource(id = R.color.badgeTextColor),
        ) {
            // Plain Material Text picks up the badge's contentColor and uses no app text style,
            // unlike the other badges.
            Text(
                text = count.toString(),
                maxLines = 1,
            )
        }
    }
}
