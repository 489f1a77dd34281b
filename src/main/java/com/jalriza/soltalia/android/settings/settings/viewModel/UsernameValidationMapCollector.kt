/*
 * Turns each username validation result into a ChangeUsernameVisual. Only a CHANGED result updates
 * the view model's fullName and shows it; any other result shows an empty name. The error text
 * always comes from the result's errorMessage resource.
 */
package com.jalriza.soltalia.android.settings.settings.viewModel

import com.jalriza.soltalia.android.settings.settings.model.ui.ChangeUsernameVisual
import com.jalriza.soltalia.android.utils.forms.validation.username.UsernameFieldValidation
import soltalia.android.architecture.extensions.StringExtensionsKt.MULTI_WHITESPACE_REGEX
import soltalia.android.architecture.extensions.StringExtensionsKt.WHITESPACE_REGEX
import kotlinx.coroutines.flow.FlowCollector

class UsernameValidationMapCollector<T>(
    private val collector: FlowCollector<ChangeUsernameVisual>,
    private val model: SettingsViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value as UsernameFieldValidation == UsernameFieldValidation.CHANGED)
            // Each MULTI_WHITESPACE_REGEX match becomes one space. When usernameInput is null, the
            // elvis yields an empty string, so fullName is cleared.
            model.fullName.value = model.usernameInput.value?.replace(MULTI_WHITESPACE_REGEX, " ")
                ?: "".replace(WHITESPACE_REGEX, "")

        val username: String = model.fullName.value
        val visual = ChangeUsernameVisual(
            when (value) {
                UsernameFieldValidation.CHANGED -> username
                else -> ""
            },
            model.settingsMapper.content.getString(value.errorMessage)
        )
        collector.emit(visual)
    }
}
