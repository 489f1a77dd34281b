/*
 * Draws one inbox row from a prepared visual. Every string, the photo address and the drawable ids
 * arrive ready-made in BrireLiaItemVisual, so the composable only lays them out. A box holds a
 * fixed-height row with the photo and three text lines, and the unread badge sits over its
 * bottom-right corner. A tap anywhere on the box passes the whole conversation back to the caller.
 */
package com.jalriza.soltalia.android.chat.brireLia.model.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.chat.inbox.BrireLia
import coil.compose.AsyncImage
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.CounterBadge
import theme.AppCorners
import theme.AppDimens
import theme.NotificationsTextPreset
import theme.NotificationsTextPresetBold

/**
 * What one inbox row shows of its conversation [brireLia].
 */
data class BrireLiaItemVisual(
    val brireLia: BrireLia,
    val isRevealed: Boolean,
    val itemId: String,
    val userId: Int,
    val username: String,
    val userPhoto: String,
    val userPlaceholder: Int,
    val body: String,
    val bodyIcon: Int?,
    val timeAgo: String,
    val countUnread: String,
    val countUnreadVisible: Boolean,
)

/**
 * One inbox row: the partner's photo, name, last message and its time, with the unread count;
 * a click hands back the row's conversation.
 */
@Composable
fun BrireLiaItem(
    visual: BrireLiaItemVisual,
    onClick: (BrireLia) -> Unit,
) {
    /**
     * One shape serves both the fill and the clip. Because clip comes before clickable, the tap
     * ripple stays inside the same rounded corners as the background.
     */
    val shape = RoundedCornerShape(AppCorners.ROUNDING)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(R.color.notificationsItemBackground), shape = shape)
            .clip(shape)
            .clickable { onClick(visual.brireLia) }
    ) {
        // The row is 70dp tall and the photo is 56dp, so vertical centring leaves (70 - 56) / 2 =
        // 7dp above and below the photo.
        Row(
            modifier = Modifier.fillMaxWidth().height(70.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The placeholder drawable shows while the photo loads and again if loading fails, so
            // a failed load still leaves a picture in place.
            AsyncImage(
                model = visual.userPhoto,
                contentDescription = null,
                modifier = Modifier.size(56.dp).clip(RoundedCornerShape(AppCorners.ROUNDING)),
                placeholder = painterResource(visual.userPlaceholder),
                error = painterResource(visual.userPlaceholder)
            )
            Spacer(modifier = Modifier.width(AppDimens.SMALL))
            // Weight 1 gives the text column whatever width the photo and spacer leave, so a long
            // name or body is cut with an ellipsis instead of widening the row.
            Column(modifier = Modifier.weight(1f)) {
                AppText(
                    text = visual.username,
                    color = colorResource(R.color.notificationsItemTextColor),
                    style = NotificationsTextPresetBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The small icon before the body appears only when bodyIcon is non-null. With
                    // null, the body text starts at the column's left edge.
                    visual.bodyIcon?.let {
                        Icon(painter = painterResource(it), contentDescription = null, modifier = Modifier.size(16.dp))
                    }
                    AppText(
                        text = visual.body,
                        color = colorResource(R.color.notificationsItemTextColor),
                        style = NotificationsTextPreset,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // The time text is limited to one line but has no ellipsis, so an overlong value
                // is clipped.
                AppText(
                    text = visual.timeAgo,
                    color = colorResource(R.color.notificationsItemTextColor),
                    style = NotificationsTextPreset,
                    maxLines = 1
                )
            }
        }
        // The badge is drawn after the row inside the same box, so it lies on top of it. It
        // depends only on countUnreadVisible, whatever countUnread holds.
        if (visual.countUnreadVisible) {
            CounterBadge(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = AppDimens.BADGE_MARGIN, bottom = AppDimens.DEFAULT),
                count = visual.countUnread
            )
        }
    }
}
