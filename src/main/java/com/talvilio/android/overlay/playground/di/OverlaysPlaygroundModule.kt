package com.talvilio.android.overlay.playground.di

import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import featureconfig.FeatureConfigProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import overlaystate.OverlayStateProvider
import overlay.viewmodels.AllowNotificationsOverlayViewModel
import overlay.viewmodels.PhoneVerificationViewModel2

val overlaysPlaygroundModule = module {
    factory { FeatureConfigProvider(get()) }

    // Also resolvable through the RemoteConfigSet type
    factory { OverlayStateProvider() } bind RemoteConfigSet::class

    // Koin's viewModel scoping keeps one instance per owner; every dependency is resolved by type
    // from other modules.
    viewModel {
        PhoneVerificationViewModel2(
            navigationDispatcher = get(),
            featureConfig = get(),
            dataRepository = get(),
            phoneVerificationNavigator = get()
        )
    }

    viewModel {
        AllowNotificationsOverlayViewModel(
            navigationDispatcher = get()
        )
    }
}
