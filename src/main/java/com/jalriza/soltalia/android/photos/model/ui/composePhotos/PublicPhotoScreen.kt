/*
 * Renders the public-photos screen: an info text whose link opens a dialog, an add-photos button,
 * then either a two-column grid of the given photos or an empty-state view. The screen holds no
 * state of its own; it forwards each user action to MyPhotosViewModel by setting its dialog flags
 * or calling its methods. Grid items come from toPhotoGalleryVisuals, while taps look up
 * publicPhotos by the same index, so both lists must match position for position.
 */
package com.jalriza.soltalia.android.photos.model.ui.composePhotos

import androidx.compose.foundation.layout.aspectRatio
import com.jalriza.soltalia.android.photos.model.ui.toPhotoGalleryVisuals
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.jalriza.soltalia.android.photos.model.ui.PhotoVisual
import com.jalriza.soltalia.android.photos.viewModel.MyPhotosViewModel
import com.openrelationship.main.R

import theme.AppDimens

import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.TextWithLink as AppTextWithLink
import soltalia.android.ui.photoGallery.compose.gallery.photoManagement.MyPhotosGridItem

// Number of photos shown per grid row.
private const val columns = 2

@Composable
fun PublicPhotoScreen(
    viewModel: MyPhotosViewModel,
    publicPhotos: List<PhotoVisual>
) {
    Column(modifier = Modifier.fillMaxSize()) {

        AppTextWithLink(
            modifier = Modifier
                .fillMaxWidth(),
            fullText = stringResource(id = R.string.photos_public_info_sub_text),
            subText = stringResource(id = R.string.photos_public_info),
        ) {
            // A tap on the link only sets the view model's info-dialog flag; showing the dialog is
            // left to whatever observes that flag.
            viewModel.infoDialogVisible.value = true
        }

        val spacing = AppDimens.spacing
        Spacer(modifier = Modifier.height(spacing))
        AppButton(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(id = R.string.photos_add_photos)
        ) {
            // The mode flag is set before the visibility flag, so the dialog already sees false
            // when it becomes visible.
            viewModel.addPhotosMode = false
            viewModel.addPhotosDialogVisible.value = true
        }

        Spacer(
            modifier = Modifier
                .height(
                    spacing
                )
        )

        if (publicPhotos.isNotEmpty()) {
            val items = publicPhotos.toPhotoGalleryVisuals()
            // Rounds up so a partly filled last row still gets drawn, e.g. 5 items gives (5 + 1) /
            // 2 = 3 rows, the last holding one photo.
            val rows = (items.size + columns - 1) / columns

            Column(modifier = Modifier
                .fillMaxWidth()
            ) {
                for (rowIndex in 0 until rows) {
                    Row(modifier = Modifier
                        .fillMaxWidth(), verticalAlignment = Alignment.Top) {
                        for (colIndex in 0 until columns) {
                            // Row-major position, e.g. row 1, column 1 gives 1 * 2 + 1 = 3, the
                            // fourth photo.
                            val index = rowIndex * columns + colIndex
                            if (index < items.size) {
                                // Each cell gets weight 1 and a square aspect ratio, so all photos
                                // share the row width equally. The icon callback deletes the photo
                                // when showDelete is true and otherwise asks for its options.
                                MyPhotosGridItem(
                                    modifier = Modifier.weight(1f, true).aspectRatio(1f),
                                    item = items[index],
                                    onIconClick = { showDelete ->
                                        if (showDelete) viewModel.deletePhoto(publicPhotos[index]) else viewModel.showPhotoOptionsFor(
                                            publicPhotos[index]
                                        )
                                    },
                                    onImageClick = {
                                        viewModel.sendNavigationAction(
                                            MyPhotosViewModel.UiAction.ToPhotosSlider(
                                                it.id,
                                                it.isPrivate
                                            )
                                        )
                                    }
                                )
                                // Puts a fixed gap between columns, but none after the last
                                // column.
                                if (colIndex < columns - 1) {
                                    Spacer(
                                        modifier = Modifier
                                            .width(AppDimens.gridSpacing)
                                    )
                                } else {
                                    val spacerWidth = AppDimens.width
                                }
                            } else {
                                // A weighted blank fills a missing cell, so a lone photo in the
                                // last row keeps the same width as the photos in full rows.
                                Spacer(modifier = Modifier.weight(1f, true))
                            }
                        }
                    }
                }


                // Adds fixed space below the last grid row.
                Spacer(modifier = Modifier
                    .height(AppDimens.gridSpacing))
            }
        } else {
            // Shown only when the list is empty, in place of the whole grid.
            PhotosEmpty(modifier = Modifier
                .padding(top = AppDimens.top))
        }
    }
}
