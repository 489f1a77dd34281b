package soltalia.android.architecture.network

import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Converter
import soltalia.android.architecture.di.createService

/**
 * The Retrofit service [T] on [httpClient] against the URL registered for [baseUrl]. The factory
 * the callers resolve is the app's only one, the JSON converter factory.
 */
inline fun <reified T> Scope.createRetrofitClient(
    baseUrl: BaseUrl,
    httpClient: OkHttpClient,
    callAdapterFactory: Converter.Factory,
): T = createService(this, baseUrl, httpClient, callAdapterFactory, T::class.java)
