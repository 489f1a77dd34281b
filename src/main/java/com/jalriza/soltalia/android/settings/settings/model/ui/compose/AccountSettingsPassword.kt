/*
 * Lays out three password fields (old, new and re-entered) and a save button in one column, each
 * field showing the value and error text passed in and sending edits back through its own
 * callback. No state is held here. The caller keeps the three strings, works out the error texts
 * and whether saving is allowed, and recomposes with the new values. If it does not, typed
 * characters never appear. No checks on the passwords happen in this code, and a press of the
 * button only calls changePasswordClick.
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
import soltalia.android.ui.compose.AppButton
import soltalia.android.ui.compose.AppPasswordInput as PasswordTextInputField

@Composable
fun InputPasswordAndSaveButton(
    oldPassword: String,
    newPassword: String,
    confirmPassword: String,
    oldPasswordError: String,
    newPasswordError: String,
    newConfirmedPasswordError: String,
    savePasswordEnabled: Boolean,
    valueChangedOldPassword: (String) -> Unit,
    valueChangedNewPassword: (String) -> Unit,
    valueChangedConfirmPassword: (String) -> Unit,
    changePasswordClick: () -> Unit
) {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        // The hint is passed as a string resource id, while the error is passed as already
        // resolved text.
        PasswordTextInputField(
            modifier = Modifier.fillMaxWidth(1f),
            error = oldPasswordError,
            value = oldPassword,
            hint = R.string.profile_settings_old_password,
            onValueChange = valueChangedOldPassword
        )

        Spacer(Modifier.height(AppDimens.inputSpacing))
        PasswordTextInputField(
            modifier = Modifier.fillMaxWidth(1f),
            error = newPasswordError,
            value = newPassword,
            hint = R.string.profile_settings_new_password,
            onValueChange = valueChangedNewPassword
        )
        Spacer(Modifier.height(AppDimens.inputSpacing))
        PasswordTextInputField(
            modifier = Modifier.fillMaxWidth(1f),
            error = newConfirmedPasswordError,
            value = confirmPassword,
            hint = R.string.profile_settings_reenter_password,
            onValueChange = valueChangedConfirmPassword
        )

        Spacer(Modifier.height(AppDimens.inputSpacing))
        // The enabled state comes straight from savePasswordEnabled, so any rule tying it to the
        // three fields, such as new and confirm matching, must be applied by the caller.
        AppButton(
            text = stringResource(R.string.save),
            modifier = Modifier.fillMaxWidth(1f),
            enabled = savePasswordEnabled,
            containerColor = colorResource(id = R.color.primary_button_disabled_background),
            textColor = colorResource(id = R.color.primaryDisableTextColor_Settings),
            onClick = changePasswordClick,
        )
    }
}
