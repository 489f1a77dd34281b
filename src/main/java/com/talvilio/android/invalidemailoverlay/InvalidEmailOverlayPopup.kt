/*
 * Draws a full-width card with a rounded primary-colored frame that holds a large title, a thin
 * divider and a message with the given email inserted and highlighted. The three children are
 * stacked in a horizontally centered Column. The composable holds no state: all text comes from
 * string resources plus the email parameter. The caller's modifier comes first in the chain, and
 * width, padding, border and background are added after it.
 */
package com.talvilio.android.invalidemailoverlay

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import soltalia.android.ui.compose.AppText
import soltalia.android.ui.compose.spannableText.SpannableText

import theme.AppBorderWidths
import theme.AppCornerRadii
import theme.AppDimens
import theme.AppFontSizes
import theme.AppTypography

import com.openrelationship.main.R

@Composable
fun InvalidEmailOverlayPopup(
    modifier: Modifier = Modifier,
    email: String
) {
    // Padding comes before border and background in the chain, so both the frame and the fill are
    // inset by AppDimens.small from each side. Border comes before background, so the border is
    // painted over the fill, and both use the same corner shape so their corners line up.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.small)
            .border(AppBorderWidths.regular, colorResource(R.color.primary), RoundedCornerShape(AppCornerRadii.regular))
            .background(colorResource(R.color.appBackground), RoundedCornerShape(AppCornerRadii.regular)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // copy keeps every other setting of AppTypography.title and only replaces its size with
        // twice AppFontSizes.title. The padding has no bottom value, so only the divider's own
        // vertical padding separates the title from it.
        AppText(
            modifier = Modifier
                .padding(
                    start = AppDimens.extraLarge,
                    top = AppDimens.medium,
                    end = AppDimens.extraLarge
                ),
            text = stringResource(R.string.invalid_email_overlay_popup_title),
            color = colorResource(R.color.text_color_on_background),
            style = AppTypography.title.copy(fontSize = AppFontSizes.title * 2)
        )
        // The divider uses the same width and color as the card's frame, so it reads as part of
        // the border. Its side inset is twice AppDimens.medium and its vertical gap is half of
        // AppDimens.extraSmall.
        HorizontalDivider(
            modifier = Modifier
                .padding(
                    horizontal = AppDimens.medium * 2,
                    vertical = AppDimens.extraSmall / 2
                ),
            thickness = AppBorderWidths.regular,
            color = colorResource(R.color.primary)
        )
        // The email is passed both as the format argument of the message and as subText, so the
        // same string that appears in the message is the part styled with the main text colors.
        SpannableText(
            modifier = Modifier
                .padding(
                    start = AppDimens.large,
                    end = AppDimens.large,
                    bottom = AppDimens.medium
                ),
            fullText = stringResource(R.string.invalid_email_overlay_popup_message, email),
            subText = email,
            textStyle = AppTypography.body,
            subTextWeight = FontWeight.Normal,
            subTextSize = AppFontSizes.body,
            textColorRes = R.color.text_color_on_background,
            spanColorRes = R.color.primary
        )
    }
}
