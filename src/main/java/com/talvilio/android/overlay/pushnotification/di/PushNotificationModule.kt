/*
 * Registers a Koin module that builds the allow-notifications overlay view model from two injected
 * dependencies.
 */
package com.talvilio.android.overlay.pushnotification.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import overlay.viewmodels.AllowNotificationsOverlayViewModel

val pushNotificationModule = module {
    viewModel { AllowNotificationsOverlayViewModel(get(), get()) }
}
