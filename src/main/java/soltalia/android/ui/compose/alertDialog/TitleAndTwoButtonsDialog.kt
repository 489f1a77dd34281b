/*
 * Shows an alert dialog with a title, an optional message and two buttons, fading it in and out as
 * dialogVisibility changes. Styling comes from a dialog builder. Title and message styles go to
 * MaxTwoTextColumn, and button labels and callbacks go to SecondaryAndPrimaryInRow. A resource id
 * of 0 means no text is given.
 */
package soltalia.android.ui.compose.alertDialog

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.openrelationship.main.R

import soltalia.android.ui.compose.builders.CustomAlertDialogBuilder as CustomAlertDialog
import soltalia.android.ui.compose.builders.TextStyleBuilder as StyledText

import theme.coarseBlack
import theme.dialogCornerSize
import theme.text5
import theme.titleStyle

/**
 * Text parameters are string resource ids, and 0 means "absent". A 0 title is hidden and a 0
 * message gets an empty default style. Button ids are passed through unchanged even when 0.
 */
@Composable
fun TitleAndTwoButtonsDialog(
    dialogVisibility: Boolean,
    @StringRes title: Int = 0,
    @StringRes message: Int = 0,
    @StringRes firstButtonText: Int = 0,
    @StringRes secondButtonText: Int = 0,
    isMessageCentered: Boolean = false,
    onDismiss: () -> Unit = {},
    firstButtonClick: () -> Unit = {},
    secondButtonClick: () -> Unit = {}
) {
    Column {

        AnimatedVisibility(
            visible = dialogVisibility,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // AnimatedVisibility keeps composing its content while the exit fade runs. This check
            // drops the AlertDialog as soon as dialogVisibility becomes false.
            if (dialogVisibility) {
                // The first button is given the secondary role and the second button the primary
                // role. Both labels and callbacks are passed through in that pairing.
                AlertDialog(
                    dialogData = CustomAlertDialog.Builder().apply {
                        // The no-op default for onDismiss means dismissing does nothing unless the
                        // caller hides the dialog by setting dialogVisibility to false.
                        setOnDismiss(onDismiss)
                        cornerSize = dialogCornerSize
                        strokeWidth = coarseBlack
                        strokeColor = R.color.primary
                        bgColor = R.color.white
                    }.build(),
                    text = {
                        MaxTwoTextColumn(
                            titleTextStyle = StyledText.Builder().apply {
                                text = title
                                // Only the resource id is stored here, so the title stays hidden
                                // when no title id was given.
                                isVisible = title != 0
                                textStyle = titleStyle.copy(
                                    color = colorResource(id = com.openrelationship.main.R.color.text_color_on_background),
                                    textAlign = TextAlign.Center
                                )
                            }.build(),
                            messageTextStyle = if (message == 0)
                                StyledText.Builder().build() else StyledText.Builder().apply {
                                // The string is resolved only in this non-zero branch, because
                                // stringResource cannot look up id 0.
                                setTextString(stringResource(id = message))
                                isVisible = message != 0
                                // Both branches use the same text5 color and differ only in
                                // alignment: Center when isMessageCentered, otherwise Start.
                                if (isMessageCentered) {
                                    textStyle = text5.copy(
                                        color = colorResource(id = com.openrelationship.main.R.color.text_color_on_background),
                                        textAlign = TextAlign.Center
                                    )
                                } else {
                                    textStyle = text5.copy(
                                        color = colorResource(id = com.openrelationship.main.R.color.text_color_on_background),
                                        textAlign = TextAlign.Start
                                    )
                                }
                            }.build()
                        )
                    },
                    buttons = {
                        SecondaryAndPrimaryInRow(
                            secondaryTextRes = firstButtonText,
                            primaryTextRes = secondButtonText,
                            secondaryOnClick = firstButtonClick,
                            primaryOnClick = secondButtonClick
                        )
                    }
                )
            }
        }
    }
}
