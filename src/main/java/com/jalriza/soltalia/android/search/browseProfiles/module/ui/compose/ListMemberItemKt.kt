/*
 * Draws one 135 dp tall row of the browse-members list from a MemberVisual. ListMemberItem puts a
 * square image area on the left and RestOfTheContent on the right, and passes the item back
 * through onClick when the row is tapped. ImageContent stacks the photo or gender avatar with an
 * optional private-photo placeholder, overlay and label. RestOfTheContent stacks NameWithIcons,
 * the three aliased info composables and up to two chips, each reading flags and values from the
 * same item.
 */
package com.jalriza.soltalia.android.search.browseProfiles.module.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.jalriza.soltalia.android.search.browseProfiles.module.ui.MemberVisual
import com.jalriza.soltalia.android.search.browseProfiles.module.ui.compose.AgeContent as BasicInfoList1
import com.jalriza.soltalia.android.search.browseProfiles.module.ui.compose.OrientationContent as BasicInfoList2
import com.jalriza.soltalia.android.search.browseProfiles.module.ui.compose.LookingForContent as FavoriteRowOfIcons
import com.openrelationship.main.R
import soltalia.android.ui.compose.SuggestionChipsList as AppChipList
import soltalia.android.ui.compose.AppIcon
import soltalia.android.ui.compose.AppIconWithNumber
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.NameWithOnlineIndicator
import theme.AppDimens
import theme.AppTextStyles

/**
 * Builds the left image square. Box children are drawn in order, so each later layer
 * (private-photo placeholder, overlay, label) paints over the photo or avatar beneath it.
 */
@Composable
private fun ImageContent(item: MemberVisual) {
    // fillMaxHeight with aspectRatio 1f makes the box as wide as it is tall, so inside the 135 dp
    // row it becomes a 135 by 135 dp square.
    Box(modifier = Modifier.fillMaxHeight().aspectRatio(1f)) {
        if (item.hasPhoto) {
            // Remote photo, falling back to the gender avatar while loading or on error
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(item.photoUrl)
                        .placeholder(item.gender.avatarRes)
                        .error(item.gender.avatarRes)
                        .build()
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            // Without a photo, the gender avatar uses Image's default Fit scaling rather than
            // Crop, so its edges are not cut off.
            Image(
                painter = painterResource(item.gender.avatarRes),
                contentDescription = null,
                modifier = Modifier.fillMaxSize()
            )
        }
        // This comes after the picture so that its full-size placeholder hides the picture.
        if (item.showPrivatePhotos) {
            NoImagePrivatePhotos(item)
        }
        if (item.showOverlay) {
            BlurAndTextOverlay()
        }
        // labelRes is resolved only when showLabel is true, so it needs to be a valid string id
        // only in that case.
        if (item.showLabel) {
            AppText(
                modifier = Modifier
                    .padding(bottom = AppDimens.spacingMedium)
                    .align(Alignment.BottomCenter),
                text = stringResource(item.labelRes),
                color = colorResource(R.color.text_color_on_background),
                style = AppTextStyles.imageLabel
            )
        }
    }
}

/**
 * One list row; tapping anywhere on it calls onClick with the same item the row was drawn from.
 */
@Composable
fun ListMemberItem(
    item: MemberVisual,
    onClick: (MemberVisual) -> Unit
) {
    // The fixed 135 dp height sizes the image square and gives the weighted spacers in
    // RestOfTheContent a finite height to divide. The border is drawn inside the bounds on every
    // side, which gives separator lines between stacked rows.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(135.dp)
            .background(colorResource(R.color.browMembersListViewBackground), RectangleShape)
            .border(0.5.dp, colorResource(R.color.home_grid_separator), RectangleShape)
            .clickable {
                onClick(item)
            },
        verticalAlignment = Alignment.Top
    ) {
        // The image is measured first and takes its square width, then RestOfTheContent fills
        // whatever width is left.
        ImageContent(item)
        RestOfTheContent(item)
    }
}

@Composable
fun NameWithIcons(item: MemberVisual) {
    Row(
        modifier = Modifier.padding(AppDimens.spacingMedium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the name all the width the icons don't use. The icons keep their
        // natural size at the right end, and a long name is the part that shrinks.
        NameWithOnlineIndicator(
            Modifier.weight(1f),
            item.name,
            colorResource(R.color.text_color_on_background),
            item.isOnline
        )

        // An empty string hides both the count and its icon; for example, a publicPhotosCount of
        // "3" shows the photos icon followed by 3.
        if (item.publicPhotosCount.isNotEmpty()) {
            Spacer(Modifier.width(AppDimens.spacingMedium))
            AppIcon(painterResource(R.drawable.ic_photos_list_view_public), iconSize = 16.dp)
            Spacer(Modifier.width(AppDimens.spacingSmall))
            AppText(
                text = item.publicPhotosCount,
                color = colorResource(R.color.text_color_on_background),
                style = AppTextStyles.iconLabel
            )
        }
        if (item.privatePhotosCount.isNotEmpty()) {
            Spacer(Modifier.width(AppDimens.spacingMedium))
            AppIcon(painterResource(item.privatePhotosIconListView), iconSize = 16.dp)
            AppText(
                text = item.privatePhotosCount,
                color = colorResource(R.color.text_color_on_background),
                style = AppTextStyles.iconLabel
            )
        }
        // A resource id of 0 or less is treated as having no status icon.
        if (item.statusIconRes > 0) {
            Spacer(Modifier.width(AppDimens.spacingMedium))
            AppIcon(painterResource(item.statusIconRes), iconSize = 20.dp)
        }
        if (item.isFavorite) {
            Spacer(Modifier.width(AppDimens.spacingMedium))
            AppIcon(painterResource(R.drawable.ic_favorite), iconSize = 20.dp)
        }
    }
}

/**
 * Declared on BoxScope so that the caption column can use align(Center) inside the image Box.
 */
@Composable
private fun BoxScope.NoImagePrivatePhotos(item: MemberVisual) {
    // Crop makes the placeholder fill the whole square, covering the photo or avatar drawn
    // earlier.
    Image(
        painter = painterResource(R.drawable.bg_private_photo_placeholder),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )

    Column(
        modifier = Modifier.align(Alignment.Center),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val iconsColor = colorResource(R.color.iconsColor)
        AppIconWithNumber(
            painterResource(R.drawable.ic_placeholder_photos_locked),
            Modifier,
            58.dp,
            tint = iconsColor
        ) {
            // Passed as the trailing content of AppIconWithNumber, so the private count is
            // rendered together with the 58 dp lock icon.
            AppText(
                modifier = Modifier.padding(top = 24.dp),
                text = item.privatePhotosCount,
                color = colorResource(R.color.text_color_on_lock_inverse),
                style = AppTextStyles.lockedCount
            )
        }

        AppText(
            text = stringResource(R.string.brows_members_private_photos_list_view),
            color = colorResource(R.color.text_color_on_background),
            style = AppTextStyles.privatePhotosCaption
        )
    }
}

/**
 * Fills the space to the right of the image: the name row at the top, the info rows in the middle
 * and the chips at the bottom.
 */
@Composable
private fun RestOfTheContent(item: MemberVisual) {
    Column(modifier = Modifier.fillMaxSize()) {
        NameWithIcons(item)
        // This spacer and the one after the info rows split the leftover height equally, so the
        // info rows sit midway between the name row and the chips.
        Spacer(Modifier.weight(1f))
        BasicInfoList1(item)
        BasicInfoList2(item)
        FavoriteRowOfIcons(item)
        Spacer(Modifier.weight(1f))
        // At most two chips are shown in the list row
        AppChipList(
            (
                Modifier
                    .padding(horizontal = AppDimens.spacingMedium)
                    .fillMaxWidth()
                    .heightIn(max = 36.dp)
            ).clipToBounds(),
            item.chips.take(2)
        )
        // Keeps a small gap between the chips and the bottom border of the row.
        Spacer(Modifier.height(AppDimens.spacingSmall))
    }
}
