/*
 * Registers the deep-link and auto-login graph with Koin: a short-timeout auto-login API, one
 * shared DeepLinkExtractor, and factories for the repository, the tracking-param extractor and
 * DeepLinkState. The repository asks for the API with the same TypedQualifier it is registered
 * under, so the two must stay identical or resolution fails at runtime.
 */
package com.talvilio.android.deeplinks.di

import deeplinks.auth.AutoLoginApi
import com.talvilio.android.deeplinks.DeepLinkExtractor
import com.talvilio.android.deeplinks.data.AutoLoginRepository
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import app.deeplink.TrackingParamsExtractor
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.OkHttpQualifier.OKHTTP_PUBLIC
import soltalia.android.architecture.di.createService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import org.koin.dsl.bind
import org.koin.dsl.module
import state.DeepLinkState

val deepLinksModule = module {

    // Auto-login runs inside AuthInterceptor's 401 handling, so like the token refresh it goes
    // through the public client, without the interceptor.
    single<AutoLoginApi>(TypedQualifier(AutoLoginApi::class, Timeout.SHORT.name, DefaultQualifier)) {
        // The Retrofit service is built against BaseUrl.API from the shared Retrofit builder and
        // the short-timeout client.
        createService(this, BaseUrl.API, get<OkHttpClient>(TypedQualifier(OkHttpClient::class, Timeout.SHORT.name, OKHTTP_PUBLIC)), get<Retrofit.Builder>(), AutoLoginApi::class.java)
    }

    // As a single, every injection point gets the same extractor, and its dependencies are
    // resolved by type.
    single {
        DeepLinkExtractor(
            remoteConfig = get(),
            resources = get(),
            moshi = get(),
            autoLoginRepository = get(),
            navigator = get(),
            preferencesHelper = get()
        )
    }

    // A new DeepLinkState on each request; bind makes this factory also answer requests for
    // RemoteConfigSet.
    factory { DeepLinkState() } bind RemoteConfigSet::class

    factory { TrackingParamsExtractor(get()) }

    // Arguments are positional and follow the constructor order: API, uri parser, client info.
    factory {
        AutoLoginRepository(
            get(TypedQualifier(AutoLoginApi::class, Timeout.SHORT.name, DefaultQualifier)),
            get(),
            get()
        )
    }
}
