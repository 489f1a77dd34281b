/*
 * Declares the Koin dependency graph for the member profile screen: an API service, a profile data
 * source, a repository, UI model factories and placeholders, two view models and a toaster.
 * Entries declared with factory build a new instance on every lookup. Entries declared with
 * viewModel are kept per view model owner by Koin, so they survive configuration changes. Any
 * get() whose type is not registered here must come from another loaded module, or Koin fails when
 * the object is first created.
 */
package com.jalriza.soltalia.android.memberProfile.di

import memberprofile.MemberProfileApi
import behaviour.ChatMatchEventListener as GarvaNixEventListener
import com.jalriza.talvilio.data.profile.model.local.ProfileCache
import com.jalriza.soltalia.android.block.data.BlockRepository
import com.jalriza.soltalia.android.memberProfile.data.MemberProfileRepository
import com.jalriza.soltalia.android.memberProfile.model.ui.MemberProfileModelPlaceholder
import com.jalriza.soltalia.android.memberProfile.model.ui.MemberProfileVisualFactory
import com.jalriza.soltalia.android.memberProfile.viewModel.MemberProfileViewModel
import com.jalriza.soltalia.android.memberProfile.viewModel.MemberProfileViewModel2
import com.jalriza.soltalia.android.photos.data.PrivatePhotosManagementRepository
import com.jalriza.soltalia.android.photos.fullscreenPhotos.FullscreenPhotosPlaceholder
import com.jalriza.soltalia.android.taldelia.model.local.TaldeLiaLocalDataSource
import com.talvilio.android.analytics.data.FirstUseTracker
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.pushnotifications.NotificationsLab
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.talvilio.data.chat.data.ChatRepository
import com.talvilio.data.user.data.UserDataRepository
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultClientLabel
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.requestService
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.architecture.module.Timeout
import soltalia.android.architecture.network.BaseUrl
import soltalia.android.ui.data.profile.Profile
import soltalia.android.ui.toasts.Toaster
import soltalia.android.ui.data.profile.attributes.ProfileAttributesItemsFactory
import app.database.mapping.ProfileMapper
import navigation.NavigationDispatcher
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import profile.MemberProfileDataSource
import profile.MemberProfileState

/**
 * Must be passed to Koin's module list before any member profile view model is requested.
 */
val memberProfileModule = module {
// Services
    requestService<MemberProfileApi>(BaseUrl.API)

// Data Sources
    factory<MemberProfileDataSource> { MemberProfileState().apply { profile = Profile() } }

// Repositories
    factory {
        // The API lookup uses a typed qualifier built from the API class, the NORMAL timeout name
        // and the default client label. It resolves only if that exact qualifier matches how
        // requestService registered the service. The cache and local sources are resolved from
        // other modules.
        MemberProfileRepository(
                api = get(qualifier = TypedQualifier(MemberProfileApi::class, Timeout.NORMAL.name, DefaultClientLabel)),
                profileCache = get(),
                profileLocalSource = get(),
                taldeLiaLocalSource = get()
        )
    }

// Visual objects
    factory {
        MemberProfileVisualFactory(
                resources = get(),
                featureConfig = get()
        )
    }

    // Each request yields a fresh placeholder, so no state is shared between screens.
    factory {
        MemberProfileModelPlaceholder()
    }

    factory {
        FullscreenPhotosPlaceholder()
    }

// View models
    viewModel {
        // All fifteen arguments are resolved by type at creation, so a missing binding surfaces
        // only when this view model is first requested.
        MemberProfileViewModel(
                memberProfileRepository = get(),
                privatePhotosRepository = get(),
                blockRepository = get(),
                userDataRepository = get(),
                visualFactory = get(),
                fullscreenPlaceholder = get(),
                modelPlaceholder = get(),
                attributesItemsFactory = get(),
                navigationDispatcher = get(),
                notificationsLab = get(),
                chatRepository = get(),
                garvaNixEventListener = get(),
                analyticsEngine = get(),
                profileMapper = get(),
                tracker = get()
        )
    }

    // This second view model has its own scope and shares no instance with the first beyond what
    // Koin supplies.
    viewModel {
        MemberProfileViewModel2(
                resourceHelper = get(),
                analytics = get()
        )
    }

    // A new Toaster is created for every injection point.
    factory { Toaster() }
}
