/*
 * Exposes a password validation StateFlow as a Flow of ChangePasswordVisual, attaching a fresh
 * PasswordValidationCollector on every collect call.
 */
package com.jalriza.soltalia.android.settings.settings.viewModel

import com.jalriza.soltalia.android.settings.settings.model.ui.ChangePasswordVisual
import com.jalriza.soltalia.android.utils.forms.validation.password.PasswordFieldValidation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

class PasswordValidationFlow(
    private val source: StateFlow<PasswordFieldValidation>,
    private val model: SettingsViewModel
): Flow<ChangePasswordVisual> {
    override suspend fun collect(collector: FlowCollector<ChangePasswordVisual>) {
        // Suspends for as long as the caller collects, since a StateFlow never completes; the
        // first output comes from the current state.
        source.collect(PasswordValidationCollector(collector, model))
    }
}
