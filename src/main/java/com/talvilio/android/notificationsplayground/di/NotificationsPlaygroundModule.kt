/*
 * Koin module providing the aliased NotificationSender view model, with three arguments resolved
 * by get().
 */
package com.talvilio.android.notificationsplayground.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.NotificationSender as NotificationsPlaygroundViewModel

val notificationsPlaygroundModule = module {
    viewModel { NotificationsPlaygroundViewModel(get(), get(), get()) }
}
