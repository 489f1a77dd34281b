/*
 * Shows either a username input with a save button or, once a change is awaiting approval, the
 * requested name and a pending status. Which one appears depends only on whether pendingUsername
 * is empty. The input holds no state, so the caller must feed each edit back in as username.
 */
package com.jalriza.soltalia.android.settings.settings.model.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.openrelationship.main.R
import theme.AppDimens
import soltalia.android.ui.compose.AppBasicInput
import soltalia.android.ui.compose.AppButton

@Composable
fun UserNameInputOrPendingStatus(
    username: String,
    pendingUsername: String,
    errorText: String,
    onValueChange: (String) -> Unit,
    onChangeClick: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the empty string picks the input. Any other value, even a single space, shows the
        // pending status instead.
        if (pendingUsername.isEmpty()) {
            AppBasicInput(
                modifier = Modifier.fillMaxWidth(1f),
                text = username,
                errorText = errorText,
                hintId = R.string.profile_settings_new_username,
                onValueChange = { onValueChange(it) }
            )

            Spacer(Modifier.height(AppDimens.inputSpacing))
            // Saving is allowed for any non-empty username. For example, "" disables the button,
            // while " " enables it.
            AppButton(
                text = stringResource(R.string.save),
                modifier = Modifier.fillMaxWidth(1f),
                enabled = username.isNotEmpty(),
                containerColor = colorResource(id = R.color.primary_button_disabled_background),
                textColor = colorResource(id = R.color.primaryDisableTextColor_Settings),
                onClick = onChangeClick,
            )
        } else {
            LabelPinkAndValueBlackText(
                labelId = R.string.profile_settings_username_requested,
                value = pendingUsername
            )
            Spacer(modifier = Modifier.height(AppDimens.statusSpacing))
            // The localized status word is uppercased with the locale-independent rules of
            // String.uppercase().
            LabelPinkAndValueBlackText(
                labelId = R.string.profile_settings_status_label,
                value = stringResource(R.string.settings_status_pending).uppercase()
            )
        }
    }
}
