/*
 * Wires the sign-up feature into Koin: an API service, a repository over it, request and
 * validation helpers, three view models and a shared action handler. Factories build a new
 * instance on each lookup, view models come from Koin's viewModel DSL, and only the action handler
 * is a single. Every constructor argument is filled by get(), so each requested type must be
 * registered in some loaded module or creation fails when the object is first resolved.
 */
package com.jalriza.soltalia.android.registration.signUp.di

import com.jalriza.soltalia.android.registration.signUp.data.SignUpRepository
import com.jalriza.soltalia.android.registration.signUp.model.network.request.SignUpRequest2
import com.jalriza.soltalia.android.registration.signUp.model.network.request.SignUpRequestHolder
import com.jalriza.soltalia.android.registration.signUp.model.ui.SignUpFormValidator
import com.jalriza.soltalia.android.registration.signUp.navigation.SignUpActionHandler
import com.jalriza.soltalia.android.registration.signUp.viewModel.SignUpForm1ViewModel
import com.jalriza.soltalia.android.registration.signUp.viewModel.SignUpForm2ViewModel
import com.jalriza.soltalia.android.registration.signUp.viewModel.SignUpViewModel
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.requestService
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import app.signup.SignUpActionHandler as SignUpActionHandlerApp
import app.signup.SignUpStateProvider
import app.registration.api.SignUpApi
import signupconfig.SignUpRemoteConfigSet

val signUpModule =
    module {
        // Retrofit service built on the long-timeout HTTP client
        requestService<SignUpApi>(
            baseUrl = BaseUrl.API,
            timeout = Timeout.LONGER,
        )

        factory {
            // The qualifier pairs SignUpApi with Timeout.LONGER's name, the same class and timeout
            // passed to requestService above, so keep the two in step when changing the timeout.
            SignUpRepository(
                api = get(qualifier = TypedQualifier(SignUpApi::class, Timeout.LONGER.name, DefaultQualifier)),
                preferences = get(),
                profileMapper = get(),
                remoteConfig = get(),
                moshi = get(),
            )
        }

        factory {
            // Both arguments are positional, so Koin resolves each from the constructor's
            // parameter type.
            SignUpRequest2(
                get(),
                get(),
            )
        }

        factory {
            // As a factory, each consumer gets its own holder, and nothing stored in one is seen
            // through another lookup.
            SignUpRequestHolder()
        }

        factory {
            SignUpFormValidator(
                resources = get(),
                usernameValidation = get(),
                emailValidation = get(),
                passwordValidation = get(),
            )
        }

        // bind makes this instance resolvable when RemoteConfigSet is requested, not only by its
        // own class.
        factory { SignUpRemoteConfigSet() }.bind<RemoteConfigSet>()

        viewModel {
            SignUpViewModel(
                signUpRepository = get(),
                requestBuilder = get(),
                userDataRepository = get(),
                navigator = get(),
                eventLogger = get(),
                analyticsEngine = get(),
                actions = get(),
                phoneVerification = get(),
            )
        }

        viewModel {
            SignUpForm1ViewModel(
                signUpFormValidator = get(),
                actionHandler = get(),
            )
        }

        viewModel {
            SignUpForm2ViewModel(
                repository = get(),
                validator = get(),
                resources = get(),
                locationMapper = get(),
                signUpNavigator = get(),
                signUpState = get(),
            )
        }

        // As a single, lookups by SignUpActionHandler, SignUpStateProvider or the app-level
        // SignUpActionHandler all return one instance, so state set through one interface is
        // visible through the others.
        single { SignUpActionHandler() } binds arrayOf(SignUpStateProvider::class, SignUpActionHandlerApp::class)
    }
