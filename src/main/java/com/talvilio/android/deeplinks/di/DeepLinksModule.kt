package com.talvilio.android.deeplinks.di

import deeplinks.auth.AutoLoginApi
import com.talvilio.android.deeplinks.DeepLinkExtractor
import com.talvilio.android.deeplinks.data.AutoLoginRepository
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import app.deeplink.TrackingParamsExtractor
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.requestService
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import org.koin.dsl.bind
import org.koin.dsl.module
import state.DeepLinkState

val deepLinksModule = module {

    requestService<AutoLoginApi>(baseUrl = BaseUrl.API, timeout = Timeout.SHORT)

    // single keeps one DeepLinkExtractor for the whole Koin container.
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

    // Each request gets a new DeepLinkState, and the same factory also answers requests for
    // RemoteConfigSet.
    factory { DeepLinkState() } bind RemoteConfigSet::class

    factory { TrackingParamsExtractor(get()) }

    factory {
        AutoLoginRepository(
            get(TypedQualifier(AutoLoginApi::class, Timeout.SHORT.name, DefaultQualifier)),
            get(),
            get()
        )
    }
}
