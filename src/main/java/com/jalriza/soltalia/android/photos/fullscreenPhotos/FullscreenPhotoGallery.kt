/*
 * Shows the fullscreen photo gallery. Navigation arguments are copied into the view model once,
 * its photo and position flows are collected, and PhotoGallery is drawn only when the list is
 * non-empty. A request tap runs the caller's callback and then requestPrivatePhotos; the close
 * button navigates up.
 */
package com.jalriza.soltalia.android.photos.fullscreenPhotos

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import soltalia.android.ui.photoGallery.compose.gallery.PhotoGallery
import gallery.GalleryType

@Composable
fun FullscreenPhotoGalleryWrapper(
    args: FullscreenPhotosFragmentArgs,
    viewModel: FullscreenPhotosViewModel,
    navController: NavController,
    onRequestPhotosClick: () -> Unit = {}
) {

    // The constant key makes this run once when entering composition, not on recomposition, so
    // later argument changes are not applied.
    LaunchedEffect(true) {
        viewModel.selectedIndex = args.fullscreenPhotos.memberId
        viewModel.currentPosition.value = args.fullscreenPhotos.currentPosition
        viewModel.photos.value = args.fullscreenPhotos.photos
    }

    // Collection pauses while the lifecycle is below STARTED.
    val photosToGallery = viewModel.photos.collectAsStateWithLifecycle(listOf())

    val selectedIndex = viewModel.currentPosition.collectAsStateWithLifecycle(initialValue = 0)

    // Nothing is drawn until the effect has set the photos.
    if (photosToGallery.value.isNotEmpty())
        PhotoGallery(
            modifier = Modifier
                .fillMaxSize()
                .background(androidx.compose.ui.res.colorResource(id = com.openrelationship.main.R.color.black2)),
            items = photosToGallery.value,
            galleryType = GalleryType.FullScreen,
            initialPosition = selectedIndex.value,
            onRequestPhotosClick = {
                onRequestPhotosClick()
                viewModel.requestPrivatePhotos()
            },
            onXClick = {
                navController.navigateUp()
            },
        )
}
