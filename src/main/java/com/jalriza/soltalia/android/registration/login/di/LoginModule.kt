/*
 * Koin module for the login feature: it registers the login API client with an ultra-long timeout,
 * then factories for the repository, use case, mappers, client info and login state holder, and
 * the login view model. Because these are factories, each resolution builds a new instance.
 */
package com.jalriza.soltalia.android.registration.login.di

import auth.login.LoginApi
import com.jalriza.soltalia.android.registration.login.data.LoginRepository
import com.jalriza.soltalia.android.registration.login.domain.LoginUseCase
import com.jalriza.soltalia.android.registration.login.model.ui.EmailErrorMapper
import com.jalriza.soltalia.android.registration.login.model.ui.LoginFormMapper
import com.jalriza.soltalia.android.registration.login.viewModel.LoginViewModel
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultClientLabel
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.requestService
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import loginstate.LoginStateHolder
import client.ClientInfo
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

val loginModule = module {

    requestService<LoginApi>(BaseUrl.API, Timeout.ULTRA_LONG)
    factory {
        // The Timeout in this lookup has to match the one passed to requestService above, or the
        // LoginApi client will not resolve.
        LoginRepository(
            // The API client is registered under a timeout-specific qualifier
            get(TypedQualifier(LoginApi::class, Timeout.ULTRA_LONG.name, DefaultClientLabel)),
            get(),
            get(),
            get(),
        )
    }
    factory { LoginUseCase(get()) }
    // LoginRepository imports this same ClientInfo class under the alias AppInfo.
    factory { ClientInfo() }
    factory { LoginFormMapper(get(), get(), get()) }
    factory {
        // The declared type tells get() which type to resolve.
        val resourceHelper: ResourceHelper = get()
        EmailErrorMapper(get(), resourceHelper)
    }
    // The holder can also be resolved as a RemoteConfigSet, and each lookup under either type gets
    // a new holder.
    factory { LoginStateHolder() } bind RemoteConfigSet::class
    viewModel {
        // Each get() is resolved by the type of the constructor parameter in the same position.
        LoginViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }
}
