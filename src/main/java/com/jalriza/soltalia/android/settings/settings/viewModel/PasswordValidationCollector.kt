/*
 * Turns each password validation state into a ChangePasswordVisual for the wrapped collector,
 * copying the old, new and confirm error messages as they are, with no string lookup unlike the
 * email path.
 */
package com.jalriza.soltalia.android.settings.settings.viewModel

import com.jalriza.soltalia.android.settings.settings.model.ui.ChangePasswordVisual
import com.jalriza.soltalia.android.utils.forms.validation.password.PasswordFieldValidation
import kotlinx.coroutines.flow.FlowCollector

class PasswordValidationCollector(
    private val collector: FlowCollector<ChangePasswordVisual>,
    model: SettingsViewModel
) : FlowCollector<PasswordFieldValidation> {
    override suspend fun emit(value: PasswordFieldValidation) {
        // The changed flag is true only for the CHANGED state.
        collector.emit(
            ChangePasswordVisual(
                value.oldErrorMessage,
                value.newErrorMessage,
                value.confirmErrorMessage,
                value == PasswordFieldValidation.CHANGED,
            )
        )
    }
}
