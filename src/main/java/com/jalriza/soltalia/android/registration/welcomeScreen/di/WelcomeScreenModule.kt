/*
 * Koin module for the welcome screen. It registers the Google login API service with the API base
 * URL and an ultra-long timeout, then builds the repository from that service and provides the
 * view model.
 */
package com.jalriza.soltalia.android.registration.welcomeScreen.di

import com.jalriza.soltalia.android.registration.welcomeScreen.data.SocialSignInRepository
import com.jalriza.soltalia.android.registration.welcomeScreen.viewModel.WelcomeScreenViewModel
import registration.google.GoogleLoginApi
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import soltalia.android.architecture.di.requestService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val welcomeScreenModule = module {
    requestService<GoogleLoginApi>(baseUrl = BaseUrl.API, timeout = Timeout.ULTRA_LONG)
    // A factory creates a new repository for each injection.
    factory {
        // The typed qualifier selects the GoogleLoginApi with the ULTRA_LONG timeout and default
        // qualifier. The other two arguments are resolved by type.
        SocialSignInRepository(
            get(TypedQualifier(GoogleLoginApi::class, Timeout.ULTRA_LONG.name, DefaultQualifier)),
            get(),
            get()
        )
    }
    // Koin resolves all eleven constructor arguments by type.
    viewModel {
        WelcomeScreenViewModel(
            get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get()
        )
    }
}
