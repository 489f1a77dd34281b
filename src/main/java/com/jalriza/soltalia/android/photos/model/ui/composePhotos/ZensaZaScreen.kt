/*
 * Renders a photo management screen made of two linked info texts, an add-photos button, a
 * secondary button, and then either an empty state or a two-column grid of the public photos.
 * Every click handler forwards to MyPhotosViewModel, which Koin supplies by default. The
 * composable keeps no state of its own. Grid taps select a photo, stage it for unselecting behind
 * a confirmation flag, or request navigation to a photo slider.
 */
package com.jalriza.soltalia.android.photos.model.ui.composePhotos

import com.jalriza.soltalia.android.photos.model.ui.toPhotoGalleryVisuals
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalriza.soltalia.android.photos.model.ui.PhotoVisual
import com.jalriza.soltalia.android.photos.navigation.PhotosAction
import com.jalriza.soltalia.android.photos.viewModel.MyPhotosViewModel
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.SecondaryButton as AppSecondaryButton
import soltalia.android.ui.compose.TextWithLink as AppTextWithLink
import soltalia.android.ui.photoGallery.compose.gallery.photoManagement.MyPhotosGridItem
import org.koin.androidx.compose.koinViewModel
import theme.Dimens

/**
 * Called without arguments, publicPhotos defaults to an empty list, so the empty state is shown.
 */
@Composable
fun ZensaZaScreen(
    viewModel: MyPhotosViewModel = koinViewModel(),
    publicPhotos: List<PhotoVisual> = emptyList()
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The link only sets the view model's dialog flag to true; no dialog is drawn in this
        // composable.
        AppTextWithLink(
            modifier = Modifier.fillMaxWidth(1f),
            fullText = stringResource(R.string.photos_public_info_sub_text),
            subText = stringResource(R.string.photos_private_info_1),
            onClick = {
                viewModel.dialog.value = true
            }
        )

        Spacer(Modifier.height(Dimens.sectionSpacing))
        AppButton(
            text = stringResource(R.string.photos_add_photos),
            modifier = Modifier.fillMaxWidth(1f),
            onClick = {
                viewModel.openCameraGallery()
            }
        )

        Spacer(Modifier.height(Dimens.sectionSpacing))
        // This link sends the same Back navigation action as the secondary button below.
        AppTextWithLink(
            modifier = Modifier.fillMaxWidth(1f),
            fullText = stringResource(R.string.photos_private_info_2_clickable),
            subText = stringResource(R.string.photos_private_info_2),
            onClick = { viewModel.sendNavigationAction(PhotosAction(PhotosAction.Action.Back)) }
        )

        Spacer(Modifier.height(Dimens.sectionSpacing))
        AppSecondaryButton(
            text = stringResource(R.string.photos_view_private_requests),
            modifier = Modifier.fillMaxWidth(1f),
            onClick = { viewModel.sendNavigationAction(PhotosAction(PhotosAction.Action.Back)) }
        )

        Spacer(
            Modifier
                .height(Dimens.sectionSpacing)
        )
        // An empty list shows PhotosEmpty pushed down by the empty-state padding, and no grid is
        // built.
        if (publicPhotos.isEmpty()) {
            PhotosEmpty(modifier = Modifier.padding(top = Dimens.emptyStateTopPadding))
        } else {
            val _photos = publicPhotos.toMutableList()
            // Two photos per row; an odd last row is padded with an empty cell
            val rows = (_photos.size + 1) / 2

            Column(modifier = Modifier.fillMaxWidth()) {

                // Example: with 5 photos, rows = 3 and indexes 0 to 5 are visited; index 5 has no
                // photo and becomes an empty cell.
                for (row in 0 until rows) {
                    Row(modifier = Modifier.fillMaxWidth()) {

                        for (col in 0 until 2) {
                            // Row-major mapping; for example, row 1, column 1 gives index 3.
                            val index = row * 2 + col
                            if (index < _photos.size) {
                                val photo = _photos[index]

                                // Each photo is wrapped in a one-element list so the list
                                // conversion can be reused, and the first result is taken.
                                MyPhotosGridItem(
                                    modifier = Modifier
                                        .weight(1f)
                                        .aspectRatio(1f),
                                    item = listOf(photo).toPhotoGalleryVisuals().first(),
                                    onIconClick = { select ->
                                        if (select) {
                                            // publicPhotos and _photos hold the same elements in
                                            // the same order, so index points at the same photo in
                                            // both.
                                            viewModel.onPhotoSelected(publicPhotos[index])
                                        } else {
                                            // The photo is stored before the flag is raised, so
                                            // whatever reacts to the flag can read which photo to
                                            // unselect.
                                            viewModel.pendingUnselectPhoto = publicPhotos[index]
                                            viewModel.showUnselectDialog.value = true
                                        }
                                    },
                                    onImageClick = {
                                        viewModel.sendNavigationAction(
                                            MyPhotosViewModel.UiAction.ToPhotosSlider(
                                                position = it.id,
                                                isPrivate = it.isPrivate
                                            )
                                        )
                                    }
                                )

                                // The gap is added only after the first column, so it falls
                                // between the two cells and never after the last cell of a row.
                                if (col < 1) {
                                    Spacer(Modifier.width(Dimens.gridSpacing))
                                }
                            } else {
                                // The weighted empty cell keeps a lone last photo at the same
                                // width as photos in full rows.
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                    }
                }

                // This gap comes once after the whole grid; rows have no vertical spacing between
                // them.
                Spacer(Modifier.height(Dimens.gridSpacing))
            }

        }
    }
}
