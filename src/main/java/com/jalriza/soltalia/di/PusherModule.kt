/*
 * Registers Koin definitions for push and chat code: one PusherManager shared under several types,
 * singletons built from PusherPreferences and Moshi, and a PusherPreferences factory that each of
 * them pulls from. Singletons are built once, so each keeps the PusherPreferences it got on first
 * resolution.
 */
package com.jalriza.soltalia.di

import app.garvanix.presence.ChatRepositoryCache
import com.squareup.moshi.Moshi
import soltalia.android.architecture.build.BuildType
import soltalia.android.architecture.helpers.PreferencesHelper
import navigation.NavigationDispatcher
import notificationsettings.NotificationSettingsSource
import org.koin.dsl.binds
import org.koin.dsl.module
import app.pusher.PusherPreferences
import events.DeviceInfoProvider
import counters.NotificationCounter
import pusher.PusherManager
import stats.StatsSink
import chat2.NewMessageChannel
import chat2.PusherConnectionService
import chat2.PusherSubscriptionService
import chat2.PusherTriggerService

val pusherModule = module {
    // The binds list makes requests for DeviceInfoProvider, NotificationCounter or StatsSink
    // return this same PusherManager instance.
    single<PusherManager> {
        PusherManager()
    } binds arrayOf(DeviceInfoProvider::class, NotificationCounter::class, StatsSink::class)

    single {
        NotificationSettingsSource(get<PusherPreferences>(), get<Moshi>())
    }

    // This one also needs NavigationDispatcher, which the container resolves when the cache is
    // first built.
    single { ChatRepositoryCache(get<PusherPreferences>(), get<NavigationDispatcher>()) }

    single<NewMessageChannel> {
        NewMessageChannel(
            get<PusherPreferences>(),
            get<Moshi>()
        )
    }

    single<PusherTriggerService> {
        PusherTriggerService(
            get<PusherPreferences>(),
            get<Moshi>()
        )
    }

    single<PusherSubscriptionService> {
        PusherSubscriptionService(
            get<PusherPreferences>(),
            get<Moshi>()
        )
    }

    single<PusherConnectionService> {
        PusherConnectionService(
            get<PusherPreferences>(),
            get<Moshi>()
        )
    }

    // Declared as a factory, so each get call builds a new PusherPreferences.
    factory { PusherPreferences(get<PreferencesHelper>(), get<BuildType>()) }

}
