/*
 * Registers Koin bindings: a new NotificationHelper for each request, and one shared ListTracker
 * built from injected dependencies plus the app context.
 */
package soltalia.android.ui.notificationBanner.di

import banner.ListTracker
import notifications.NotificationHelper
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val notificationModule: Module = module {
    factory { NotificationHelper(androidContext()) }
    single { ListTracker(get(), get(), get(), androidContext(), get()) }
}
