/*
 * Shows a modal alert dialog with a bold title, a message, an optional second bold title below
 * them, and a secondary and a primary button in a row, fading in and out with the caller's
 * visibility flag. Each composition rebuilds the dialog's look with a builder: white background,
 * primary-colored stroke, and theme corner size and stroke width. A resource id of 0 means the
 * title, message or second title is not given. The dismiss and button callbacks are passed
 * straight through, so hiding the dialog depends only on the caller changing dialogVisibility.
 */
package soltalia.android.ui.compose.alertDialog

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.openrelationship.main.R

import soltalia.android.ui.compose.builders.CustomAlertDialogBuilder as CustomAlertDialog
import soltalia.android.ui.compose.builders.TextStyleBuilder as StyledText

import theme.CornerSizes
import theme.StrokeWidths
import theme.TextStyles

/**
 * With the defaults, the dialog is hidden and every text id is 0.
 */
@Composable
fun TwoTitlesAndMessageAndTwoButtonsDialog(
    dialogVisibility: Boolean = false,
    @StringRes title: Int = 0,
    @StringRes message: Int = 0,
    @StringRes title2: Int = 0,
    @StringRes firstButtonText: Int = 0,
    @StringRes secondButtonText: Int = 0,
    onDismiss: () -> Unit = {},
    firstButtonClick: () -> Unit = {},
    secondButtonClick: () -> Unit = {},
) {
    Column {
        AnimatedVisibility(
            visible = dialogVisibility,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // AnimatedVisibility keeps its content composed while fading out, but this flag is
            // already false by then. So the dialog leaves at once rather than fading.
            if (dialogVisibility) {
                // The builder and its build() call run again on every recomposition while the
                // dialog is shown.
                val dialogBuilder = CustomAlertDialog.Builder().apply {
                    setOnDismiss(onDismiss)
                    setBgColor(R.color.white)
                    setCornerSize(CornerSizes.dialog)
                    setStrokeColor(R.color.primary)
                    setStrokeWidth(StrokeWidths.dialog)
                }
                AlertDialog(
                    dialogData = dialogBuilder.build(),
                    text = {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            MaxTwoTextColumn(
                                titleTextStyle = StyledText.Builder().apply {
                                    text = title
                                    // A title id of 0 is still stored as text but marked
                                    // invisible. For example, title = 0 leaves only the message
                                    // and second title showing.
                                    isVisible = title != 0
                                    textStyle = TextStyles.primaryBold.copy(
                                        color = colorResource(R.color.text_color_on_background),
                                        textAlign = TextAlign.Center
                                    )
                                }.build(),
                                // An empty text is shown when no message is given
                                messageTextStyle = if (message == 0) {
                                    StyledText.Builder()
                                } else {
                                    StyledText.Builder().apply {
                                        // The message is resolved to a string here, while the
                                        // title is handed over as its resource id.
                                        setTextString(stringResource(message))
                                        isVisible = true
                                        textStyle = TextStyles.secondary.copy(
                                            color = colorResource(R.color.text_color_on_background),
                                            textAlign = TextAlign.Center
                                        )
                                    }
                                }.build()
                            )
                            // The second title sits below the title and message column and is
                            // added only for a nonzero id, with the same bold centered style as
                            // the first title.
                            if (title2 != 0) {
                                SimplestText(
                                    textRes = title2,
                                    textStyle = TextStyles.primaryBold.copy(
                                        color = colorResource(R.color.text_color_on_background),
                                        textAlign = TextAlign.Center
                                    )
                                )
                            }
                        }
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
