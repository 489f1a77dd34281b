/*
 * Registers in Koin one LogoutService, keyed by type, short-timeout name and label, and created
 * through createService against the API base URL with the public OkHttp client.
 */
package com.jalriza.soltalia.android.registration.logout

import soltalia.android.architecture.di.createService
import soltalia.android.architecture.di.OkHttpQualifier.OKHTTP_PUBLIC as OkHttpQualifier
import soltalia.android.architecture.di.Qualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Converter

val logoutModule =  module {
    // Its name keys both the service and the client, so changing it moves both lookups together.
    val timeout = Timeout.SHORT
    // single makes Koin create the service on first request and reuse it afterwards.
    single<LogoutService>(TypedQualifier(LogoutService::class, timeout.name, Qualifier(""))) {
        // Retrofit service built on the OkHttp client registered for the same timeout and client label
        val client = get<OkHttpClient>(TypedQualifier(OkHttpClient::class, timeout.name, OkHttpQualifier))
        createService(this, BaseUrl.API, client, get<Converter.Factory>(), LogoutService::class.java)
    }
}
