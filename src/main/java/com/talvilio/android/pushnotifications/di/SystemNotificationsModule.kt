/*
 * Registers the push-notification dependencies with Koin. PushNotificationFactory and
 * ChatNotificationData are factories, so each injection gets a new instance. NotificationsLab and
 * ChatNotificationsManager are singletons shared by all callers.
 */
package com.talvilio.android.pushnotifications.di

import com.talvilio.android.pushnotifications.NotificationsLab
import com.talvilio.android.pushnotifications.chat.ChatNotificationData
import com.talvilio.android.pushnotifications.chat.ChatNotificationsManager
import com.talvilio.android.pushnotifications.model.ui.PushNotificationFactory

import soltalia.android.architecture.helpers.ResourceHelper

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Module containing dependencies for work with system notifications.
 */
val systemNotificationsModule: Module = module {
    factory<PushNotificationFactory> { PushNotificationFactory(get<ResourceHelper>()) }
    factory<ChatNotificationData> { ChatNotificationData(get(), get()) }

    // The chatNotificationsManager argument resolves to the single ChatNotificationsManager
    // declared below. Koin creates singles lazily, so the order of the declarations does not
    // matter.
    single {
        NotificationsLab(
            context = get(),
            chatNotificationsManager = get(),
            pendingIntentFactory = get(),
            stringResolver = get(),
            preferencesHelper = get(),
            remoteConfig = get()
        )
    }

    single<ChatNotificationsManager> {
        ChatNotificationsManager(
            context = get(),
            intentFactory = get(),
            resources = get(),
            replierSource = get()
        )
    }
}
