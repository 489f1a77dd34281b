/*
 * Loads a photo from a URL with Coil, shows it cropped to fill its parent, and forwards taps to
 * onImageClick.
 */
package soltalia.android.ui.photoGallery.compose.gallery.photoManagement

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

@Composable
fun PhotoManagementImage(
    url: String,
    onImageClick: () -> Unit = {}
) {
    // Crop with Center alignment scales the photo to cover the bounds and trims the overflow
    // evenly; a 4:3 photo in a square cell loses equal strips on its left and right.
    Image(painter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current)
            .data(url)
            .build()
    ),
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .clickable {
                onImageClick()
            },
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop
    )
}
