/*
 * Registers with Koin the pieces the email verification overlay needs: the EmailVerificationApi
 * service for the API base URL with the normal timeout, a repository wrapping that service, a
 * state object, and the overlay view model. The view model is built last from three injected
 * values, which may include the repository and state registered here.
 */
package com.brasazo.android.overlay.emailverification.di

import com.brasazo.android.overlay.emailverification.data.EmailVerificationRepository
import com.brasazo.android.overlay.emailverification.viewModel.EmailVerificationOverlayViewModel
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.requestService
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import emailverification.api.EmailVerificationApi
import jb.EmailVerificationState
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val emailVerificationModule = module {
    requestService<EmailVerificationApi>(
        BaseUrl.API,
        Timeout.NORMAL
    )

    // The service is looked up by its class, timeout and client label.
    factory {
        // Timeout.NORMAL.name must stay in step with the timeout passed to requestService above,
        // so that both refer to the same service.
        EmailVerificationRepository(
            get(TypedQualifier(EmailVerificationApi::class, Timeout.NORMAL.name, DefaultQualifier))
        )
    }

    // Because this is a factory, each injection gets a new EmailVerificationState and no instance
    // is shared.
    factory { EmailVerificationState() }

    // Each get() is resolved by its constructor parameter's type, so every one of those types
    // needs a registration in Koin.
    viewModel { EmailVerificationOverlayViewModel(get(), get(), get()) }
}
