/*
 * Maps validation results to ChangeUsernameVisual values. Each collect runs the source through a
 * fresh UsernameValidationMapCollector, which reads and writes the shared view model's username
 * fields for every result.
 */
package com.jalriza.soltalia.android.settings.settings.viewModel

import com.jalriza.soltalia.android.settings.settings.model.ui.ChangeUsernameVisual
import com.jalriza.soltalia.android.utils.forms.validation.username.UsernameFieldValidation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UsernameValidationMapFlow(
    private val source: Flow<UsernameFieldValidation>,
    private val model: SettingsViewModel,
) : Flow<ChangeUsernameVisual> {
    override suspend fun collect(collector: FlowCollector<ChangeUsernameVisual>) {
        source.collect(UsernameValidationMapCollector(collector, model))
    }
}
