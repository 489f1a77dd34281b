/*
 * Provides shared network setup: a logging interceptor that forwards HTTP logs to AppLogger, Koin
 * registration and lookup of base URL strings keyed by each BaseUrl's name, and a Retrofit
 * builder.
 */
package soltalia.android.architecture.di

import soltalia.android.architecture.network.BaseUrl
import logging.AppLogger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Level BODY logs request and response headers and bodies, and the value of the Connection header
 * is redacted in that output.
 */
val loggingInterceptor = HttpLoggingInterceptor { message -> AppLogger.d(message) }.apply {
    level = HttpLoggingInterceptor.Level.BODY
    redactHeader("Connection")
}

/**
 * The factory is registered under named(url.name), which is the same qualifier resolveBaseUrl
 * reads.
 */
fun Module.registerBaseUrl(url: BaseUrl, name: String?, getter: Scope.() -> String) {
    // A non-null name wins unless custom end points are enabled (BaseUrlResolver); factory scope
    // re-evaluates per lookup.
    factory<String>(named(url.name)) { params -> name?.let { BaseUrlResolver(it) { this@factory.getter() }(this, params) } ?: getter() }
}

/**
 * This only finds a value if registerBaseUrl was called for the same BaseUrl.
 */
fun Scope.resolveBaseUrl(url: BaseUrl): String = get<String>(named(url.name))

/**
 * Retrofit rejects a base URL string that cannot be parsed as an HTTP URL or whose path does not
 * end in a slash.
 */
fun buildRetrofit(okHttpClient: OkHttpClient, converterFactory: Converter.Factory, baseUrl: String): Retrofit {
    return Retrofit.Builder()
        .client(okHttpClient)
        .baseUrl(baseUrl)
        .addConverterFactory(converterFactory)
        .build()
}
