/*
 * Registers the overlay display pieces with Koin: the API service, a repository built on it, the
 * display use case, one shared chat match event publisher and the overlay config defaults.
 * Factories create a new instance on each lookup, while the publisher is kept as a single
 * instance.
 */
package com.example.display.behaviour.di

import com.example.display.behaviour.data.OverlaysDisplayBehaviorApi
import com.example.display.behaviour.data.OverlaysDisplayBehaviorRepository
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.requestService
import soltalia.android.architecture.module.Timeout
import org.koin.dsl.bind
import org.koin.dsl.module
import overlayconfig.OverlayRemoteConfigDefaults as OverlayConfig
import overlaydisplay.OverlayDisplayUseCase
import behaviour.ChatMatchEventListener
import events.ChatMatchEventPublisher

val overlaysDisplayBehaviorModule = module {

    // Retrofit service with the default base URL, timeout and client
    requestService<OverlaysDisplayBehaviorApi>()

    factory {
        // The API is looked up under a qualifier made of its class, the normal timeout name and
        // the default qualifier, so this key must match how the service is registered.
        OverlaysDisplayBehaviorRepository(
            get(
                TypedQualifier(
                    OverlaysDisplayBehaviorApi::class,
                    Timeout.NORMAL.name,
                    DefaultQualifier
                )
            )
        )
    }

    factory {
        OverlayDisplayUseCase()
    }

    // One counter set: the screens count into it as ChatMatchEventListener, the facade reads it.
    single { ChatMatchEventPublisher() } bind ChatMatchEventListener::class

    // Each lookup builds fresh defaults, and they can also be resolved as RemoteConfigSet.
    factory {
        OverlayConfig()
    } bind RemoteConfigSet::class

}
