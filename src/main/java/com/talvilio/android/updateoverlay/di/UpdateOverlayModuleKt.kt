/*
 * Koin module for the update overlay. It holds one shared UpdateOverlayChecker and builds the view
 * model, each with three constructor arguments taken from the graph.
 */
package com.talvilio.android.updateoverlay.di

import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import com.talvilio.android.updateoverlay.viewModel.UpdateOverlayViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import remoteconfigset.RemoteConfigSetImpl
import updates.UpdateOverlayChecker

val updateOverlayModule = module {
    single<UpdateOverlayChecker> {
        UpdateOverlayChecker(
            get(),
            get(),
            get(),
        )
    }

    // The factory builds a new instance on each request, and bind lets requests for
    // RemoteConfigSet receive it.
    factory<RemoteConfigSetImpl> {
        RemoteConfigSetImpl()
    } bind RemoteConfigSet::class

    viewModel<UpdateOverlayViewModel> {
        UpdateOverlayViewModel(
            get(),
            get(),
            get(),
        )
    }
}
