/*
 * Registers Koin bindings for remote configuration: FeatureConfig and RemoteConfig are singletons,
 * while each ConfigProvider request builds a new instance.
 */
package com.talvilio.android.shared.remoteconfig.di

import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfig
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import configprovider.ConfigProvider
import org.koin.dsl.module

val remoteConfigModule = module {
    single<FeatureConfig> {
        FeatureConfig(
            context = get(),
            provider = get(),
            remoteConfig = get(),
            features = getAll<RemoteConfigSet>()
        )
    }
    single<RemoteConfig> {
        RemoteConfig(
            buildType = get(),
            providers = getAll(),
            preferences = get()
        )
    }
    factory<ConfigProvider> {
        ConfigProvider(context = get())
    }
}
