/*
 * Registers a Koin view-model definition so the overlay screen can obtain TaldeLiaOverlayState,
 * with its one constructor argument resolved from the container.
 */
package com.talvilio.android.overlay.taldelia.di

import overlay.SpeedMatchOverlayState as TaldeLiaOverlayState
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val taldeLiaOverlayModule = module {
    viewModel { TaldeLiaOverlayState(get()) }
}
