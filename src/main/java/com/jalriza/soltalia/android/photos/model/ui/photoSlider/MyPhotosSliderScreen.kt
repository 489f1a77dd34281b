/*
 * Shows the user's own photos in a swipeable gallery with management buttons below it, and
 * connects that layout to a view model. MyPhotosSliderWrapper collects the view model's flows for
 * button state, photo visuals, current position and the empty flag. It passes them to the
 * stateless MyPhotosSliderScreen and turns button taps into PhotosAction dispatches on the view
 * model's repository. Deleting takes two steps: the delete button only sets the view model's
 * isBusy flag, which shows a confirmation dialog, and only that dialog's confirm button sends the
 * delete. When the empty flag becomes true, the screen pops itself off the back stack.
 */
package com.jalriza.soltalia.android.photos.model.ui.photoSlider

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.jalriza.soltalia.android.photos.model.ui.MyPhotosSliderButtonsState
import com.jalriza.soltalia.android.photos.navigation.PhotosAction
import com.jalriza.soltalia.android.photos.viewModel.MyPhotosSliderViewModel
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppToolbar
import soltalia.android.ui.compose.screenTitle as ScreenTitle
import soltalia.android.ui.compose.alertDialog.TitleAndTwoButtonsDialog
import soltalia.android.ui.photoGallery.PhotoGalleryVisual
import soltalia.android.ui.photoGallery.compose.gallery.PhotoGallery
import gallery.GalleryType
import androidx.compose.foundation.layout.aspectRatio
import com.jalriza.soltalia.android.photos.model.ui.PhotoVisual
import theme.AppDimens
import org.koin.androidx.compose.koinViewModel

/**
 * Keeps no state except its scroll position; everything it shows and every click goes through its
 * parameters.
 */
@Composable
fun MyPhotosSliderScreen(
    onBackArrowClick: () -> Unit,
    onPageChanged: (Int) -> Unit,
    photos: List<PhotoGalleryVisual>,
    buttonsState: MyPhotosSliderButtonsState,
    currentPhotoPosition: Int,
    onClickPrimary: () -> Unit,
    onClickPrivate: () -> Unit,
    onClickPublic: () -> Unit,
    onClickDelete: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        AppToolbar(backResId = R.drawable.ic_arrow_back, onBackArrowClick = onBackArrowClick)
        ScreenTitle(title = stringResource(id = R.string.photos_my_photos))

        // Only this inner column scrolls, so the toolbar and title stay fixed while the square
        // gallery and the buttons below it can grow taller than the screen.
        Column(
            Modifier
                .fillMaxSize()
                .padding(horizontal = AppDimens.screenHorizontalPadding)
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.height(AppDimens.galleryTopSpacing))

            // Inside a vertical scroll the height is unbounded, so the width sets the size and
            // aspectRatio(1f) makes the gallery square; it opens at currentPhotoPosition and
            // reports each swipe through onPageChanged.
            PhotoGallery(
                modifier = Modifier.fillMaxSize().aspectRatio(1f),
                items = photos,
                galleryType = GalleryType.Management,
                initialPosition = currentPhotoPosition,
                onPageChangedEnabled = true,
                onPageChanged = onPageChanged
            )

            Spacer(modifier = Modifier.height(AppDimens.galleryBottomSpacing))

            PhotoManagementButtonColumn(
                buttonsState = buttonsState,
                onClickPrimary = onClickPrimary,
                onClickPrivate = onClickPrivate,
                onClickPublic = onClickPublic,
                onClickDelete = onClickDelete,
            )
        }
    }
}

@Composable
fun MyPhotosSliderWrapper(
    model: MyPhotosSliderViewModel = koinViewModel<MyPhotosSliderViewModel>(),
    navController: NavController
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so these
    // values stop updating while the screen is in the background.
    val buttonsState by model.photoActions.collectAsStateWithLifecycle()
    val photos by model.visuals.collectAsStateWithLifecycle()
    // The position feeds the gallery's initial page, and the gallery's page changes go back to the
    // model through onPageSelected.
    val position by model.currentPosition.collectAsStateWithLifecycle()
    val isEmptyState by model.isEmptyState.collectAsStateWithLifecycle()

    // Leave the slider once no photos are left to show.
    LaunchedEffect(isEmptyState) {
        // Keyed on isEmptyState, so the effect runs again only when the flag changes; a false
        // value does nothing.
        if (isEmptyState) {
            navController.popBackStack()
        }
    }

    // The primary, private and public handlers each read selectedItem at click time. If it is null
    // they fall back to an empty PhotoVisual(), then dispatch directly to the repository.
    MyPhotosSliderScreen(
        onBackArrowClick = { navController.popBackStack() },
        onPageChanged = { model.onPageSelected(it) },
        photos = photos,
        buttonsState = buttonsState,
        currentPhotoPosition = position,
        onClickPrimary = {
            val photosAction = PhotosAction(
                action = PhotosAction.Action.MakePrimary(visual = model.selectedItem.value ?: PhotoVisual())
            )
            model.photoRepository.dispatch(photosAction)
        },
        onClickPrivate = {
            val photosAction = PhotosAction(
                action = PhotosAction.Action.MoveToPrivate(visual = model.selectedItem.value ?: PhotoVisual())
            )
            model.photoRepository.dispatch(photosAction)
        },
        onClickPublic = {
            val photosAction = PhotosAction(
                action = PhotosAction.Action.MoveToPublic(visual = model.selectedItem.value ?: PhotoVisual())
            )
            model.photoRepository.dispatch(photosAction)
        },
        onClickDelete = {
            model.isBusy.value = true
        }
    )

    // The dialog is visible while isBusy is true, and dismissing it or pressing "no" clears the
    // flag. Pressing "yes" clears it first, then dispatches DeletePhoto for whichever item is
    // selected at that moment.
    TitleAndTwoButtonsDialog(
        dialogVisibility = model.isBusy.collectAsStateWithLifecycle().value,
        title = R.string.photos_delete_are_you_sure,
        firstButtonText = R.string.no,
        secondButtonText = R.string.yes,
        onDismiss = { model.isBusy.value = false },
        firstButtonClick = { model.isBusy.value = false },
        secondButtonClick = {
            model.isBusy.value = false
            val photosAction = PhotosAction(
                action = PhotosAction.Action.DeletePhoto(visual = model.selectedItem.value ?: PhotoVisual())
            )
            model.photoRepository.dispatch(photosAction)
        }
    )
}
