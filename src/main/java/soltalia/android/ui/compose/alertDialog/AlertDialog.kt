/*
 * Compose pieces for building alert dialogs. AlertDialog hands AppDialog a body made of a
 * caller-supplied text slot, a 16dp gap and a buttons slot. MaxTwoTextColumn,
 * MaxThreeButtonsColumn and SecondaryAndPrimaryInRow are the layouts meant to fill those slots.
 * Each of them omits a part when its style is not visible or its resource id is 0. All text goes
 * through the two SimplestText overloads: one renders a literal string and the other resolves a
 * string resource first.
 */
package soltalia.android.ui.compose.alertDialog

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.AppTextButton
import soltalia.android.ui.compose.builders.ButtonStyleBuilder as ButtonStyle
import soltalia.android.ui.compose.builders.CustomAlertDialogBuilder as CustomAlertDialog
import soltalia.android.ui.compose.builders.TextStyleBuilder as StyledText

import theme.AppDimens

/**
 * From dialogData only onDismiss is read; it becomes AppDialog's dismiss request, so dismissing
 * from outside the dialog runs that callback.
 */
@Composable fun AlertDialog(
    dialogData: CustomAlertDialog,
    text: @Composable () -> Unit,
    buttons: @Composable () -> Unit,
) {
    AppDialog(
        onDismissRequest = dialogData.onDismiss,
        content = {
            text()
            Spacer(Modifier.height(16.dp))
            buttons()
        }
    )
}

/**
 * Every default style is built the same way, so which buttons appear depends only on each style's
 * isVisible flag. The first button is drawn as the filled AppButton, and the second and third as
 * AppTextButton.
 */
@Composable internal fun MaxThreeButtonsColumn(
    firstButtonStyle: ButtonStyle = ButtonStyle.Builder(0).build(),
    secondButtonStyle: ButtonStyle = ButtonStyle.Builder(0).build(),
    thirdButtonStyle: ButtonStyle = ButtonStyle.Builder(0).build(),
    widthFraction: Float = 0.6f,
) {
    androidx.compose.foundation.layout.Column(
        modifier = Modifier
            .fillMaxWidth(1f),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
    ) {
        if (firstButtonStyle.isVisible) {
            // Each button takes widthFraction of the column's full width; the default 0.6 gives
            // 60% of the width, centred.
            AppButton(
                modifier = Modifier
                    .fillMaxWidth(widthFraction),
                text = stringResource(firstButtonStyle.text),
                onClick = firstButtonStyle.onClick
            )
        }
        if (secondButtonStyle.isVisible) {
            // The spacer sits inside the visibility check, so a hidden button adds no gap. A
            // visible second button still gets its leading gap even when the first button is
            // hidden.
            Spacer(Modifier.height(AppDimens.buttonSpacing))
            AppTextButton(
                modifier = Modifier
                    .fillMaxWidth(widthFraction),
                text = stringResource(secondButtonStyle.text),
                onClick = secondButtonStyle.onClick,
            )
        }
        if (thirdButtonStyle.isVisible) {
            Spacer(Modifier.height(AppDimens.buttonSpacing))
            AppTextButton(
                modifier = Modifier
                    .fillMaxWidth(widthFraction),
                text = stringResource(thirdButtonStyle.text),
                onClick = thirdButtonStyle.onClick
            )
        }
    }
}

/**
 * The title has no default and must be supplied; the message defaults to a built style like the
 * button defaults. titleUppercase affects only the title.
 */
@Composable internal fun MaxTwoTextColumn(
    titleTextStyle: StyledText,
    messageTextStyle: StyledText = StyledText.Builder(0).build(),
    titleUppercase: Boolean = true,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(1f),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
    ) {
        if (titleTextStyle.isVisible) {
            // A blank literal text falls back to the string resource.
            if (titleTextStyle.textString.isBlank()) {
                SimplestText(
                    textRes = titleTextStyle.text,
                    textStyle = titleTextStyle.textStyle,
                    applyUppercase = titleUppercase
                )
            } else {
                SimplestText(
                    textRes = titleTextStyle.textString,
                    textStyle = titleTextStyle.textStyle,
                    applyUppercase = titleUppercase
                )
            }
        }
        if (messageTextStyle.isVisible) {
            // The 8dp gap is added only when a message is shown, so a title-only column has no
            // trailing space.
            Spacer(Modifier.height(8.dp))
            // The message passes no applyUppercase, so it takes each overload's default. A
            // resource-backed message is therefore uppercased, while a literal-string message is
            // not.
            if (messageTextStyle.textString.isBlank()) {
                SimplestText(
                    textRes = messageTextStyle.text,
                    textStyle = messageTextStyle.textStyle,
                )
            } else {
                SimplestText(
                    textRes = messageTextStyle.textString,
                    textStyle = messageTextStyle.textStyle,
                )
            }
        }
    }
}

/**
 * A resource id of 0 means "no button": passing only primaryTextRes gives a single centred primary
 * button.
 */
@Composable internal fun SecondaryAndPrimaryInRow(
    @StringRes secondaryTextRes: Int = 0,
    @StringRes primaryTextRes: Int = 0,
    secondaryOnClick: () -> Unit = {},
    primaryOnClick: () -> Unit = {},
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(1f),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        // hasSecondaryButton also drives the primary button's width and padding below.
        val hasSecondaryButton = secondaryTextRes != 0
        if (hasSecondaryButton) {
            AppTextButton(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .padding(end = AppDimens.rowPadding),
                text = stringResource(secondaryTextRes),
                onClick = secondaryOnClick
            )
        }
        if (primaryTextRes != 0) {
            // With a secondary button present, the secondary takes half the row. The Row then
            // measures the primary against the width that is left, so fillMaxWidth(1f) gives it
            // the other half. Alone, the primary takes half the row and SpaceAround centres it.
            // Its padding switches from rowPadding to singleButtonPadding in that case.
            AppButton(
                modifier = Modifier
                    .fillMaxWidth(if (hasSecondaryButton) 1f else 0.5f)
                    .padding(if (hasSecondaryButton) AppDimens.rowPadding else AppDimens.singleButtonPadding),
                text = stringResource(primaryTextRes),
                onClick = primaryOnClick
            )
        }
    }
}

/**
 * Renders the given string as is. The style's colour is passed separately as well as in the style,
 * and uppercasing is off by default.
 */
@Suppress("Unused") @Composable internal fun SimplestText(
    textRes: String,
    textStyle: androidx.compose.ui.text.TextStyle,
    applyUppercase: Boolean = false,
) {
    AppText(
        modifier = Modifier,
        text = textRes,
        color = textStyle.color,
        style = textStyle,
        applyUppercase = applyUppercase,
    )
}

/**
 * Resolves the resource id with stringResource. Unlike the String overload, uppercasing is on by
 * default.
 */
@Composable internal fun SimplestText(
    @StringRes textRes: Int,
    textStyle: androidx.compose.ui.text.TextStyle,
    applyUppercase: Boolean = true,
) {
    AppText(
        modifier = Modifier,
        text = stringResource(textRes),
        color = textStyle.color,
        style = textStyle,
        applyUppercase = applyUppercase,
    )
}
