/*
 * Renders one gallery cell as one of four contents, tested in this order: a private-photos
 * placeholder, a zoomable image for full-screen galleries, a management item, or a plain cropped
 * image. The caller's modifier is applied only once, to a clipped box that fills the available
 * space and centers the chosen content, and each child gets its own fresh modifier. Both image
 * branches load item.url through Coil by building a request with the current Context and
 * remembering the resulting painter.
 */
package soltalia.android.ui.photoGallery.compose.gallery

import coil.compose.rememberAsyncImagePainter
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.unit.IntSize


import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.request.ImageRequest
import gallery.GalleryType
import soltalia.android.ui.photoGallery.PhotoGalleryVisual
import soltalia.android.ui.photoGallery.compose.gallery.photoManagement.PhotoManagementGalleryItem as photoManagementGalleryItem
import soltalia.android.ui.photoGallery.compose.zensaZa.PrivatePhotosPlaceholder as privatePhotosPlaceholder

@Composable
fun PhotoGalleryItem(
    modifier: Modifier,
    galleryType: GalleryType,
    item: PhotoGalleryVisual,
    onRequestPhotosClick: () -> Unit,
) {
    // BoxWithConstraints exposes constraints, and only the full-screen branch reads them.
    // clipToBounds stops any child from drawing outside the cell.
    BoxWithConstraints(
        modifier = modifier.clipToBounds().fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        when {
            // The placeholder takes priority over every gallery type, so a private placeholder
            // item shows it even in full screen.
            item.isPrivatePlaceholder -> {
                privatePhotosPlaceholder(modifier = Modifier.fillMaxWidth(1f).aspectRatio(1f), item = item, onRequestPhotosClick = onRequestPhotosClick)
            }
            // This is checked before Management, so a full-screen gallery always takes this
            // branch. The size passed is in pixels, and a side with no upper bound arrives as
            // Constraints.Infinity.
            galleryType.isFullScreen -> {
                zoomableImage(
                    Modifier.fillMaxWidth(1f),
                    rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(item.url)
                            .build()
                    ),
                    // Size derived from the box's constraints
                    IntSize(constraints.maxWidth, constraints.maxHeight),
                )
            }
            // Only management galleries reach this branch, and they receive a fresh modifier
            // since the caller's one is already applied to the box.
            galleryType == GalleryType.Management -> {
                photoManagementGalleryItem(
                    modifier = Modifier.fillMaxWidth(1f).aspectRatio(1f),
                    item = item,
                )
            }
            else -> {
                // This is the fallback for every other gallery type. Crop with center alignment
                // fills the full width and trims the image evenly on whichever sides overflow. No
                // content description is given.
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(item.url)
                            .build()
                    ),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(1f),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Crop,
                )
            }
        }
    }
}
