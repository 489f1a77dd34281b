/*
 * Draws one cell of a photo management grid by stacking layers in a Box, where each later child
 * draws over the earlier ones. The cell starts with the photo itself, then adds a frame and bottom
 * label when the item is primary. An action button sits in the top end corner, and a dark overlay
 * with a notice covers the cell while the photo awaits review. Taps on the icon report the item's
 * isDeletable flag, and taps on the photo hand back the whole item.
 */
package soltalia.android.ui.photoGallery.compose.gallery.photoManagement

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.photoGallery.PhotoGalleryVisual
import theme.AppDimens
import theme.Borders
import theme.Corners
import theme.FontSizes

/**
 * The frame and the label strip use the same primary color, so they read as one shape.
 */
@Composable
fun BorderAndPrimaryPhotoGridItem() {
    // fillMaxSize takes the parent's bounds, so the frame matches whatever size the caller gives
    // the cell.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .border(Borders.photo, colorResource(R.color.primary), RectangleShape)
    ) {
        // The label is aligned to BottomCenter inside the bordered Box, so it sits over the bottom
        // edge of the frame.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(AppDimens.labelHeight)
                .align(Alignment.BottomCenter)
                .background(
                    colorResource(R.color.primary),
                    RectangleShape,
                ),
            contentAlignment = Alignment.Center
        ) {
            // singleLine keeps the text from wrapping beyond the fixed labelHeight strip.
            AppText(
                text = stringResource(R.string.photos_primary_photo),
                color = colorResource(R.color.white),
                fontSize = FontSizes.label,
                singleLine = true
            )
        }
    }
}

/**
 * modifier has no default because the children all fill the Box, so the caller's modifier alone
 * sets the cell's size.
 */
@Composable
fun MyPhotosGridItem(
    modifier: Modifier,
    item: PhotoGalleryVisual,
    onIconClick: (Boolean) -> Unit,
    onImageClick: (PhotoGalleryVisual) -> Unit = {}
) {

    Box(
        modifier = modifier
    ) {
        // The image is drawn first so that every other layer lies on top of it.
        PhotoManagementImage(
            url = item.url,
            onImageClick = {
                onImageClick(item)
            })
        if (item.isPrimary) {
            BorderAndPrimaryPhotoGridItem()
        }
        // The icon comes after the primary frame, so it is drawn over the border.
        PhotoManagementIcons(item, onIconClick)
        // The overlay is added last, so it dims the image, the frame and the icon alike.
        if (item.isPendingReview) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(R.color.black1_79), RectangleShape),
                contentAlignment = Alignment.Center
            ) {
                AppText(
                    text = stringResource(R.string.photos_pending_photo_review),
                    color = colorResource(R.color.white),
                    fontSize = FontSizes.label,
                    singleLine = true
                )
            }
        }
    }
}

// Square action button in the top end corner: delete icon when the item is deletable, settings icon otherwise.
@Composable
fun BoxScope.PhotoManagementIcons(item: PhotoGalleryVisual, onClick: (Boolean) -> Unit) {
    // Padding comes before background, so the margin is cut from the 40dp square; with an
    // iconMargin of 8dp the visible tile would be 32dp by 32dp.
    Box(
        modifier = Modifier
            .height(40.dp)
            .aspectRatio(1f)
            .align(Alignment.TopEnd)
            .padding(top = AppDimens.iconMargin, end = AppDimens.iconMargin)
            .background(
                colorResource(R.color.taldeLiaIconBackground),
                RoundedCornerShape(Corners.icon)
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(if (item.isDeletable) R.drawable.ic_photos_delete else R.drawable.ic_photos_settings),
            contentDescription = "",
            modifier = Modifier
                .padding(AppDimens.iconPadding)
                .clickable {
                    // The flag passed back is the same value that chose the icon above, so the
                    // caller knows whether delete or settings was shown.
                    onClick(item.isDeletable)
                },
            tint = colorResource(R.color.white)
        )
    }
}
