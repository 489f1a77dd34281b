/*
 * Shows a fading alert dialog whose title, message and two button labels are string resource ids,
 * with 0 meaning none. While visible, it sets up the dialog (dismiss callback, corner, stroke and
 * colours), builds a title text and a message text, stacks them with MaxTwoTextColumn, and lays
 * out the two buttons with SecondaryAndPrimaryInRow. Every callback is passed through unchanged.
 */
package soltalia.android.ui.compose.alertDialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.openrelationship.main.R
import soltalia.android.ui.compose.builders.CustomAlertDialogBuilder as AlertDialogSettings
import soltalia.android.ui.compose.builders.TextStyleBuilder as StyledText
import theme.Dimens
import theme.Shapes
import theme.Typography

@Composable
fun PhotoTooBigDialog(
  dialogVisibility: Boolean = false,
  title: Int = 0,
  message: Int = 0,
  firstButtonText: Int = 0,
  secondButtonText: Int = 0,
  isMessageCentered: Boolean = true,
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
      // Content exists only while dialogVisibility is true, so the block is empty during the
      // fadeOut exit.
      if (dialogVisibility) {
        val settings = AlertDialogSettings.Builder()
        settings.setOnDismiss(onDismiss)
        settings.cornerSize = Shapes.medium
        settings.strokeWidth = Dimens.medium
        settings.strokeColor = R.color.primary
        settings.bgColor = R.color.white
        AlertDialog(
          settings.build(),
          {
            val titleText = StyledText.Builder().apply {
              text = title
              // A title of 0 keeps the block but hides it; the id itself is handed over, not a
              // resolved string.
              isVisible = title != 0
              textStyle = Typography.body.copy(
                color = colorResource(R.color.primary),
                textAlign = TextAlign.Center,
              )
            }.build()
            // An empty message still gets an (empty) text block
            val messageText = if (message == 0) {
              StyledText.Builder().build()
            } else {
              StyledText.Builder().apply {
                // The message is resolved here with stringResource, so only nonzero ids reach this
                // call.
                setTextString(stringResource(message))
                isVisible = true
                textStyle = Typography.body.copy(
                  color = colorResource(R.color.text_color_on_background),
                  textAlign = if (isMessageCentered) TextAlign.Center else TextAlign.Start,
                )
              }.build()
            }
            MaxTwoTextColumn(titleText, messageText, false)
          },
          {
            // Button labels and clicks go through as given, so their 0 and no-op defaults pass
            // through too.
            SecondaryAndPrimaryInRow(
              firstButtonText,
              secondButtonText,
              firstButtonClick,
              secondButtonClick,
            )
          },
        )
      }
    }
  }
}
