/*
 * Registers with Koin the dependencies of the overlay feature: a singleton ChatApi Retrofit
 * service, new-per-lookup factories for the repository and the orientation formatter, and a view
 * model. Each entry resolves its constructor arguments with get(), so nothing is built until the
 * view model is first requested. The ChatApi and OkHttpClient lookups are keyed by type, timeout
 * name and qualifier, and resolution fails if no definition matches that key.
 */
package com.talvilio.android.overlay.garvanix.di

import com.talvilio.android.overlay.garvanix.data.GarvaNixOverlayRepository
import com.talvilio.android.overlay.garvanix.model.ui.SexualOrientationFormatter
import com.talvilio.android.overlay.garvanix.viewModel.GarvaNixOverlayViewModel
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.Qualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import soltalia.android.architecture.network.createRetrofitClient
import app.network.ChatApi
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val garvaNixOverlayModule = module {

    // The timeout name is part of every typed key below, so changing it changes the service,
    // client and repository lookups together.
    val timeoutSetting = Timeout.NORMAL
    val serviceLabel = Qualifier("")
    val clientLabel = Qualifier("")

    // Retrofit service for the API host, built on the HTTP client registered for the same timeout
    single(TypedQualifier(ChatApi::class, timeoutSetting.name, serviceLabel)) {
        createRetrofitClient<ChatApi>(
            baseUrl = BaseUrl.API,
            httpClient = get(TypedQualifier(OkHttpClient::class, timeoutSetting.name, clientLabel)),
            callAdapterFactory = get()
        )
    }

    factory {
        GarvaNixOverlayRepository(
            get(TypedQualifier(ChatApi::class, timeoutSetting.name, DefaultQualifier)),
            get(),
            get(),
            get()
        )
    }

    factory {
        SexualOrientationFormatter(get(), get())
    }

    viewModel {
        GarvaNixOverlayViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

}
