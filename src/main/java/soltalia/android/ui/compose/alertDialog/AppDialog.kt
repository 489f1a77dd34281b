/*
 * Shows app-styled modal dialogs in Jetpack Compose. AppDialog wraps the platform Dialog in a
 * rounded, bordered Surface and a horizontally centered Column, and runs the caller's content
 * inside that column. BasicDialogContent emits a title, an optional message and one or two buttons
 * into whatever column calls it, such as AppDialog's content. DialogTitle and DialogMessage both
 * render through AppText but differ in defaults: titles are uppercased, and messages are always
 * centered.
 */
package soltalia.android.ui.compose.alertDialog

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.openrelationship.main.R

import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.SecondaryButton as AppSecondaryButton
import soltalia.android.ui.compose.AppText

import theme.AppBorders
import theme.AppCorners
import theme.AppDimens
import theme.AppStyles

/**
 * The content lambda runs with ColumnScope as receiver, so callers can use column-only modifiers
 * such as align or weight on their children.
 */
@Composable
fun AppDialog(
    onDismissRequest: () -> Unit = {},
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    content: @Composable ColumnScope.() -> Unit
) {
    // The dismiss flags decide whether a back press or an outside tap calls onDismissRequest. The
    // default no-op leaves the dialog showing unless the caller stops composing it.
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(
        dismissOnBackPress = dismissOnBackPress,
        dismissOnClickOutside = dismissOnClickOutside
    )) {
        // One shape object is used for both the border and the Surface, so the outline follows the
        // same rounded corners that clip the background.
        val dialogShape = RoundedCornerShape(AppCorners.defaultRadius)

        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .border(
                    AppBorders.defaultWidth,
                    colorResource(R.color.primary),
                    dialogShape
                ),
            shape = dialogShape,
            color = colorResource(R.color.appBackground)
        ) {
            // This inner 16dp padding keeps content off the border, and every child is centered
            // horizontally.
            Column(
                Modifier.padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                content()
            }
        }
    }
}

// region Predefined dialog types

@Composable
fun BasicDialogContent(
    title: String,
    message: String? = null,
    negativeButtonText: String,
    positiveButtonText: String? = null,
    onNegativeButtonClick: () -> Unit,
    onPositiveButtonClick: () -> Unit = {}
) {
    DialogTitle(modifier = Modifier.wrapContentSize(), text = title)
    message?.let {
        DialogMessage(
            modifier = Modifier
                .wrapContentSize()
                .padding(top = AppDimens.itemSpacing), text = it
        )
    }

    // positiveButtonText picks the layout. If it is non-null, a Row shows the negative and
    // positive buttons side by side. If it is null, let returns null, so the elvis branch shows
    // only the negative button, styled as a primary AppButton at half width.
    positiveButtonText?.let {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppDimens.itemSpacing),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // fillMaxWidth(0.5f) takes half of the row. The positive button's fillMaxWidth then
            // fills the remaining half, minus its start spacing.
            AppSecondaryButton(
                modifier = Modifier.fillMaxWidth(0.5f),
                text = negativeButtonText,
                onClick = onNegativeButtonClick
            )
            AppButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = AppDimens.itemSpacing),
                text = positiveButtonText,
                onClick = onPositiveButtonClick
            )
        }
    } ?: AppButton(
        modifier = Modifier
            .fillMaxWidth(0.5f)
            .padding(top = AppDimens.itemSpacing),
        text = negativeButtonText,
        onClick = onNegativeButtonClick
    )
}

// endregion

// region Reusable dialog sections

@Composable
fun DialogMessage(
    modifier: Modifier,
    text: String,
    color: Color = colorResource(R.color.text_color_on_background),
    customTextStyle: TextStyle = AppStyles.messageStyle,
    applyUppercase: Boolean = false
) {
    // textAlign is copied over the given style, so any alignment set in customTextStyle is ignored
    // and message text is always centered.
    AppText(
        modifier = modifier,
        text = text,
        color = color,
        style = customTextStyle.copy(textAlign = TextAlign.Center),
        applyUppercase = applyUppercase
    )
}

@Composable
fun DialogTitle(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = colorResource(R.color.text_color_on_background),
    customTextStyle: TextStyle = AppStyles.titleStyle,
    applyUppercase: Boolean = true
) {
    // Unlike DialogMessage, the style is passed through unchanged, and uppercasing is on by
    // default.
    AppText(
        modifier = modifier,
        text = text,
        color = color,
        style = customTextStyle,
        applyUppercase = applyUppercase
    )
}

// endregion
