/*
 * Turns each email validation state into a ChangeEmailVisual and passes it straight to the wrapped
 * collector, one output per input, resolving the message text through the view model's mapper at
 * emit time.
 */
package com.jalriza.soltalia.android.settings.settings.viewModel

import com.jalriza.soltalia.android.settings.settings.model.ui.ChangeEmailVisual
import com.jalriza.soltalia.android.utils.forms.validation.email.EmailFieldValidation
import kotlinx.coroutines.flow.FlowCollector

class EmailValidationCollector(
    private val collector: FlowCollector<ChangeEmailVisual>,
    private val model: SettingsViewModel
) : FlowCollector<EmailFieldValidation> {
    override suspend fun emit(value: EmailFieldValidation) {
        // The changed flag is true only for the CHANGED state; every other state yields false.
        collector.emit(
            ChangeEmailVisual(
                value == EmailFieldValidation.CHANGED,
                model.settingsMapper.content.getString(value.errorMessage)
            )
        )
    }
}
