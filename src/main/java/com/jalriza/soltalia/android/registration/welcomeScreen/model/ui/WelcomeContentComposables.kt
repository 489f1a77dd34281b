/*
 * Defines two row-scoped composable lambdas that render centered welcome and forgot-password
 * messages, each embedding a shared tap-here phrase. Both format that phrase into a larger string
 * resource. They also pass the phrase separately as spannableText, so the highlighted part matches
 * the inserted text.
 */
package com.jalriza.soltalia.android.registration.welcomeScreen.model.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.openrelationship.main.R
import soltalia.android.ui.compose.spannableText.SpannableText
import theme.FontSizes
import theme.SettingsStyles

/**
 * Semi-bold welcome text; the color goes in as a resource id rather than a resolved color.
 */
internal val welcomeTextLambda: @Composable RowScope.() -> Unit = {
    val tapHereText =
        stringResource(R.string.login_forgot_password_tap_here)
    SpannableText(
        text =
            stringResource(
                R.string.login_welcome_screen,
                tapHereText,
            ),
        spannableText = tapHereText,
        style = SettingsStyles.welcomeTextStyle,
        fontWeight = FontWeight.SemiBold,
        fontSize = FontSizes.welcomeTextSize,
        color = R.color.welcome_text_color,
        textAlign = TextAlign.Center,
    )
}

/**
 * Same layout as the welcome text, but with normal weight and the forgot-password style and size.
 */
internal val forgotPasswordTextLambda: @Composable RowScope.() -> Unit = {
    val tapHereText =
        stringResource(R.string.login_forgot_password_tap_here)
    SpannableText(
        text =
            stringResource(
                R.string.login_forgot_password_2,
                tapHereText,
            ),
        spannableText = tapHereText,
        style = SettingsStyles.forgotPasswordTextStyle,
        fontWeight = FontWeight.Normal,
        fontSize = FontSizes.forgotPasswordTextSize,
        color = R.color.welcome_text_color,
        textAlign = TextAlign.Center,
    )
}
