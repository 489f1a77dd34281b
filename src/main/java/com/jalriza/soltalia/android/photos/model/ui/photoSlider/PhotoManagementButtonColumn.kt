/*
 * Shows a column of full-width photo action buttons chosen by a MyPhotosSliderButtonsState: an
 * optional primary button, optional move-to-private and move-to-public buttons, and a delete
 * button that is always shown. Each optional button that is visible is followed by a fixed gap, so
 * the buttons end with delete and no trailing space.
 */
package com.jalriza.soltalia.android.photos.model.ui.photoSlider

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jalriza.soltalia.android.photos.model.ui.MyPhotosSliderButtonsState
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.SecondaryButton as AppSecondaryButton
import theme.AppDimens
import com.openrelationship.main.R

@Composable
fun PhotoManagementButtonColumn(
    buttonsState: MyPhotosSliderButtonsState = MyPhotosSliderButtonsState(0),
    onClickPrimary: () -> Unit = {},
    onClickPrivate: () -> Unit = {},
    onClickPublic: () -> Unit = {},
    onClickDelete: () -> Unit = {},
) {
    Column {
        if (buttonsState.primaryButtonVisible) {
            AppButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(buttonsState.primaryButtonTextRes),
                onClick = { if (buttonsState.primaryButtonClickable) onClickPrimary.invoke() }
            )
            Spacer()
        }
        if (buttonsState.moveToPrivateVisible) {
            AppSecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.photos_move_to_private),
                onClick = onClickPrivate
            )
            Spacer()
        }
        if (buttonsState.moveToPublicVisible) {
            AppSecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.photos_move_to_public),
                onClick = onClickPublic
            )
            Spacer()
        }
        // There is no visibility check here, so delete is always shown, and it is last.
        AppSecondaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.photos_delete),
            onClick = onClickDelete
        )
    }
}

@Composable
fun Spacer() {
    // Uses the full name because this function's own name, Spacer, hides the library composable of
    // the same name.
    androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(AppDimens.buttonSpacing))
}
