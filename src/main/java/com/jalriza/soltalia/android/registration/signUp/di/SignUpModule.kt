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
import signupaction.SignUpActionHandlerApp
import app.signup.SignUpStateProvider
import signupapi.SignUpApi
import signupconfig.SignUpRemoteConfigSet

val signUpModule =
    module {
        // Retrofit service built on the long-timeout HTTP client
        requestService<SignUpApi>(
            baseUrl = BaseUrl.API,
            timeout = Timeout.LONGER,
        )

        // Created anew per request; the repository holds no state across injections.
        factory {
            SignUpRepository(
                api = get(qualifier = TypedQualifier(SignUpApi::class, Timeout.LONGER.name, DefaultQualifier)),
                preferencesHelper = get(),
                stringProvider = get(),
                remoteConfig = get(),
                moshi = get(),
            )
        }

        factory {
            SignUpRequest2(
                fingerprintFactory = get(),
                preferencesHelper = get(),
            )
        }

        // A factory gives every injection a fresh holder, so the holder in SignUpForm2ViewModel is
        // never the one another consumer receives.
        factory {
            SignUpRequestHolder()
        }

        factory {
            SignUpFormValidator(
                resourceHelper = get(),
                nameValidator = get(),
                emailValidator = get(),
                passwordValidator = get(),
            )
        }

        // Bound as RemoteConfigSet so it can be collected with other config sets through that
        // type, while still resolvable by its own class.
        factory { SignUpRemoteConfigSet() }.bind<RemoteConfigSet>()

        // The view models resolve the action handler through the single, so both form screens and
        // this one drive the same sign-up state.
        viewModel {
            SignUpViewModel(
                signUpRepository = get(),
                signUpRequest = get(),
                userDataRepository = get(),
                navigationDispatcher = get(),
                analyticsSession = get(),
                analyticsEngine = get(),
                signUpActionHandler = get(),
                phoneVerificationNavigator = get(),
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
                signUpRepository = get(),
                signUpFormValidator = get(),
                resourceHelper = get(),
                signUpRequestHolder = get(),
                actionHandler = get(),
            )
        }

        // One shared instance serves as both SignUpStateProvider and SignUpActionHandlerApp, so
        // state written through one interface is seen through the other; a factory here would
        // split them into separate objects.
        single { SignUpActionHandler() } binds arrayOf(SignUpStateProvider::class, SignUpActionHandlerApp::class)
    }
