/*
 * Shows a log-out confirmation dialog that fades in and out with a caller-supplied flag, with an
 * optional title, an optional message, an optional checkbox and a row of two buttons. Title and
 * message arrive as string resource ids, and 0 means that text is left out. The caller owns all
 * state. It passes the visibility and the checkbox value in and gets clicks, dismissals and
 * checkbox changes back through callbacks.
 */
package com.jalriza.soltalia.android.settings.settings.model.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppCheckBox
import soltalia.android.ui.compose.alertDialog.AlertDialog
import soltalia.android.ui.compose.alertDialog.MaxTwoTextColumn
import soltalia.android.ui.compose.alertDialog.SecondaryAndPrimaryInRow
import soltalia.android.ui.compose.builders.CustomAlertDialogBuilder as CustomAlertDialog
import soltalia.android.ui.compose.builders.TextStyleBuilder as CustomText
import theme.Dimens
import theme.Shapes
import theme.Typography

/**
 * The checkbox is controlled. It always shows fromAllChecked and only reports taps through
 * updateFromAll, so a caller that never feeds the new value back leaves the box unchanged.
 */
@Composable
fun LogoutDialogComposable(
    dialogVisibility : Boolean,
    title : Int = 0,
    message: Int = 0,
    firstButtonText: Int = 0,
    secondButtonText: Int = 0,
    isMessageCentered: Boolean = false,
    onDismiss : () -> Unit = {},
    firstButtonClick: () -> Unit = {},
    secondButtonClick: () -> Unit = {},
    fromAllChecked: Boolean = false,
    isCheckedVisible: Boolean = false,
    updateFromAll: (check : Boolean) -> Unit = {}
) {

    Column {

        // The fade wraps the dialog, so changing dialogVisibility is the only way to open or close
        // it.
        AnimatedVisibility(
            visible = dialogVisibility,
            enter = fadeIn(),
            exit = fadeOut()
        ) {

            // AnimatedVisibility keeps its content composed while the exit fade runs. This second
            // check drops the dialog as soon as the flag turns false instead of keeping it through
            // the fade.
            if (dialogVisibility) {
                AlertDialog(
                    dialogData = CustomAlertDialog.Builder()
                        .apply {
                            // Dismissal, such as a tap outside or back, goes to onDismiss, which
                            // does nothing by default, so the dialog stays open unless the caller
                            // clears the flag.
                            this.setOnDismiss(onDismiss)
                            // The shape, stroke and background come from theme values and colour
                            // resource ids rather than per-call arguments.
                            this.cornerSize = Shapes.dialogCorner
                            this.strokeWidth = Dimens.dialogStroke
                            this.strokeColor = R.color.primary
                            this.bgColor = R.color.appBackground
                        }
                        .build(),
                    text = {

                        MaxTwoTextColumn(
                            titleTextStyle = CustomText.Builder()
                                .apply {
                                    this.text = title
                                    // With the default title of 0 the id is still stored but the
                                    // title is hidden.
                                    this.isVisible = title != 0
                                    this.textStyle = Typography.dialogTitle.copy(
                                        color = colorResource(id = R.color.text_color_on_background),
                                        textAlign = TextAlign.Center
                                    )
                                }
                                .build(),
                            messageTextStyle = if (message == 0) {
                                // An empty builder stands in when there is no message, since
                                // stringResource would throw for id 0.
                                CustomText.Builder().build()
                            } else {
                                CustomText.Builder()
                                    .apply {
                                        // The message is resolved to a string here, unlike the
                                        // title, which is passed on as its raw id.
                                        this.setTextString(stringResource(id = message))
                                        this.isVisible = true
                                        this.textStyle = Typography.dialogMessage.copy(
                                            color = colorResource(id = R.color.text_color_on_background),
                                            textAlign = if (isMessageCentered) TextAlign.Center else TextAlign.Start
                                        )
                                    }
                                    .build()
                            }
                        )

                        if (isCheckedVisible) {
                            // The fixed 16 dp gap separates the message from the checkbox and only
                            // exists when the checkbox is shown.
                            Spacer(modifier = Modifier.height(16.dp))
                            AppCheckBox(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .fillMaxWidth(),
                                textModifier = Modifier
                                    .fillMaxWidth(.9f),
                                text = stringResource(id = R.string.logout_from_all_devices),
                                textStyle = Typography.checkBoxText,
                                onCheckedChange = {
                                    updateFromAll(it)
                                },
                                checked = fromAllChecked
                            )
                        }
                    }
                ) {
                    // The arguments are positional, so firstButtonText pairs with firstButtonClick
                    // and secondButtonText with secondButtonClick.
                    SecondaryAndPrimaryInRow(
                        firstButtonText,
                        secondButtonText,
                        firstButtonClick,
                        secondButtonClick
                    )
                }
            }
        }

    }
}
