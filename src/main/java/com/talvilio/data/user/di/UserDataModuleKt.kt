/*
 * Keeps one shared UserDataRepository that can be resolved both as itself and as AnalyticsData, so
 * both lookups return the same instance.
 */
package com.talvilio.data.user.di

import com.talvilio.android.analytics.data.AnalyticsData
import com.talvilio.data.user.data.UserDataRepository
import org.koin.dsl.bind
import org.koin.dsl.module

internal val userDataModule = module {
    single { UserDataRepository(get(), get(), get()) } bind AnalyticsData::class
}
