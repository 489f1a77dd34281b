/*
 * Registers a Koin module whose viewModel definition builds InvalidEmailOverlayViewModel,
 * resolving its settings, user data, resource and email validation dependencies from the container
 * by type.
 */
package com.talvilio.android.invalidemailoverlay.di

import com.jalriza.soltalia.android.settings.settings.data.SettingsRepository
import com.talvilio.android.invalidemailoverlay.InvalidEmailOverlayViewModel
import com.talvilio.data.user.data.UserDataRepository
import soltalia.android.architecture.helpers.ResourceHelper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import validation.email.EmailValidator

val invalidEmailOverlayModule: Module = module {
    viewModel {
        // Arguments are positional, so their order must match the constructor's parameter order.
        InvalidEmailOverlayViewModel(
            get<SettingsRepository>(),
            get<UserDataRepository>(),
            get<ResourceHelper>(),
            get<EmailValidator>()
        )
    }
}
