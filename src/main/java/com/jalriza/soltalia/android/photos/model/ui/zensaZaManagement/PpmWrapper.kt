/*
 * Connects the private photos management view model to the UI: it collects the loading,
 * empty-state, item and scroll-position flows, starts data observation once, and hands each
 * username from the navigation flow to UsernameCollector. It then shows one of three views, in
 * order of priority: the empty view, a loading indicator, or PpmScreen, whose callbacks all call
 * view model methods. The removal confirmation dialog sits outside that choice, so it appears on
 * top of whichever view is showing.
 */
package com.jalriza.soltalia.android.photos.model.ui.zensaZaManagement

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jalriza.soltalia.android.photos.viewModel.PrivatePhotosManagementViewModel
import com.openrelationship.main.R
import soltalia.android.ui.compose.LoadingIndicator
import soltalia.android.ui.compose.alertDialog.TwoTitlesAndMessageAndTwoButtonsDialog
import soltalia.android.ui.data.profile.Gender
import action.ActionSource
import org.koin.compose.koinInject

@Composable
fun PpmWrapper(
    viewModel: PrivatePhotosManagementViewModel,
    photosNavigationObserver: ActionSource = koinInject()
) {

    val loadingState by viewModel.loadingState.collectAsStateWithLifecycle()
    val emptyVisible by viewModel.emptyVisibilityFlow.collectAsStateWithLifecycle()
    val uiItems by viewModel.uiItems.collectAsStateWithLifecycle()
    val scrollPosition by viewModel.scrollPositionFlow.collectAsStateWithLifecycle()

    // The key true never changes, so observeData runs once when this composable enters composition
    // and not on each recomposition.
    LaunchedEffect(key1 = true) {
        viewModel.observeData()
    }

    // Reload the data whenever the observed member username changes
    LaunchedEffect(photosNavigationObserver.navigationFlow) {
        photosNavigationObserver.navigationFlow.collect(
            UsernameCollector(
                viewModel
            )
        )
    }

    val infoTextId: Int
    // The empty state wins over loading, so if both flags are true the empty view appears and no
    // spinner shows.
    if (emptyVisible) {
        PpmEmpty(viewModel::navigateToPrivatePhotos)
    } else if (loadingState) {
        LoadingIndicator(Modifier.fillMaxSize(), true)
    } else {

        // Only a current user whose gender is COUPLE gets the couple text; a null user or any
        // other gender gets the single-photo text.
        infoTextId = when (viewModel.userDataRepository.currentUser.value?.gender) {
            Gender.COUPLE -> R.string.photos_ppm_info_couple_photos
            else -> R.string.photos_ppm_info_single_photos
        }

        PpmScreen(
            infoClickableText = viewModel.helpers.getString(infoTextId),
            goToMyPrivatePhotos = viewModel::navigateToPrivatePhotos,
            items = uiItems,
            scrollToThePosition = scrollPosition.toInt(),
            onItemClicked = viewModel::navigateToMemberProfile,
            onDelete = viewModel::showAlertDialog,
            theirPhotoRequestAccess = viewModel::requestAccess,
            theirViewAccess = viewModel::navigateToMemberProfile,
            onRestrictAccess = viewModel::restrictAccess,
            onAllowAccess = viewModel::allowAccess,
            onUploadPhotos = viewModel::navigateToPrivatePhotos
        )
    }


    TwoTitlesAndMessageAndTwoButtonsDialog(
        viewModel.removeDialogVisible.collectAsStateWithLifecycle().value,
        title = R.string.photos_ppm_block_access,
        message = R.string.photos_ppm_delete_dialog_message,
        title2 = R.string.photos_ppm_delete_dialog_title_part_two,
        firstButtonText = R.string.no,
        secondButtonText = R.string.yes,
        onDismiss = { viewModel.dismissRemoveDialog(true) },
        firstButtonClick = { viewModel.dismissRemoveDialog(true) },
        secondButtonClick = {
            viewModel.dismissRemoveDialog(false)
            viewModel.deleteItem(viewModel.currentPage)
        }
    )
}
