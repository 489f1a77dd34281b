/*
 * Renders the localized create-profile label in the primary color with the action text style.
 */
package com.jalriza.soltalia.android.registration.login.model.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.openrelationship.main.R
import soltalia.android.ui.compose.AppText
import theme.AppTextStyles

// Text shown inside the "create your profile" button.
@Composable
internal fun RowScope.CreateProfileLambda() {
  // The arguments are positional, so they must stay in AppText's parameter order, and the plain
  // Modifier adds no layout changes.
  AppText(
    Modifier,
    stringResource(R.string.login_create_your_profile),
    colorResource(R.color.primary),
    AppTextStyles.actionText,
  )
}
