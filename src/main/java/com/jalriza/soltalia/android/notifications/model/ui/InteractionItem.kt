/*
 * Renders one notification row for a MyInteractionVisual as a rounded, clickable card, and a click
 * hands the same visual back to the caller. The card stacks Content, which is a fixed-height row
 * holding a type icon strip, a photo and three text lines, and then Badges, which overlays a "new"
 * badge only when the visual is flagged. Badges is a BoxScope extension because it aligns itself
 * to the card's Box. All colours, icons and placeholders come from resource ids carried by the
 * visual and its interaction type.
 */
package com.jalriza.soltalia.android.notifications.model.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.jalriza.soltalia.android.notifications.myinteraction.core.ui.MyInteractionType
import com.openrelationship.main.R

import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.NewBadge

import interactions.MyInteractionVisual

import theme.Corners
import theme.Spacing
import theme.TextStyles

@Composable
fun InteractionItem(
    visual: MyInteractionVisual,
    onItemClick: (MyInteractionVisual) -> Unit
) {
    // One shape serves both the background and the clip. Because clip comes before clickable, the
    // click ripple stays inside the same rounded corners as the fill.
    val shape = RoundedCornerShape(Corners.itemRadius)
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(colorResource(id = R.color.notificationsItemBackground), shape)
            .clip(shape)
            .clickable {
                onItemClick.invoke(visual)
            }
    ) {
        // Children of a Box draw in order, so Badges is called second to sit on top of the
        // content.
        Content(visual)
        Badges(visual)
    }
}

@Composable
private fun Content(visual: MyInteractionVisual) {
    // The fixed 70dp height is what InteractionTypeIcon's fillMaxSize stretches to, which makes
    // its colour strip run the full height of the row.
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(70.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        InteractionTypeIcon(visual.interactionType)
        Spacer(modifier = Modifier.width(Spacing.iconGap))
        // The same placeholder is shown while the photo loads and when loading fails, so a missing
        // or broken photo looks identical to a loading one.
        AsyncImage(
            model = visual.photo,
            contentDescription = null,
            modifier = Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(Corners.itemRadius)),
            placeholder = painterResource(id = visual.photoPlaceholder),
            error = painterResource(id = visual.photoPlaceholder)
        )
        Spacer(modifier = Modifier.width(Spacing.imageGap))
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
        ) {
            // Setting minLines and maxLines both to 2 gives every title two lines, which keeps the
            // rows' text blocks equal in height whatever the name's length. The end padding
            // reserves 40dp on the right.
            AppText(
                modifier = Modifier
                    .padding(end = 40.dp),
                text = visual.name,
                style = TextStyles.title,
                color = colorResource(id = R.color.notificationsItemTextColor),
                maxLines = 2,
                minLines = 2
            )
            AppText(
                text = visual.description,
                style = TextStyles.body,
                color = colorResource(id = R.color.notificationsItemTextColor),
                maxLines = 1,
                minLines = 1
            )
            AppText(
                text = visual.timeWhen,
                style = TextStyles.body,
                color = colorResource(id = R.color.notificationsItemTextColor),
                maxLines = 1,
                minLines = 1
            )
        }
    }
}

@Composable
private fun BoxScope.Badges(visual: MyInteractionVisual) {
    // When isNew is false, nothing is added to the Box.
    if (visual.isNew) {
        Row(
            modifier = Modifier.align(Alignment.TopStart)
        ) {
            // pushes the badge past 70% of the item's width
            Spacer(modifier = Modifier.fillMaxWidth(0.7f))
            NewBadge()
        }
    }
}

@Composable
fun InteractionTypeIcon(interactionType: MyInteractionType) {
    // The width is fixed at 18dp first. The following fillMaxSize can then only stretch the
    // height, up to the parent row's 70dp.
    Box(
        modifier = Modifier
            .width(18.dp)
            .fillMaxSize(1f)
            .background(color = colorResource(id = interactionType.background), shape = RectangleShape),
        contentAlignment = Alignment.Center
    ) {
        // The tint is always white, whatever colours the drawable has, so it contrasts with the
        // type-specific background.
        Icon(
            painter = painterResource(id = interactionType.icon),
            modifier = Modifier.padding(horizontal = Spacing.iconPadding),
            contentDescription = null,
            tint = colorResource(id = R.color.white)
        )
    }
}
