/*
 * Registers the analytics dependencies in a Koin module: the action-log API service, the analytics
 * engine and first-use tracker as singletons, a repository built anew on each request, and a
 * Firebase event logger.
 */
package com.talvilio.android.analytics.di

import analytics.AnalyticsSession
import analytics.FirebaseEventLogger
import com.talvilio.android.analytics.data.AnalyticsRepository
import com.talvilio.android.analytics.data.FirstUseTracker
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.google.firebase.analytics.FirebaseAnalytics
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.requestService
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import logging.api.ActionLogApi
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

val analyticsModule = module {

    // API

    requestService<ActionLogApi>(timeout = Timeout.NORMAL, baseUrl = BaseUrl.API)

    // DATA

    single { AnalyticsEngine(get(), get(), get(), get()) }
    single { FirstUseTracker(get(), get(), get(), get()) }
    factory {
        AnalyticsRepository(
            get(TypedQualifier(ActionLogApi::class, Timeout.NORMAL.name, DefaultQualifier))
        )
    }

    // Binding to AnalyticsSession lets the FirstUseTracker's AnalyticsSession parameter resolve to
    // this logger.
    single {
        FirebaseEventLogger().apply { firebaseAnalytics = FirebaseAnalytics.getInstance(androidContext()) }
    } bind AnalyticsSession::class
}
