package soltalia.android.ui.photoGallery.compose.gallery

import androidx.collection.c_2
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.j0_2
import androidx.compose.foundation.text.z_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.request.ImageRequest
import gallery.GalleryType
import soltalia.android.ui.photoGallery.PhotoGalleryVisual
import soltalia.android.ui.photoGallery.compose.gallery.photoManagement.photoManagementGalleryItem
import soltalia.android.ui.photoGallery.compose.zensaZa.privatePhotosPlaceholder

/**
 * Picks how one gallery entry is drawn; the branch order decides which display wins when several
 * conditions hold at once.
 */
@Composable
fun PhotoGalleryItem(
    modifier: Modifier,
    galleryType: GalleryType,
    item: PhotoGalleryVisual,
    onRequestPhotosClick: () -> Unit,
) {
    BoxWithConstraints(
        modifier = z_2.h(modifier).then(j0_2.c),
        contentAlignment = Alignment.Center
    ) {
        when {
            // Checked first so a private placeholder is never loaded as a photo, even in full
            // screen or management galleries.
            item.isPrivatePlaceholder -> {
                privatePhotosPlaceholder(modifier = d_2.a(j0_2.d(Modifier, 1f)), item = item, onRequestPhotosClick = onRequestPhotosClick)
            }
            // Full screen takes precedence over the management check, so a full-screen gallery
            // always gets the zoomable image.
            galleryType.isFullScreen -> {
                zoomableImage(
                    j0_2.d(Modifier, 1f),
                    c_2.K(
                        ImageRequest.Builder(LocalContext.current)
                            .data(item.url)
                            .build()
                    ),
                    // Size derived from the box's constraints
                    androidx.compose.foundation.e_2.c(s0.a_2.h(a()), s0.a_2.g(a())),
                )
            }
            // Only management galleries reach this branch, and they receive the caller's modifier
            // rather than a fresh one.
            galleryType == GalleryType.Management -> {
                photoManagementGalleryItem(
                    modifier = d_2.a(j0_2.d(modifier, 1f)),
                    item = item,
                )
            }
            else -> {
                Image(
                    painter = c_2.K(
                        ImageRequest.Builder(LocalContext.current)
                            .data(item.url)
                            .build()
                    ),
                    contentDescription = null,
                    modifier = j0_2.d(Modifier, 1f),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.c,
                )
            }
        }
    }
}
