/*
 * Wires Retrofit services into Koin. requestService registers one single per service type and
 * timeout, built from the matching OkHttpClient and the shared Retrofit.Builder. Both
 * createService overloads turn a client and a base URL label into a service instance.
 */
package soltalia.android.architecture.di

import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl

/**
 * Registers the Retrofit service [T] as a single, under
 * `TypedQualifier(T::class, timeout.name, DefaultQualifier.DEFAULT)`, built on [baseUrl] with the
 * OkHttpClient registered for [timeout] under the same label.
 */
internal inline fun <reified T : Any> Module.requestService(
    baseUrl: BaseUrl = BaseUrl.API,
    timeout: Timeout = Timeout.NORMAL,
) {
    // Service and client qualifiers share timeout.name, so requestService<ProfileApi>() with
    // defaults uses the client registered under TypedQualifier(OkHttpClient::class,
    // Timeout.NORMAL.name, DEFAULT).
    single<T>(TypedQualifier(T::class, timeout.name, DefaultQualifier.DEFAULT)) {
        // The builder overload looks up the String registered under named(baseUrl.name); Retrofit
        // rejects a base URL whose path lacks a trailing slash.
        createService(
            this,
            baseUrl,
            get<OkHttpClient>(TypedQualifier(OkHttpClient::class, timeout.name, DefaultQualifier.DEFAULT)),
            get<Retrofit.Builder>(),
            T::class.java
        )
    }
}

/**
 * Builds [service] with [builder] on [client], against the URL registered for [baseUrl]
 * (see registerBaseUrl).
 */
fun <T> createService(
    scope: Scope,
    baseUrl: BaseUrl,
    client: OkHttpClient,
    builder: Retrofit.Builder,
    service: Class<T>,
): T = builder
    .client(client)
    .baseUrl(scope.get<String>(named(baseUrl.name)))
    .build()
    .create(service)

/**
 * Builds [service] on [client] against the URL registered for [baseUrl], converting bodies with
 * [converterFactory] (see buildRetrofit).
 */
fun <T> createService(
    scope: Scope,
    baseUrl: BaseUrl,
    client: OkHttpClient,
    converterFactory: Converter.Factory,
    service: Class<T>,
): T = buildRetrofit(client, converterFactory, scope.resolveBaseUrl(baseUrl)).create(service)
