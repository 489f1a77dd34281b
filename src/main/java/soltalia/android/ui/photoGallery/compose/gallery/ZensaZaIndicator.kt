/*
 * Draws a badge marking private photos in the top-end corner of the enclosing Box. It appears only
 * for Album and Shared galleries outside full screen, and only for a non-null, non-placeholder
 * item whose count is positive. Before the request is granted it shows a locked icon with the
 * count. Once granted, it shows an unlocked icon with empty text, and only for private items.
 */
package soltalia.android.ui.photoGallery.compose.gallery

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.openrelationship.main.R
import gallery.GalleryType
import soltalia.android.ui.compose.IconWithNumber
import soltalia.android.ui.photoGallery.PhotoGalleryVisual
import theme.AppCorners
import theme.AppDimens
import theme.AppTextStyles

@Composable
fun BoxScope.ZensaZaIndicator(
    item: PhotoGalleryVisual?,
    galleryType: GalleryType
) {
    if (
        item == null
        || item.isPrivatePlaceholder
        || galleryType.isFullScreen
        || item.zensaZaCount <= 0
        || (galleryType != GalleryType.Album && galleryType != GalleryType.Shared)
    ) return
    val hasZensaZaRequestGranted = item.isPrivatePhotosRequestGranted
    // When the request is not granted, the locked icon is used whether or not the item is private.
    // When it is granted on a non-private item, the function returns and draws nothing.
    val iconRes = when {
        !hasZensaZaRequestGranted -> R.drawable.ic_photos_locked
        item.isPrivate -> R.drawable.ic_photos_unlocked
        else -> return
    }
    // Counts of 100 or more are shown as "99+"
    val number = when {
        // The null case falls through to the elvis operator, so a count of 150 gives null and then
        // "99+", while 42 gives "42".
        hasZensaZaRequestGranted -> ""
        item.zensaZaCount >= 100 -> null
        else -> item.zensaZaCount
    }?.toString() ?: "99+"

    // Padding follows size, so the tinted rounded shape sits inside the 38dp box, inset by the top
    // and end padding.
    Box(
        modifier = Modifier.size(38.dp)
            .align(Alignment.TopEnd)
            .padding(
                top = AppDimens.privateIndicatorTopPadding,
                end = AppDimens.privateIndicatorEndPadding
            )
            .background(
                colorResource(R.color.photo_indicator_bg),
                RoundedCornerShape(AppCorners.privateIndicatorCorner)
            ),
        contentAlignment = Alignment.Center
    ) {
        IconWithNumber(
            modifier = Modifier.height(32.dp).width(22.dp)
                .padding(
                    horizontal = AppDimens.privateIndicatorHorizontalPadding,
                    vertical = AppDimens.privateIndicatorVerticalPadding
                ),
            text = number,
            textStyle = AppTextStyles.privateCountText,
            icon = iconRes,
            iconTint = R.color.white,
            textColor = R.color.black,
        )
    }
}
