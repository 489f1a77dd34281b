/*
 * Registers the app's networking singletons in Koin: a Moshi converter factory, a shared disk
 * cache, an API base URL chosen by build flavor and build type, an AuthInterceptor, and seven
 * OkHttpClient singletons. The client extension declares each OkHttpClient under a qualifier built
 * from its timeout and label. Koin builds each client lazily on first lookup and pulls the
 * AuthInterceptor, Cache, ResourceProvider and BuildType from this same graph. Those dependencies
 * must therefore be resolvable by then.
 */
@file:JvmName("NetworkModuleKt")

package com.jalriza.soltalia.di

import android.content.Context
import buildinfo.ModuleBuilder
import com.jalriza.soltalia.network.AuthInterceptor
import retrofit2.converter.moshi.MoshiConverterFactory
import soltalia.android.architecture.build.BuildFlavor
import soltalia.android.architecture.build.BuildType
import soltalia.android.architecture.di.DeviceHeaderInterceptor
import soltalia.android.architecture.di.OkHttpQualifier
import soltalia.android.architecture.di.Qualifier
import soltalia.android.architecture.di.TrafficStatsSocketFactory
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.loggingInterceptor
import soltalia.android.architecture.di.registerBaseUrl
import soltalia.android.architecture.helpers.ResourceProvider
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Converter
import java.io.File
import java.util.concurrent.TimeUnit

val netModule =
  module {
    single<Converter.Factory> {
        MoshiConverterFactory.create(get())
      }
    // One cache shared by every client that asks for it, up to 10 MiB under the app cache directory.
    single {
        Cache(File(get<Context>().cacheDir, "okhttp-app-cache"), 10L * 1024 * 1024)
      }
    // Any flavor or build type not matched here registers no API base URL.
    when (ModuleBuilder.buildFlavor()) {
      BuildFlavor.OPEN_RELATIONSHIP ->
        when (ModuleBuilder.buildType()) {
          BuildType.RELEASE ->
            registerBaseUrl(
              BaseUrl.API,
              "https://app-two.example/mobile/",
            ) { getBaseApiUrl2() }
          BuildType.DEBUG ->
            registerBaseUrl(
              BaseUrl.API,
              "https://beta.app-two.example/mobile/",
            ) { getBaseApiUrl2() }
          else -> {}
        }
      BuildFlavor.GROUP_FUN ->
        when (ModuleBuilder.buildType()) {
          BuildType.RELEASE -> registerBaseUrl(BaseUrl.API, "https://app-one.example/mobile/") { getBaseApiUrl2() }
          BuildType.DEBUG -> registerBaseUrl(BaseUrl.API, "https://beta.app-one.example/mobile/") { getBaseApiUrl2() }
          else -> {}
        }
      else -> {}
    }
    single {
        AuthInterceptor(
          get(),
          get(),
          get(),
          get(),
          get(),
          get()
        )
      }
    // clients
    client(Timeout.SHORT, OkHttpQualifier.OKHTTP_PUBLIC)
    // This differs from the public SHORT client above only by label, so it gets the
    // AuthInterceptor and that one does not.
    client(Timeout.SHORT)
    client(Timeout.NORMAL)
    client(Timeout.LONGER)
    client(Timeout.LONG)
    client(Timeout.EXTRA_LONG)
    client(Timeout.ULTRA_LONG)
  }

/**
 * Interceptors run in the order they are added: debug loggers first, then the device header, then
 * the caller's interceptors, then auth. A cache is attached only when withCache is true.
 */
fun Module.client(
  timeout: Timeout,
  label: Qualifier = Qualifier(""),
  withCache: Boolean =
    false,
  interceptors: List<Interceptor> = listOf(),
  networkInterceptors: List<Interceptor> = listOf(),
) {
  // Callers must resolve a client with the same OkHttpClient class, timeout name and label used
  // here.
  single(TypedQualifier(OkHttpClient::class, timeout.name, label)) {
    // public clients go without the auth interceptor
    val allInterceptors = interceptors +
      (if (label != OkHttpQualifier.OKHTTP_PUBLIC) listOf(get<AuthInterceptor>()) else listOf())
    // Cache is looked up only when asked for, so clients without it never touch the cache
    // singleton.
    val cache = if (withCache) get<Cache>() else null
    val clientNetworkInterceptors = networkInterceptors
    val resourceProvider = get<ResourceProvider>()
    val buildType = get<BuildType>()
    // Each client gets its own socket factory instance.
    val sslFactory = TrafficStatsSocketFactory()
    OkHttpClient
      .Builder()
      .connectTimeout(timeout.millis, TimeUnit.MILLISECONDS)
      .readTimeout(timeout.millis, TimeUnit.MILLISECONDS)
      .writeTimeout(timeout.millis, TimeUnit.MILLISECONDS)
      .followRedirects(true)
      .followSslRedirects(true)
      .socketFactory(sslFactory)
      .also {
        // Because they are added first, these loggers see each request before the device-header
        // and auth interceptors change it. BODY level logs full request and response bodies.
        if (buildType.isDebug()) {
          it.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
          it.addInterceptor(loggingInterceptor)
        }
      }
      .addInterceptor(DeviceHeaderInterceptor(resourceProvider))
      .also { builder -> allInterceptors.forEach { builder.addInterceptor(it) } }
      .also { builder -> clientNetworkInterceptors.forEach { builder.addNetworkInterceptor(it) } }
      .also {
        // Without a cache, responses are never stored on disk by this client.
        if (cache != null) {
          it.cache(cache)
        }
      }.build()
  }
}
