/*
 * Registers the overlay's Koin bindings: a PersonalDetailsConfig factory and a view model built
 * from three dependencies resolved by type.
 */
package com.talvilio.android.aboutmeoverlay.di

import com.talvilio.android.aboutmeoverlay.model.ui.PersonalDetailsConfig
import com.talvilio.android.aboutmeoverlay.viewModel.AboutMeOverlayViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val aboutMeOverlayModule: Module = module {
    // Being a factory, each resolution creates a new config instance.
    factory { PersonalDetailsConfig(get()) }
    viewModel {
        AboutMeOverlayViewModel(
            get(),
            get(),
            get(),
        )
    }
}
