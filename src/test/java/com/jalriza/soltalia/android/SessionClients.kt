package com.jalriza.soltalia.android

import backend.Member
import com.jalriza.soltalia.AppHarness
import okhttp3.OkHttpClient
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import soltalia.android.architecture.di.DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.registerBaseUrl
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl

/**
 * Starts the backend and signs [username] in with AppHarness. Until appModule (whose
 * RefreshTokenRepository netModule's AuthInterceptor needs) is in the build, the API clients are
 * replaced by ones that send the session token the same way, and the API base URL is read from the
 * setting (netModule registers it under a fixed name, which wins over the setting).
 */
fun signInWithClients(username: String): Member {
    AppHarness.startBackend()
    val member = AppHarness.signIn(username)
    loadKoinModules(module {
        registerBaseUrl(BaseUrl.API, null) { AppHarness.preferences.baseApiUrl }
        Timeout.values().forEach { timeout ->
            single(TypedQualifier(OkHttpClient::class, timeout.name, DefaultQualifier.DEFAULT)) {
                OkHttpClient.Builder().addInterceptor { chain ->
                    val token = AppHarness.preferences.accessToken
                    chain.proceed(chain.request().newBuilder().header("X-ND-MobileToken", token).build())
                }.build()
            }
        }
    })
    return member
}
