/*
 * Lays out the body of a confirmation dialog: a title, then a full-width row with a negative
 * button and, only when the visual has right-side text, a positive button. When hasOutlinedButtons
 * is set, both buttons use the outline style. Otherwise the negative button uses the secondary
 * style and the positive button the filled style. Click callbacks are passed straight through and
 * default to doing nothing.
 */
package soltalia.android.ui.confirmationDialog

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import soltalia.android.ui.compose.PrimaryButton as FilledAppButton
import soltalia.android.ui.compose.AppOutlineButton as OutlinedAppButton
import soltalia.android.ui.compose.SecondaryButton as SecondaryAppButton
import soltalia.android.ui.compose.alertDialog.DialogTitle

import theme.AppDimens

@Composable
fun ConfirmDialogContent(
    visual: ConfirmationDialogVisual,
    onNegativeButtonClick: () -> Unit = {},
    onPositiveButtonClick: () -> Unit = {}
) {
    DialogTitle(modifier = Modifier, text = visual.title)
    Row(modifier = Modifier.fillMaxWidth().padding(top = AppDimens.buttonsTopPadding)) {
        // Each button gets weight 1, so two buttons split the row evenly and a lone negative
        // button fills it.
        val weightModifier = Modifier.weight(1f)

        ConfirmationNegativeButton(
            modifier = weightModifier,
            isOutline = visual.hasOutlinedButtons,
            text = visual.leftButton,
            onClick = onNegativeButtonClick
        )

        // A null rightButton means no positive button is drawn, so the start spacing only appears
        // between two buttons.
        visual.rightButton?.let {
            // Adding padding to weightModifier keeps the equal weight and adds the gap inside the
            // second button's share.
            ConfirmationPositiveButton(
                modifier = weightModifier.padding(start = AppDimens.buttonsSpacing),
                isOutline = visual.hasOutlinedButtons,
                text = it,
                onClick = onPositiveButtonClick
            )
        }
    }
}

@Composable
fun ConfirmationNegativeButton(
    modifier: Modifier,
    isOutline: Boolean,
    text: String,
    onClick: () -> Unit
) {
    // The negative button's style depends only on the shared outline flag.
    if (isOutline) {
        OutlinedAppButton(
            modifier = modifier,
            text = text,
            onClick = onClick
        )
    } else {
        SecondaryAppButton(
            modifier = modifier,
            text = text,
            onClick = onClick
        )
    }
}

@Composable
fun ConfirmationPositiveButton(
    modifier: Modifier,
    isOutline: Boolean,
    text: String,
    onClick: () -> Unit
) {
    // Outlined mode makes both buttons look the same, so only their text tells them apart.
    if (isOutline) {
        OutlinedAppButton(
            modifier = modifier,
            text = text,
            onClick = onClick
        )
    } else {
        FilledAppButton(modifier = modifier, text = text, onClick = onClick)
    }
}
