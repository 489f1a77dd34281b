/*
 * Shows a new-email input above a save button. The caller owns the typed text and the error text,
 * and it receives edits and save taps through the two callbacks.
 */
package com.jalriza.soltalia.android.settings.settings.model.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import soltalia.android.ui.compose.AppBasicInput
import soltalia.android.ui.compose.AppButton
import theme.AppDimens
import com.openrelationship.main.R

@Composable
fun InputEmailAndSaveButton(
    emailTyped: String,
    errorText: String,
    onValueChange: (String) -> Unit,
    changeEmailClick: () -> Unit
) {
    Column {
        // The email keyboard type only changes the soft keyboard; no address format is checked
        // here, so validation and errorText come from the caller.
        AppBasicInput(
            modifier = Modifier.fillMaxWidth(),
            text = emailTyped,
            errorText = errorText,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            hintId = R.string.profile_settings_new_email,
            onValueChange = { onValueChange(it) }
        )

        Spacer(modifier = Modifier.height(AppDimens.n))

        // Save is enabled as soon as emailTyped has any character, including only spaces, and the
        // same disabled-named color resources are passed whatever the enabled state.
        AppButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.save),
            enabled = emailTyped.isNotEmpty(),
            containerColor = colorResource(id = R.color.primary_button_disabled_background),
            textColor = colorResource(id = R.color.primaryDisableTextColor_Settings),
            onClick = changeEmailClick
        )
    }
}
