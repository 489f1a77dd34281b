/*
 * Registers profile data dependencies with Koin. A single ProfileCacheImpl is built from the
 * application context and can also be injected as ProfileCache. A new Analytics is created for
 * each injection.
 */
package com.jalriza.talvilio.data.profile.di

import analytics.Analytics
import com.jalriza.talvilio.data.profile.model.local.ProfileCache
import com.jalriza.talvilio.data.profile.model.local.ProfileCacheImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

val profileDataModule = module {
    single<ProfileCacheImpl> { ProfileCacheImpl(androidApplication()) } bind ProfileCache::class
    factoryOf(::Analytics)
}
