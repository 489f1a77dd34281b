/*
 * Registers the notifications screens' dependencies with Koin: the notification API, shared
 * singletons, repositories and the pager and tab view models. A single is built once per container
 * and shared by every consumer, a factory builds a fresh instance for each injection, and each
 * view model is tied to its owner. Every get() is resolved by type, so changing a constructor's
 * parameters means changing the matching get() list here. All repositories receive a
 * NotificationApi looked up through the private api() helper below.
 */
package com.jalriza.soltalia.android.notifications.di

import app.notifications.NotificationApi
import com.jalriza.soltalia.android.notifications.all.data.AllNotificationsRepository
import com.jalriza.soltalia.android.notifications.all.viewModel.AllNotificationsViewModel
import com.jalriza.soltalia.android.notifications.data.NotificationEventBus
import com.jalriza.soltalia.android.notifications.data.NotificationEventBus2
import com.jalriza.soltalia.android.notifications.data.NotificationFlowSource
import com.jalriza.soltalia.android.notifications.data.NotificationRepository
import com.jalriza.soltalia.android.notifications.data.NotificationTypeCallback
import com.jalriza.soltalia.android.notifications.favorites.data.FavoriteNotificationsRepository
import com.jalriza.soltalia.android.notifications.favorites.viewModel.FavoritesTabViewModel
import com.jalriza.soltalia.android.notifications.matches.data.MatchNotificationsRepository
import com.jalriza.soltalia.android.notifications.matches.data.MatchReceivedNotificationsRepository
import com.jalriza.soltalia.android.notifications.matches.viewModel.MatchesTabViewModel
import com.jalriza.soltalia.android.notifications.visits.data.VisitNotificationsRepository
import com.jalriza.soltalia.android.notifications.visits.viewModel.VisitsTabViewModel
import com.jalriza.soltalia.android.notifications.model.ui.NotificationItemVisualMapper
import com.jalriza.soltalia.android.notifications.photos.data.PhotoNotificationsRepository
import com.jalriza.soltalia.android.notifications.photos.viewModel.PhotoNotificationsViewModel
import com.jalriza.soltalia.android.notifications.viewModel.NotificationPagerViewModel
import tracking.ListTracker
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.binds
import org.koin.dsl.module
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.di.requestService
import soltalia.android.architecture.module.Timeout

/**
 * Koin module for the notifications pager and its tabs. The event bus is one instance, so the tabs
 * that report a notification type and the pager that bulk-updates it share it.
 */
val notificationsModule = module {
    requestService<NotificationApi>()

    // binds registers this one instance under NotificationFlowSource and NotificationTypeCallback
    // as well as its own class. Asking for any of the three types therefore returns the same
    // object.
    single { NotificationEventBus() } binds arrayOf(NotificationFlowSource::class, NotificationTypeCallback::class)
    // NotificationEventBus2 is a separate single that is not bound to those interfaces, so only
    // code asking for its own type receives it.
    single { NotificationEventBus2() }
    // One tracker: the pager stores the last tab shown in it, which the start reads back.
    single { ListTracker() }
    // Being a factory, each consumer gets its own mapper.
    factory { NotificationItemVisualMapper(get()) }

    factory { NotificationRepository(api(), get(), get(), get(), get()) }
    // Every tab repository is a factory, so each injection gets a new instance and no two view
    // models share one.
    factory { AllNotificationsRepository(api(), get(), get()) }
    factory { PhotoNotificationsRepository(api(), get(), get()) }
    factory { FavoriteNotificationsRepository(api(), get(), get()) }
    factory { VisitNotificationsRepository(api(), get(), get()) }
    factory { MatchReceivedNotificationsRepository(api(), get(), get()) }
    factory { MatchNotificationsRepository(api(), get(), get()) }

    // The viewModel definition ties each instance to its owner's lifecycle, so the same owner gets
    // the same view model back.
    viewModel { NotificationPagerViewModel(get(), get(), get(), get(), get()) }
    viewModel { AllNotificationsViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { PhotoNotificationsViewModel(get(), get(), get(), get(), get(), get(), get()) }
    // The number of get() calls must match the constructor exactly. A wrong count or an
    // unresolvable type only shows up when the view model is first created, not at startup.
    viewModel { FavoritesTabViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { MatchesTabViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // The eleven get() calls line up with VisitsTabViewModel's eleven constructor parameters, each
    // resolved by type.
    viewModel { VisitsTabViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}

/**
 * The API is looked up under a qualifier built from its type, the NORMAL timeout's name and the
 * default qualifier. Every repository here therefore receives the normal-timeout variant, and a
 * service registered under another timeout would not match.
 */
private fun org.koin.core.scope.Scope.api(): NotificationApi =
    get(TypedQualifier(NotificationApi::class, Timeout.NORMAL.name, DefaultQualifier))
