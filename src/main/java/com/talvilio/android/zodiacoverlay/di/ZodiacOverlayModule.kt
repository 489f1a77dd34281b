/*
 * Registers a Koin view model built from five resolved dependencies, and a ZodiacSelector factory
 * that creates a new instance on each request.
 */
package com.talvilio.android.zodiacoverlay.di

import com.talvilio.android.zodiacoverlay.viewModel.ZodiacOverlayViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.profile.ZodiacSelector

val zodiacOverlayModule = module {
    viewModel { ZodiacOverlayViewModel(get(), get(), get(), get(), get()) }
    factory { ZodiacSelector(get()) }
}
