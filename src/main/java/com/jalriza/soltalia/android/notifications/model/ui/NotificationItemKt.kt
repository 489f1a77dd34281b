/*
 * Renders one notification as a rounded, clickable card built from a NotificationItemVisual.
 * NotificationItem places Content and Badges in the same Box, so the badges are drawn over the row
 * instead of taking up space in it. Content lays out a coloured type strip, the sender photo and
 * three lines of text. Badges adds an optional "new" badge and an optional unread counter over the
 * card. NotificationTypeIcon picks the strip's background and icon from the notification type.
 */
package com.jalriza.soltalia.android.notifications.model.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.jalriza.soltalia.android.notifications.model.network.response.NotificationType
import com.openrelationship.main.R

import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.CounterBadge
import soltalia.android.ui.compose.NewBadge

import theme.AppCorners
import theme.AppDimens
import theme.NotificationsTextPreset
import theme.NotificationsTextPresetBold

@Composable
fun NotificationItem(
    visual: NotificationItemVisual,
    onItemClick: (NotificationItemVisual) -> Unit
) {
    // The same shape is used for the background and the clip. Because clip comes before clickable,
    // the press ripple is also cut to the rounded corners.
    val shape = RoundedCornerShape(AppCorners.ROUNDING)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = colorResource(R.color.notificationsItemBackground),
                shape = shape
            )
            .clip(shape)
            .clickable(onClick = { onItemClick(visual) })
    ) {
        // Box draws its children in order, so Badges, called second, is painted on top of the row
        // content.
        Content(visual)
        Badges(visual)
    }
}

@Composable
private fun Content(
    visual: NotificationItemVisual
) {
    // The row has a fixed 70dp height. NotificationTypeIcon uses fillMaxHeight, so its strip is
    // 70dp tall as well.
    Row(
        modifier = Modifier
            .fillMaxWidth(1.0f)
            .height(70.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        NotificationTypeIcon(
            notificationType = visual.notificationType
        )

        Spacer(modifier = Modifier.width(AppDimens.DEFAULT))
        // The placeholder and the error image share one resource, so a photo that is still loading
        // looks the same as one that failed. A null contentDescription leaves the image out of
        // accessibility services.
        AsyncImage(
            model = visual.photo,
            contentDescription = null,
            modifier = Modifier
                .size(56.dp)
                .clip(shape = RoundedCornerShape(AppCorners.ROUNDING)),
            placeholder = painterResource(visual.photoPlaceholder),
            error = painterResource(visual.photoPlaceholder)
        )
        Spacer(modifier = Modifier.width(AppDimens.SMALL))
        Column(
            modifier = Modifier.fillMaxWidth(1.0f)
        ) {
            AppText(
                text = visual.username,
                color = colorResource(R.color.notificationsItemTextColor),
                style = NotificationsTextPreset,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The 40dp end padding keeps the two title lines short of the end edge, where Badges
            // can overlay the counter.
            AppText(
                text = visual.title,
                modifier = Modifier.padding(end = 40.dp),
                color = colorResource(R.color.notificationsItemTextColor),
                style = NotificationsTextPresetBold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            AppText(
                text = visual.timeAgo,
                color = colorResource(R.color.notificationsItemTextColor),
                style = NotificationsTextPreset,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

@Composable
private fun BoxScope.Badges(
    visual: NotificationItemVisual
) {
    if (visual.isNew) {
        // The Spacer takes 0.7 of the width the Row is allowed, which pushes NewBadge to that
        // point across the card. On a 400dp card, the badge starts at 280dp.
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
        ) {
            Spacer(modifier = Modifier.fillMaxWidth(0.7f))
            NewBadge()
        }
    }
    // Only the flag controls visibility. The counter is drawn whenever countUnreadVisible is true,
    // whatever value countUnread holds.
    if (visual.countUnreadVisible) {
        CounterBadge(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = AppDimens.BADGE_MARGIN, bottom = AppDimens.DEFAULT),
            count = visual.countUnread
        )
    }
}

@Composable
private fun NotificationTypeIcon(
    notificationType: NotificationType
) {
    // Speed matches get a gradient strip, every other type its own solid colour
    val background = if (notificationType == NotificationType.SYSTEM_SPEED_MATCH) {
        // Only SYSTEM_SPEED_MATCH uses this three-colour horizontal gradient across the 18dp
        // strip.
        Modifier.background(
            brush = Brush.horizontalGradient(
                colors = listOf(
                    colorResource(R.color.notificationMatchIconBackground),
                    colorResource(R.color.secondary),
                    colorResource(R.color.notificationTaldeLiaGradientStartColor)
                )
            )
        )
    } else {
        // Other types use their own background resource. RectangleShape leaves the strip square,
        // and the card's outer clip rounds its corners at the start edge.
        Modifier.background(
            color = colorResource(notificationType.background),
            shape = RectangleShape
        )
    }

    Box(
        modifier = background
            .width(18.dp)
            .fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        // The icon is always tinted white, whatever colours the type's icon resource contains. The
        // horizontal padding shrinks the icon inside the 18dp strip.
        Icon(
            painter = painterResource(notificationType.icon),
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = AppDimens.ICON_PADDING),
            tint = colorResource(id = R.color.white)
        )
    }
}
