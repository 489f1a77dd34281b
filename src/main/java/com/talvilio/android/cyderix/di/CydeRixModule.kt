/*
 * Builds a new CydeRixViewModel for each Koin request, resolving all four constructor arguments.
 */
package com.talvilio.android.cyderix.di

import com.talvilio.android.cyderix.viewModel.CydeRixViewModel
import org.koin.dsl.module

internal val cydeRixModule = module {
    factory {
        CydeRixViewModel(get(), get(), get(), get())
    }
}
