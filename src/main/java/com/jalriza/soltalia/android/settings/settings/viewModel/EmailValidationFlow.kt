/*
 * Exposes an email validation StateFlow as a Flow of ChangeEmailVisual by wrapping each downstream
 * collector in an EmailValidationCollector.
 */
package com.jalriza.soltalia.android.settings.settings.viewModel

import com.jalriza.soltalia.android.settings.settings.model.ui.ChangeEmailVisual
import com.jalriza.soltalia.android.utils.forms.validation.email.EmailFieldValidation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class EmailValidationFlow(
    private val source: StateFlow<EmailFieldValidation>,
    private val model: SettingsViewModel
): Flow<ChangeEmailVisual> {
    override suspend fun collect(collector: FlowCollector<ChangeEmailVisual>) {
        // A StateFlow delivers its current value first and never completes, so this call suspends
        // until the collecting coroutine is cancelled.
        source.collect(EmailValidationCollector(collector, model))
    }
}
