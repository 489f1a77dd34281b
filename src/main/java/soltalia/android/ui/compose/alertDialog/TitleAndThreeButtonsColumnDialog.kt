/*
 * Shows a modal alert dialog with an optional title, an optional description and up to three
 * stacked buttons, fading it in and out with dialogVisibility. Each text argument is a string
 * resource id, and any id left at its default of 0 hides that text or button, so callers set only
 * the parts they need. Styling is set up on builder objects through apply and then built, then
 * passed to AlertDialog, MaxTwoTextColumn and MaxThreeButtonsColumn. Clicks and dismissal go
 * straight to the supplied lambdas.
 */
package soltalia.android.ui.compose.alertDialog

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.openrelationship.main.R
import soltalia.android.ui.compose.builders.ButtonStyleBuilder as ButtonStyle
import soltalia.android.ui.compose.builders.CustomAlertDialogBuilder as CustomAlertDialogProps
import soltalia.android.ui.compose.builders.TextStyleBuilder as StyledText
import theme.AppTypography
import theme.CornerSize
import theme.StrokeWidth

/**
 * widthFraction is passed only to MaxThreeButtonsColumn, not to the dialog or the text column.
 */
@Composable
fun TitleAndThreeButtonsColumnDialog(
    dialogVisibility: Boolean,
    @StringRes title: Int = 0,
    @StringRes desc: Int = 0,
    @StringRes firstButtonText: Int = 0,
    @StringRes secondButtonText: Int = 0,
    @StringRes thirdButtonText: Int = 0,
    widthFraction: Float = 0.60f,
    onDismiss: () -> Unit = {},
    firstButtonClick: () -> Unit = {},
    secondButtonClick: () -> Unit = {},
    thirdButtonClick: () -> Unit = {}
) {
    Column {
        AnimatedVisibility(
            modifier = Modifier,
            visible = dialogVisibility,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The dialog is composed only while the flag is true, and nothing in this function
            // ever sets it to false, so the caller must clear its own state, typically in
            // onDismiss or a click handler, to close the dialog.
            if (dialogVisibility) {
                AlertDialog(
                    dialogData = CustomAlertDialogProps.Builder().apply {
                        setOnDismiss(onDismiss)
                        cornerSize = CornerSize.Full
                        strokeWidth = StrokeWidth.DP_1
                        strokeColor = R.color.primary
                        bgColor = R.color.white
                    }.build(),
                    text = {
                        MaxTwoTextColumn(
                            titleTextStyle = StyledText.Builder().apply {
                                text = title
                                // Android never issues 0 as a resource id, so 0 means absent: with
                                // the default title = 0 the title style is still built but marked
                                // hidden.
                                isVisible = title != 0
                                textStyle = AppTypography.title.copy(
                                    color = colorResource(id = R.color.text_color_on_background)
                                )
                            }.build(),

                            messageTextStyle = StyledText.Builder().apply {
                                text = desc
                                // Same rule as the title: a description is shown only when a
                                // non-zero id is passed.
                                isVisible = desc != 0
                                textStyle = AppTypography.body.copy(
                                    color = colorResource(id = R.color.text_color_primary)
                                )
                            }.build()

                        )
                    },
                    buttons = {
                        MaxThreeButtonsColumn(
                            firstButtonStyle = ButtonStyle.Builder().apply {
                                // Buttons follow the same zero-hides rule; for example, passing
                                // only firstButtonText and secondButtonText gives a two-button
                                // dialog with the third hidden.
                                text = firstButtonText
                                isVisible = firstButtonText != 0
                                // The first button carries the accent style, primary with white
                                // text, while the second and third share the gray style with
                                // primary text.
                                buttonColor = R.color.primary
                                textColor = R.color.white
                                onClick = firstButtonClick
                                cornerSize = CornerSize.Button
                            }.build(),
                            secondButtonStyle = ButtonStyle.Builder().apply {
                                text = secondButtonText
                                isVisible = secondButtonText != 0
                                buttonColor = R.color.taldeLiaGray
                                textColor = R.color.text_color_primary
                                onClick = secondButtonClick
                                cornerSize = CornerSize.Button
                            }.build(),
                            thirdButtonStyle = ButtonStyle.Builder().apply {
                                text = thirdButtonText
                                isVisible = thirdButtonText != 0
                                buttonColor = R.color.taldeLiaGray
                                textColor = R.color.text_color_primary
                                onClick = thirdButtonClick
                                cornerSize = CornerSize.Button
                            }.build(),
                            widthFraction = widthFraction
                        )
                    }
                )
            }
        }
    }
}
