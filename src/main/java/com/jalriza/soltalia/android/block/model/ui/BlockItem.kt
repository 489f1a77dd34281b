/*
 * Draws one blocked member as a row built from a BlockedMemberVisual. The row holds a 74 dp
 * rounded image at the start, then a 62 dp coloured panel with three single-line texts and an
 * unblock button. A click anywhere on the row passes the same visual to onItemClick, while the
 * button passes it to onUnblockClick, and both callbacks do nothing by default. The composable
 * keeps no state of its own, so everything it shows comes from the visual and the resources it
 * names.
 */
package com.jalriza.soltalia.android.block.model.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppText
import androidx.compose.foundation.shape.RoundedCornerShape as cornerShape
import androidx.compose.foundation.shape.RoundedCornerShape as cornerShapeOf
import theme.AppDimens
import theme.AppSpacing
import theme.AppTextStyles

@Composable
fun BlockItem(
    modifier: Modifier = Modifier,
    visual: BlockedMemberVisual,
    onItemClick: (BlockedMemberVisual) -> Unit = {},
    onUnblockClick: (BlockedMemberVisual) -> Unit = {},
) {
    // The clip is applied before clickable, so the touch ripple stays inside the rounded corners.
    // Clicks on the image or the texts go to onItemClick.
    Row(
        modifier = modifier.fillMaxWidth().wrapContentHeight()
            .clip(shape = cornerShape(AppDimens.cornerRadius))
            .clickable { onItemClick.invoke(visual) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same drawable is shown while loading and when loading fails
        AsyncImage(
            model = visual.imageUrl,
            modifier = Modifier
                .size(74.dp)
                .clip(shape = cornerShape(AppDimens.cornerRadius)),
            contentDescription = null,
            placeholder = painterResource(visual.placeholderRes),
            error = painterResource(visual.placeholderRes)
        )

        // Only the end corners are rounded, so the panel meets the image flush and fills the width
        // left after it. Being 62 dp tall next to the 74 dp image, it is centred vertically with 6
        // dp above and below.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(62.dp)
                .background(
                    color = colorResource(com.openrelationship.main.R.color.blockListItemBackground),
                    shape = cornerShapeOf(topEnd = AppDimens.cornerRadius, bottomEnd = AppDimens.cornerRadius)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the text column all the width the button does not need, so long texts
            // end in an ellipsis instead of pushing the button out of view.
            Column(
                modifier = Modifier.weight(1.0f, fill = true).wrapContentHeight()
                    .padding(horizontal = AppSpacing.itemPadding)
            ) {
                AppText(
                    modifier = Modifier.wrapContentWidth(),
                    text = visual.title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                AppText(
                    modifier = Modifier.wrapContentWidth(),
                    text = visual.subtitle,
                    style = AppTextStyles.secondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                AppText(
                    modifier = Modifier.wrapContentWidth(),
                    text = visual.description,
                    style = AppTextStyles.secondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            // The label comes from a string resource, and the click passes the whole visual, so
            // the caller gets every displayed field and not just an identifier.
            AppButton(
                modifier = Modifier.wrapContentWidth().wrapContentHeight()
                    .padding(end = AppSpacing.itemPadding),
                text = stringResource(com.openrelationship.main.R.string.settings_block_unblock),
                textStyle = AppTextStyles.button,
                contentPadding = PaddingValues(horizontal = AppSpacing.itemPadding),
                onClick = { onUnblockClick.invoke(visual) }
            )
        }
    }
}
