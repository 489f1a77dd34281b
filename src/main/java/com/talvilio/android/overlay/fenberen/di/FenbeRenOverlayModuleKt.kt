/*
 * Declares a Koin module that wires the overlay's form model and view model, resolving each get()
 * argument by type from registered definitions.
 */
package com.talvilio.android.overlay.fenberen.di

import com.talvilio.android.overlay.fenberen.model.ui.PersonalDetailsFormModel
import com.talvilio.android.overlay.fenberen.viewModel.FenbeRenOverlayViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val fenbeRenOverlayModule =
    module {
        // factory builds a new instance on every request.
        factory {
            PersonalDetailsFormModel(
                get()
            )
        }
        viewModel {
            FenbeRenOverlayViewModel(
                get(),
                get(),
                get()
            )
        }
    }
