/*
 * Renders the localized forgot-password label in the on-background text color as underlined link
 * text.
 */
package com.jalriza.soltalia.android.registration.login.model.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import theme.AppTextStyles

// Text shown inside the "forgot password" button.
@Composable
internal fun RowScope.ForgotPasswordLambda() {
  // The style is a copy of linkText that differs only in its underline, and the positional
  // arguments must follow AppText's parameter order.
  AppText(
    Modifier,
    stringResource(R.string.login_forgot_password),
    colorResource(R.color.text_color_on_background),
    AppTextStyles.linkText.copy(textDecoration = TextDecoration.Underline),
  )
}
