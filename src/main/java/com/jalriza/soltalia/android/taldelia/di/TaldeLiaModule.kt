/*
 * Koin module wiring the speed-match feature: it registers the API client, one shared in-memory
 * local store, factories for the repository and UI helpers, and the view models that consume them.
 * Data flows API and local store into the repository, then through the visual factory to the view
 * model. The repository's API lookup must use the same Timeout.LONG as the requestService call, or
 * resolution fails.
 */
package com.jalriza.soltalia.android.taldelia.di

import api.SpeedMatchApi
import behaviour.ChatMatchEventListener as GarvaNixEventListener
import com.jalriza.talvilio.data.profile.model.local.ProfileCache
import com.jalriza.soltalia.android.taldelia.data.TaldeLiaRemoteConfigSource
import com.jalriza.soltalia.android.taldelia.data.TaldeLiaRepository
import com.jalriza.soltalia.android.taldelia.model.local.TaldeLiaInMemoryDataSource
import com.jalriza.soltalia.android.taldelia.model.local.TaldeLiaLocalDataSource
import com.jalriza.soltalia.android.taldelia.model.ui.TaldeLiaVisualFactory
import com.jalriza.soltalia.android.taldelia.viewModel.TaldeLiaViewModel
import com.talvilio.android.analytics.data.FirstUseTracker
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfig
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet
import com.talvilio.data.user.data.UserDataRepository
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.requestService
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import soltalia.android.ui.data.profile.attributes.ProfileAttributesItemsFactory
import soltalia.android.ui.photoGallery.TaldeLiaPhotoGalleryViewModel
import navigation.NavigationDispatcher
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module
import remoteconfig.DefaultRemoteConfigSet

val taldeLiaModule = module {
    requestService<SpeedMatchApi>(baseUrl = BaseUrl.API, timeout = Timeout.LONG)
    // A single instance, so every repository created below shares the same cached state;
    // androidContext() needs the Koin start-up to have supplied an Android context.
    single<TaldeLiaLocalDataSource> { TaldeLiaInMemoryDataSource(androidContext()) }

    // A factory builds a fresh repository on each injection, while its local data source stays the
    // shared single above.
    factory {
        // The API is registered under the long-timeout qualifier
        TaldeLiaRepository(
            get<SpeedMatchApi>(TypedQualifier(SpeedMatchApi::class, Timeout.LONG.name, DefaultQualifier)),
            get<TaldeLiaLocalDataSource>(),
            get<ProfileCache>(),
            get<UserDataRepository>(),
            get<RemoteConfig>(),
            get<FirstUseTracker>()
        )
    }
    factory { TaldeLiaVisualFactory(get<FeatureConfig>(), get<ResourceHelper>()) }
    factory { ProfileAttributesItemsFactory(get<ResourceHelper>()) }
    // Each view model instance receives its own repository and visual factory, since both are
    // factories.
    viewModel {
        TaldeLiaViewModel(
            get<TaldeLiaRepository>(),
            get<TaldeLiaVisualFactory>(),
            get<NavigationDispatcher>(),
            get<GarvaNixEventListener>(),
            get<FeatureConfig>()
        )
    }
    viewModel { TaldeLiaPhotoGalleryViewModel(get<NavigationDispatcher>()) }

    // Both config sets are bound to RemoteConfigSet as well as their own types, so code collecting
    // all RemoteConfigSet definitions sees each.
    factory { DefaultRemoteConfigSet() } bind RemoteConfigSet::class
    factory { TaldeLiaRemoteConfigSource() } bind RemoteConfigSet::class
}
