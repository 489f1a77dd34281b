/*
 * Registers the reset-password parts with Koin: the service for the API base URL with a short
 * timeout, the view model, and the repository built from that service.
 */
package com.talvilio.android.passwordreset.di

import api.ResetPasswordService
import com.talvilio.android.passwordreset.data.ResetPasswordRepository
import com.talvilio.android.passwordreset.viewModel.ResetPasswordViewModel
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.requestService
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val resetPasswordModule = module {

    requestService<ResetPasswordService>(BaseUrl.API, Timeout.SHORT)

    viewModel { ResetPasswordViewModel(get(), get(), get(), get(), get()) }

    // A factory gives a new repository on each injection. Its service is looked up by a qualifier
    // built from the service class, Timeout.SHORT's name and the default qualifier.
    factory {
        ResetPasswordRepository(
            get(qualifier = TypedQualifier(ResetPasswordService::class, Timeout.SHORT.name, DefaultQualifier)),
            get(),
            get()
        )
    }
}
