/*
 * Declares the Koin definitions for the forgot-password flow: API service, repository, use case,
 * placeholder, email error resolver and view model. Each constructor argument is resolved from the
 * container by type.
 */
package com.jalriza.soltalia.android.registration.forgotPassword.di

import forgotpassword.api.ForgotPasswordApi
import com.jalriza.soltalia.android.registration.forgotPassword.data.ForgotPasswordRepository
import com.jalriza.soltalia.android.registration.forgotPassword.domain.ResetPasswordUseCase
import com.jalriza.soltalia.android.registration.forgotPassword.model.ui.ForgotPasswordPlaceholder
import com.jalriza.soltalia.android.registration.login.model.ui.EmailErrorMapper as EmailErrorResolver
import com.jalriza.soltalia.android.registration.forgotPassword.viewModel.ForgotPasswordViewModel
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultClientLabel
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.requestService
import soltalia.android.architecture.module.Timeout
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val forgotPasswordModule = module {
    // Retrofit service on the API base url, using the short-timeout client
    requestService<ForgotPasswordApi>(timeout = Timeout.SHORT)
    // The qualifier combines the API type, the SHORT timeout name and the default client label, so
    // the repository gets the short-timeout service declared above.
    factory {
        ForgotPasswordRepository(
            get(TypedQualifier(ForgotPasswordApi::class, Timeout.SHORT.name, DefaultClientLabel)),
            get()
        )
    }
    factory { ResetPasswordUseCase(get()) }
    factory { ForgotPasswordPlaceholder() }
    factory { EmailErrorResolver(get(), get()) }
    // Each of the five arguments needs a matching definition in this or another loaded module.
    viewModel { ForgotPasswordViewModel(get(), get(), get(), get(), get()) }
}
