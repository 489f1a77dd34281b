/*
 * Composables that fill a caller's Column with push-notification overlay content: a centred title,
 * an optional message and a positive/negative button pair. Each NotificationOverlayN variant emits
 * TitleAndMessage first and then its buttons, so they stack below the text in whatever Column the
 * caller opens. Variants 0 to 3 put the two buttons side by side in a Row, while 4 to 6 stack them
 * vertically. None of these functions holds state; the two click lambdas go straight to
 * PositiveButton and NegativeButton.
 */
package com.talvilio.android.overlay.pushnotification.model.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.AutoResizeAppText
import com.openrelationship.main.R
import theme.AppCorners
import theme.AppDimens
import theme.AppTextSizes
import theme.AppTypography

/**
 * Text-style secondary button whose label is underlined by default. The label colour comes from
 * the secondaryButtonTextColor resource, passed directly to AppText, so it is separate from the
 * primary contentColor set in the button colours. The container is transparent unless the caller
 * supplies containerColor.
 */
@Composable
fun NegativeButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = AppTypography.body,
    textDecoration: TextDecoration = TextDecoration.Underline,
    containerColor: Color = colorResource(R.color.transparent),
    onNegativeButtonClick: () -> Unit
) {
    TextButton(
        onClick = onNegativeButtonClick,
        modifier = modifier,
        shape = RoundedCornerShape(AppCorners.buttonCornerRadius),
        colors = ButtonDefaults.textButtonColors(
            containerColor = containerColor,
            contentColor = MaterialTheme.colorScheme.primary,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        ),
        contentPadding = PaddingValues(
            start = AppDimens.buttonPaddingHorizontal,
            top = AppDimens.buttonPaddingVertical,
            end = AppDimens.buttonPaddingHorizontal,
            bottom = AppDimens.buttonPaddingVertical,
        )
    ) {
        AppText(
            text = text,
            color = colorResource(id = R.color.secondaryButtonTextColor),
            style = textStyle.copy(textDecoration = textDecoration),
        )
    }
}

/**
 * Side-by-side variant where the negative button is drawn as a filled, uppercase button-style
 * label on containerColor, rather than the underlined body text the other variants use.
 */
@Composable
fun ColumnScope.NotificationOverlay0(
    title: String = stringResource(R.string.overlay_push_notification_title),
    message: String = stringResource(R.string.overlay_push_notification_message),
    containerColor: Color = colorResource(R.color.secondaryButtonColor),
    onPositiveButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit
) {
    TitleAndMessage(title, message)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = AppDimens.contentPaddingHorizontal,
                vertical = AppDimens.contentPaddingVertical
            )
    ) {
        // Both buttons have weight(1f), so they split the Row width left after the padding and the
        // spacer equally. For example, if 328dp remains and the spacer is 16dp, each button gets
        // 156dp. weight is available only because these calls sit inside the Row's RowScope.
        NegativeButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.overlay_push_notification_negative).uppercase(),
            textStyle = AppTypography.button,
            textDecoration = TextDecoration.None,
            containerColor = containerColor,
            onNegativeButtonClick = onNegativeButtonClick
        )
        Spacer(Modifier.width(AppDimens.contentPaddingHorizontal))
        PositiveButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.overlay_push_notification_positive),
            onPositiveButtonClick = onPositiveButtonClick
        )
    }
}

/**
 * Same Row layout as NotificationOverlay0, except the negative button keeps its defaults:
 * transparent container, body typography and underline.
 */
@Composable
fun ColumnScope.NotificationOverlay1(
    title: String = stringResource(R.string.overlay_push_notification_title1),
    message: String = stringResource(R.string.overlay_push_notification_message1),
    onPositiveButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit
) {
    TitleAndMessage(title, message)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = AppDimens.contentPaddingHorizontal,
                vertical = AppDimens.contentPaddingVertical
            )
    ) {
        NegativeButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.overlay_push_notification_negative),
            onNegativeButtonClick = onNegativeButtonClick
        )
        Spacer(Modifier.width(AppDimens.contentPaddingHorizontal))
        PositiveButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.overlay_push_notification_positive),
            onPositiveButtonClick = onPositiveButtonClick
        )
    }
}

/**
 * Same layout as NotificationOverlay1 except the title, the message and the positive label, which
 * uses the positive_accept string.
 */
@Composable
fun ColumnScope.NotificationOverlay2(
    title: String = stringResource(R.string.overlay_push_notification_title2),
    message: String = stringResource(R.string.overlay_push_notification_message2),
    onPositiveButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit
) {
    TitleAndMessage(title, message)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = AppDimens.contentPaddingHorizontal,
                vertical = AppDimens.contentPaddingVertical
            )
    ) {
        NegativeButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.overlay_push_notification_negative),
            onNegativeButtonClick = onNegativeButtonClick
        )
        Spacer(Modifier.width(AppDimens.contentPaddingHorizontal))
        PositiveButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.overlay_push_notification_positive_accept),
            onPositiveButtonClick = onPositiveButtonClick
        )
    }
}

/**
 * Identical in structure to NotificationOverlay1; only the default title and message resources
 * differ.
 */
@Composable
fun ColumnScope.NotificationOverlay3(
    title: String = stringResource(R.string.overlay_push_notification_title3),
    message: String = stringResource(R.string.overlay_push_notification_message3),
    onPositiveButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit
) {
    TitleAndMessage(title, message)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = AppDimens.contentPaddingHorizontal,
                vertical = AppDimens.contentPaddingVertical
            )
    ) {
        NegativeButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.overlay_push_notification_negative),
            onNegativeButtonClick = onNegativeButtonClick
        )
        Spacer(Modifier.width(AppDimens.contentPaddingHorizontal))
        PositiveButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.overlay_push_notification_positive),
            onPositiveButtonClick = onPositiveButtonClick
        )
    }
}

/**
 * Vertical variant: the full-width-capable positive button sits under the text with top and side
 * padding, and a narrower negative button follows directly beneath it with no top padding.
 */
@Composable
fun ColumnScope.NotificationOverlay4(
    title: String = stringResource(R.string.overlay_push_notification_title4),
    message: String = stringResource(R.string.overlay_push_notification_message4),
    onPositiveButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit
) {
    TitleAndMessage(title, message)
    PositiveButton(
        modifier = Modifier
            .padding(
                start = AppDimens.contentPaddingHorizontal,
                top = AppDimens.contentPaddingVertical,
                end = AppDimens.contentPaddingHorizontal
            ),
        text = stringResource(R.string.overlay_push_notification_positive_allow_notifications),
        onPositiveButtonClick = onPositiveButtonClick
    )
    // fillMaxWidth(0.5f) comes before padding, so the horizontal padding is taken from inside that
    // half width rather than added to it. Its horizontal position follows the caller's Column
    // alignment, because no alignment is set here.
    NegativeButton(
        modifier = Modifier
            .fillMaxWidth(0.5f)
            .padding(
                horizontal = AppDimens.contentPaddingHorizontal
            ),
        text = stringResource(R.string.overlay_push_notification_negative),
        onNegativeButtonClick = onNegativeButtonClick
    )
}

/**
 * Same layout as NotificationOverlay4, with a different default title and message and the
 * turn_on_notifications positive label.
 */
@Composable
fun ColumnScope.NotificationOverlay5(
    title: String = stringResource(R.string.overlay_push_notification_title5),
    message: String = stringResource(R.string.overlay_push_notification_message5),
    onPositiveButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit
) {
    TitleAndMessage(title, message)
    PositiveButton(
        modifier = Modifier
            .padding(
                start = AppDimens.contentPaddingHorizontal,
                top = AppDimens.contentPaddingVertical,
                end = AppDimens.contentPaddingHorizontal
            ),
        text = stringResource(R.string.overlay_push_notification_positive_turn_on_notifications),
        onPositiveButtonClick = onPositiveButtonClick
    )
    NegativeButton(
        modifier = Modifier
            .fillMaxWidth(0.5f)
            .padding(
                horizontal = AppDimens.contentPaddingHorizontal
            ),
        text = stringResource(R.string.overlay_push_notification_negative),
        onNegativeButtonClick = onNegativeButtonClick
    )
}

/**
 * Title-only vertical variant: there is no message parameter, so the message falls back to an
 * empty default.
 */
@Composable
fun ColumnScope.NotificationOverlay6(
    title: String = stringResource(R.string.overlay_push_notification_title6),
    onPositiveButtonClick: () -> Unit,
    onNegativeButtonClick: () -> Unit
) {
    // With the message left empty, TitleAndMessage skips the message text. maxLines 3 gives the
    // title one more line than the default of 2 to make up for the missing message.
    TitleAndMessage(title = title, maxLines = 3)
    PositiveButton(
        modifier = Modifier
            .padding(
                start = AppDimens.contentPaddingHorizontal,
                top = AppDimens.contentPaddingVertical,
                end = AppDimens.contentPaddingHorizontal
            ),
        text = stringResource(R.string.overlay_push_notification_positive_turn_on_notifications),
        onPositiveButtonClick = onPositiveButtonClick
    )
    NegativeButton(
        modifier = Modifier
            .fillMaxWidth(0.5f)
            .padding(
                horizontal = AppDimens.contentPaddingHorizontal
            ),
        text = stringResource(R.string.overlay_push_notification_negative),
        onNegativeButtonClick = onNegativeButtonClick
    )
}

/**
 * The message is drawn only when it is not blank, so an empty or whitespace-only message produces
 * no text and no top padding. The ColumnScope receiver limits callers to a Column, where the title
 * and message stack vertically.
 */
@Composable
fun ColumnScope.TitleAndMessage(title: String, message: String = "", maxLines: Int = 2) {
    OverlayTitle(text = title, maxLines = maxLines)
    if (message.isNotBlank()) {
        OverlayMessage(text = message)
    }
}

/**
 * Full-width, centred body text, padded above by messageTopPadding so it sits apart from the
 * title.
 */
@Composable
fun OverlayMessage(text: String) {
    AppText(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppDimens.messageTopPadding),
        color = colorResource(id = R.color.overlay_pink_color),
        style = AppTypography.body.copy(textAlign = TextAlign.Center),
    )
}

@Composable
fun OverlayTitle(text: String, maxLines: Int = 2) {
    // Arguments are passed by position, so their order must match AutoResizeAppText's parameter
    // list. The modifier, text, title colour, centred title style, AppTextSizes.titleMinSize,
    // maxLines and the boolean are passed in that order.
    AutoResizeAppText(
        Modifier
            .fillMaxWidth()
            .padding(top = AppDimens.contentPaddingVertical),
        text,
        colorResource(id = R.color.pushNotificationOverlayTitleColor),
        AppTypography.title.copy(textAlign = TextAlign.Center),
        AppTextSizes.titleMinSize,
        maxLines,
        true
    )
}

/**
 * Thin wrapper over AppButton that fixes the button typography. modifier has no default, so every
 * caller must decide the padding and width itself.
 */
@Composable
fun PositiveButton(
    modifier: Modifier,
    text: String,
    onPositiveButtonClick: () -> Unit
) {
    AppButton(
        onClick = onPositiveButtonClick,
        text = text,
        modifier = modifier,
        textStyle = AppTypography.button
    )
}
