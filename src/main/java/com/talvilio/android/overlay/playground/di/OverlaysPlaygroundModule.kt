/*
 * Declares Koin definitions for the overlays playground. The two factories hand out a new instance
 * on every resolution. The view model definition builds PhoneVerificationViewModel2, with each
 * dependency resolved from whatever modules are loaded together with this one.
 */
package com.talvilio.android.overlay.playground.di

import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import configprovider.ConfigProvider as FeatureConfigProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import overlayconfig.OverlayRemoteConfigDefaults as OverlayStateProvider
import overlay.viewmodels.PhoneVerificationViewModel2

val overlaysPlaygroundModule = module {
    factory { FeatureConfigProvider(get()) }

    // Also resolvable through the RemoteConfigSet type
    factory { OverlayStateProvider() } bind RemoteConfigSet::class

    viewModel {
        PhoneVerificationViewModel2(
            navigator = get(),
            featureConfig = get(),
            userDataRepository = get(),
            phoneVerificationRepository = get()
        )
    }
}
