/*
 * Shows the user's public and private photos by binding a MyPhotosViewModel's flows to a tabbed
 * screen and a set of dialogs. PublicZensaZaWrapper collects each flow with lifecycle awareness
 * and shows either a full-screen loading indicator or PublicZensaZaScreen. Its dialogs are
 * composed in both cases and appear according to their visibility flags. Dialog buttons write
 * those flags back on the view model and call its actions on viewModel.selectedPhoto, which is
 * read when a button is clicked. PublicZensaZaScreen draws the tab toggle and then picks
 * PublicPhotoScreen or ZensaZaScreen from the public visibility flag.
 */
package com.jalriza.soltalia.android.photos.model.ui.composePhotos

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.jalriza.soltalia.android.photos.model.ui.PhotoVisual
import com.jalriza.soltalia.android.photos.viewModel.MyPhotosViewModel
import com.openrelationship.main.R

import soltalia.android.ui.compose.LoadingIndicator
import soltalia.android.ui.compose.alertDialog.PhotoTooBigDialog as PhotoTooBig
import soltalia.android.ui.compose.alertDialog.TitleAndThreeButtonsColumnDialog
import soltalia.android.ui.compose.alertDialog.TitleAndTwoButtonsDialog
import soltalia.android.ui.compose.alertDialog.TitleStringAndTwoButtonsDialog
import soltalia.android.ui.compose.profile.ToggleButtonGroup
import soltalia.android.ui.data.profile.Gender

import kotlinx.coroutines.flow.filterNotNull

import theme.colorAccentPlum
import theme.padding24
import theme.toggleButtonCornerRadius
import theme.toggleButtonTextStyle

@Composable
internal fun PublicZensaZaWrapper(
    viewModel: MyPhotosViewModel,
    openGallery: () -> Unit,
    openCamera: () -> Unit
) {
    val isPublicPhotos by viewModel.publicPhotosVisibility.collectAsStateWithLifecycle()
    // filterNotNull drops null emissions, so both lists start empty and then keep the last
    // non-null list; a later null from the view model does not clear what is shown.
    val privatePhotos by viewModel.privatePhotos.filterNotNull().collectAsStateWithLifecycle(initialValue = emptyList())
    val publicPhotos by viewModel.publicPhotos.filterNotNull().collectAsStateWithLifecycle(initialValue = emptyList())
    val showAddPhotoDialog by viewModel.showAddPhotoDialog.collectAsStateWithLifecycle()
    val showPublicOptions by viewModel.showPublicOptions.collectAsStateWithLifecycle()
    val showDeleteDialog by viewModel.showDeleteDialog.collectAsStateWithLifecycle()
    val showGuidelinesDialog by viewModel.showGuidelinesDialog.collectAsStateWithLifecycle()
    val showPhotoTooBigDialog by viewModel.showPhotoTooBigDialog.collectAsStateWithLifecycle()
    val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()

    // Only the content swaps with the loader; the dialogs below sit outside this branch, so one of
    // them can be visible while loading.
    if (isLoading) {
        LoadingIndicator(Modifier.fillMaxSize(), true, true)
    } else {
        PublicZensaZaScreen(
            viewModel = viewModel,
            publicPhotosVisibility = isPublicPhotos,
            privatePhotos = privatePhotos,
            publicPhotos = publicPhotos
        )
    }

    // Both dismissing and pressing OK only reset the flag; no other action follows.
    PhotoTooBig(
        dialogVisibility = showPhotoTooBigDialog,
        title = R.string.photo_exceed_limit_title,
        message = R.string.photo_exceed_limit_subtitle,
        secondButtonText = R.string.ok,
        onDismiss = { viewModel.showPhotoTooBigDialog.value = false },
        secondButtonClick = { viewModel.showPhotoTooBigDialog.value = false }
    )

    // Dismissing only logs a HIDE action, while the gallery and camera buttons go straight to the
    // caller's callbacks without changing any flag here.
    TitleAndTwoButtonsDialog(
        dialogVisibility = showAddPhotoDialog,
        title = R.string.photos_add_photos_dialog_title,
        firstButtonText = R.string.photos_gallery,
        secondButtonText = R.string.photos_camera,
        onDismiss = { viewModel.logAction(MyPhotosViewModel.LogAction.HIDE) },
        firstButtonClick = openGallery,
        secondButtonClick = openCamera
    )

    // The title is the guidelines string used as a format pattern with the app name string as its
    // one argument, so a pattern containing a single %s gets the app name in that spot.
    TitleStringAndTwoButtonsDialog(
        dialogVisibility = showGuidelinesDialog,
        title = String.format(
            stringResource(R.string.photos_app_photo_guidelines),
            stringResource(R.string.photos_app_name)
        ),
        message = R.string.photos_guidelines,
        secondButtonText = R.string.ok,
        secondButtonClick = { viewModel.showGuidelinesDialog.value = false },
        onDismiss = { viewModel.showGuidelinesDialog.value = false }
    )

    // On yes, the flag is cleared before deletePhoto so the dialog closes; selectedPhoto is read
    // at click time, so it must still hold the photo the dialog was opened for.
    TitleAndTwoButtonsDialog(
        dialogVisibility = showDeleteDialog,
        title = R.string.photos_delete_are_you_sure,
        firstButtonText = R.string.no,
        secondButtonText = R.string.yes,
        onDismiss = { viewModel.showDeleteDialog.value = false },
        firstButtonClick = { viewModel.showDeleteDialog.value = false },
        secondButtonClick = {
            viewModel.showDeleteDialog.value = false
            viewModel.deletePhoto(viewModel.selectedPhoto)
        }
    )

    // When the selected photo's regular flag is false, the first two labels are 0 instead of a
    // string resource and the dialog takes 0.6 of the width rather than 0.7. Each click hides the
    // dialog first, then acts on selectedPhoto.
    TitleAndThreeButtonsColumnDialog(
        dialogVisibility = showPublicOptions,
        title = R.string.photos_public_photo,
        firstButtonText = if (viewModel.selectedPhoto.regular) R.string.photos_make_primary else 0,
        secondButtonText = if (viewModel.selectedPhoto.regular) R.string.photos_move_to_private else 0,
        thirdButtonText = R.string.photos_delete,
        widthFraction = if (viewModel.selectedPhoto.regular) 0.7f else 0.6f,
        onDismiss = { viewModel.showPublicOptions.value = false },
        firstButtonClick = {
            viewModel.showPublicOptions.value = false
            viewModel.makePrimary(viewModel.selectedPhoto)
        },
        secondButtonClick = {
            viewModel.showPublicOptions.value = false
            viewModel.moveToPrivate(viewModel.selectedPhoto)
        },
        thirdButtonClick = {
            viewModel.showPublicOptions.value = false
            viewModel.onDeletePhotoClicked(viewModel.selectedPhoto)
        }
    )
}

/**
 * Takes the photo lists as parameters but reads and writes the tab state directly on the view
 * model.
 */
@Composable
fun PublicZensaZaScreen(
    viewModel: MyPhotosViewModel,
    publicPhotosVisibility: Boolean,
    privatePhotos: List<PhotoVisual>,
    publicPhotos: List<PhotoVisual>
) {
    // The horizontal padding and vertical scroll apply to everything below, including whichever
    // photo screen is shown.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = padding24)
            .verticalScroll(rememberScrollState())
    ) {

        Spacer(modifier = Modifier.height(padding24))

        // The toggle starts on viewModel.selectedTab; a click on index 0 selects public, and any
        // other index maps to tab 1.
        ToggleButtonGroup(
            modifier = Modifier
                .fillMaxWidth()
                .height(34.dp),
            defaultSelectedIndex = viewModel.selectedTab,
            selectedColorId = colorAccentPlum,
            cornerRadius = toggleButtonCornerRadius,
            buttonsTextStyle = toggleButtonTextStyle,
            buttonTexts = arrayOf(
                stringResource(
                    when (viewModel.userDataRepository.userData.value?.gender) {
                        // Couple users get couple-specific labels; a null userData or any other
                        // gender falls back to the plain labels.
                        Gender.COUPLE -> R.string.photos_my_public_photos_couple
                        else -> R.string.photos_my_public_photos
                    }
                ),
                stringResource(
                    when (viewModel.userDataRepository.userData.value?.gender) {
                        Gender.COUPLE -> R.string.photos_my_private_photos_couple
                        else -> R.string.photos_my_private_photos
                    }
                )
            ),
            isBorderMiddleEqual = true,
            onButtonClick = {
                // index 0 is the public photos tab
                val selected = it == 0
                viewModel.publicPhotosSelected.value = selected
                viewModel.selectedTab = if (selected) 0 else 1
                viewModel.publicPhotosSelected.value = selected
            }
        )

        Spacer(
            modifier = Modifier.height(padding24)
        )

        // Which screen is shown depends only on publicPhotosVisibility, not on the tab index; the
        // else branch hands privatePhotos to ZensaZaScreen.
        if(publicPhotosVisibility)
            PublicPhotoScreen(
                viewModel = viewModel,
                publicPhotos = publicPhotos
            )
        else
            ZensaZaScreen(
                viewModel = viewModel,
                publicPhotos = privatePhotos
            )
    }
}
