/*
 * Shows an alert dialog that fades in and out, with an optional title, an optional string-resource
 * message and two buttons. A builder sets the dialog's frame (corner size, stroke width and color,
 * background color, dismiss callback) and passes it to AlertDialog. MaxTwoTextColumn gets a
 * styled-text descriptor each for the title and the message, and SecondaryAndPrimaryInRow gets the
 * button labels and click handlers. Only the caller's dialogVisibility flag decides whether the
 * dialog shows, and this function never changes it.
 */
package soltalia.android.ui.compose.alertDialog

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.openrelationship.main.R
import soltalia.android.ui.compose.builders.CustomAlertDialogBuilder as CustomAlertDialog
import soltalia.android.ui.compose.builders.TextStyleBuilder as StyledText
import theme.DialogCornerSize
import theme.DialogStrokeWidth
import theme.MessageTextStyle
import theme.TitleTextStyle

/**
 * The first button's text and click go to the secondary slot and the second button's go to the
 * primary slot. A message of 0 means no message. A blank title such as "  " stays hidden because
 * of isNotBlank.
 */
@Composable
fun TitleStringAndTwoButtonsDialog(
    dialogVisibility: Boolean,
    title: String = "",
    message: Int = 0,
    @StringRes firstButtonText: Int = 0,
    @StringRes secondButtonText: Int = 0,
    onDismiss: () -> Unit = {},
    firstButtonClick: () -> Unit = {},
    secondButtonClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier.fillMaxWidth(1f)
    ) {
        // The fade-in runs when dialogVisibility turns true and the fade-out when it turns false.
        AnimatedVisibility(
            visible = dialogVisibility,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // This dialog content will only be displayed when dialogVisibility is true
            if (dialogVisibility) {
                // AnimatedVisibility keeps composing its content during the exit animation, so the
                // check above removes the dialog as soon as the flag turns false. When message is
                // 0, a default-built descriptor is used, so stringResource is never called with 0.
                AlertDialog(dialogData = CustomAlertDialog.Builder()
                    .setOnDismiss(onDismiss)
                    .setCornerSize(
                        DialogCornerSize)
                    .setStrokeWidth(DialogStrokeWidth)
                    .setStrokeColor(R.color.primary)
                    .setBgColor(R.color.white).build(),
                    text = {
                        MaxTwoTextColumn(
                            titleTextStyle = StyledText.Builder()
                                .setTextString(title)
                                .setIsVisible(title.isNotBlank())
                                .setStyle(TitleTextStyle.copy(
                                    color = colorResource(id = R.color.text_color_on_background)
                                ))
                                .build(),
                            messageTextStyle = if (message == 0) StyledText.Builder().build() else StyledText.Builder()
                                .setTextString(stringResource(id = message))
                                .setIsVisible(true)
                                .setStyle(MessageTextStyle.copy(
                                    color = colorResource(id = R.color.text_color_on_background)
                                ))
                                .build()
                        )
                    },
                    buttons = {
                        SecondaryAndPrimaryInRow(
                            secondaryTextRes = firstButtonText,
                            primaryTextRes = secondButtonText,
                            secondaryOnClick = firstButtonClick,
                            primaryOnClick = secondButtonClick
                        )
                    })
            }
        }
    }
}
