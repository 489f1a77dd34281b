/*
 * Registers in Koin one OnlineStatusService, keyed by type, short-timeout name and label, and
 * created through createService against the API base URL.
 */
package com.jalriza.soltalia.android.registration.refreshOnlinStatus

import soltalia.android.architecture.di.createService
import soltalia.android.architecture.di.Qualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Converter

val refreshOnlineStatusModule =  module {
    val timeout = Timeout.SHORT
    val serviceLabel = Qualifier("")
    // Unlike the logout and refresh-token modules, the client is found under this plain label, not
    // the public-client qualifier.
    val clientLabel = Qualifier("")
    // Created once, on first request.
    single<OnlineStatusService>(TypedQualifier(OnlineStatusService::class, timeout.name, serviceLabel)) {
        // Retrofit service built on the OkHttp client registered for the same timeout and client label
        val client = get<OkHttpClient>(TypedQualifier(OkHttpClient::class, timeout.name, clientLabel))
        createService(this, BaseUrl.API, client, get<Converter.Factory>(), OnlineStatusService::class.java)
    }
}
