/*
 * Draws one tile of the photo-management slider: the photo first, then, when flagged, a
 * primary-photo frame and a pending-review overlay. Box draws later children over earlier ones, so
 * the order image, frame, overlay decides what stays visible.
 */
package soltalia.android.ui.photoGallery.compose.gallery.photoManagement

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.photoGallery.PhotoGalleryVisual
import theme.AppBorders
import theme.AppTextStyles

/**
 * Draws an empty Box that fills its parent and carries only a border in the primary colour. It has
 * no content of its own, so it adds a frame to whatever the enclosing Box has already drawn.
 */
@Composable
fun BorderAndPrimaryPhoto() {
    Box(modifier = Modifier
        .fillMaxSize()
        .border(AppBorders.primaryPhotoWidth, colorResource(id = com.openrelationship.main.R.color.primary))) {
    }
}

@Composable
fun PhotoManagementGalleryItem(modifier: Modifier, item: PhotoGalleryVisual){
    Box(
        modifier = modifier,
    ){
        PhotoManagementImage(item.url)
        // The primary and pending flags are checked separately, so both can show at once. In that
        // case the dark overlay is drawn on top of the border.
        if (item.isPrimary) BorderAndPrimaryPhoto()
        if (item.isPending) {
            // Dark overlay shown while the photo is waiting for review
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = com.openrelationship.main.R.color.black1_79)),
                contentAlignment = Alignment.Center
            ) {
                // The label's text and colour come from resources. It is centred both by the
                // overlay's contentAlignment and by TextAlign.Center.
                AppText(
                    text = stringResource(R.string.photos_pending_photo_review),
                    color = colorResource(id = com.openrelationship.main.R.color.white),
                    style = AppTextStyles.overlayLabel.copy(textAlign = TextAlign.Center)
                )
            }
        }
    }
}
