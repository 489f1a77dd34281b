/*
 * Defines a Koin module that tells the dependency container how to build the app's repositories,
 * notification helpers, view models and remote config defaults. Each `get()` inside a definition
 * resolves one constructor argument by its type from the same container, so every such type must
 * be declared in some loaded module or resolution fails at runtime. A `single` is created once and
 * then shared, while a `factory` builds a new instance on each request. `bind` and `binds` also
 * register a definition under an interface, so consumers can ask for the interface and receive the
 * implementation here.
 */
package com.jalriza.soltalia.di

import remoteconfig.DefaultRemoteConfigSet as AppRemoteConfigDefaults
import analyticsuser.AnalyticsUserProvider
import app.remoteconfig.defaults.ChatRemoteConfigDefaults
import chatcount.ChatCountReader
import chatcount.ChatCountHolder as ChatCountSource
import chatcount.ChatCountWriter
import app.chat.BrireLiaCountSource as BrireLiaProvider
import bottomnav.AppInitializer
import com.jalriza.soltalia.MainActivityViewModel
import com.jalriza.soltalia.android.registration.logout.LogoutService
import com.jalriza.soltalia.android.registration.refreshOnlinStatus.OnlineStatusService as RefreshOnlineStatusService
import com.jalriza.soltalia.android.registration.refreshtoken.RefreshTokenService
import com.jalriza.soltalia.data.LogoutRepository
import com.jalriza.soltalia.data.RefreshOnlineStatusRepository
import com.jalriza.soltalia.data.RefreshTokenRepository
import com.jalriza.soltalia.overlays.DisplayOverlaysFacade
import com.jalriza.soltalia.pushnotifications.ReplyNotificationProvider as ChatNotificationUserProvider
import com.jalriza.soltalia.pushnotifications.NotificationReplySendUseCase
import com.jalriza.soltalia.pushnotifications.NotificationIntentFactory as PushIntentFactory
import com.talvilio.android.analytics.data.AnalyticsUserSource
import com.talvilio.android.pushnotifications.PushIntentFactory as PushIntentProvider
import com.talvilio.android.pushnotifications.chat.ChatNotificationSource as ChatNotificationUserSource
import com.talvilio.android.pushnotifications.chat.NotificationReplyBroadcastReceiver
import com.talvilio.android.pushnotifications.chat.ChatNotificationChecker as NotificationReplySender
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfigSet as RemoteConfigDefaults
import counterconfig.CounterRemoteConfigDefaults
import galleryconfig.GalleryRemoteConfigDefaults
import soltalia.android.architecture.di.DefaultQualifier.DEFAULT as DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.module.Timeout
import soltalia.android.ui.photoGallery.PhotoGalleryViewModel
import soltalia.android.ui.toasts.ToastPresenter
import app.chat.inbox.ChatCountSource as ChatInboxSource
import inboxconfig.InboxRemoteConfigDefaults
import memberprofile.MemberProfileProvider
import notificationsconfig.NotificationsRemoteConfigDefaults
import notificationsettings.NotificationSettingsStore
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import overlayconfig.OverlayRemoteConfigDefaults
import paymentconfig.PaymentRemoteConfigDefaults
import profile.MemberProfileSource
import profileconfig.ProfileRemoteConfigDefaults
import ta.DefaultRateAppConfig as RateAppRemoteConfigDefaults
import loginstate.LoginStateHolder as RegistrationRemoteConfigDefaults
import remoteconfig.RemoteConfigHolder
import config.SearchApiHolder as SearchRemoteConfigDefaults
import settingsconfig.SettingsRemoteConfigDefaults
import com.jalriza.soltalia.android.taldelia.data.TaldeLiaRemoteConfigSource as TaldeLiaRemoteConfigDefaults
import toastconfig.ToastRemoteConfigDefaults
import tracking.InstallTracker
import com.example.phone_verification.data.phoneVerification.PhoneVerificationFeatureModule as VerificationRemoteConfigDefaults

val appModule = module {

    // Created once and then shared by every component that injects it; its single argument is
    // resolved by type.
    single { RemoteConfigHolder(get()) }

    factory {
        // The first argument is looked up by a composite qualifier of type, `Timeout.SHORT` name
        // and default qualifier, so it only matches a `LogoutService` declared under an equal
        // qualifier. The ten plain `get()` calls are positional and must follow the constructor's
        // parameter order.
        LogoutRepository(
            get<LogoutService>(
                TypedQualifier(
                    LogoutService::class,
                    Timeout.SHORT.name,
                    DefaultQualifier
                )
            ),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    factory {
        // Uses the same short-timeout qualified lookup as the logout repository, here for the
        // token service, followed by one dependency resolved by type.
        RefreshTokenRepository(
            get<RefreshTokenService>(TypedQualifier(RefreshTokenService::class, Timeout.SHORT.name, DefaultQualifier)),
            get()
        )
    }

    factory {
        // Resolves the online-status service through the short-timeout qualifier; a new repository
        // is built on every injection.
        RefreshOnlineStatusRepository(
            get<RefreshOnlineStatusService>(TypedQualifier(RefreshOnlineStatusService::class, Timeout.SHORT.name, DefaultQualifier))
        )
    }

    // As a factory, each consumer gets its own store, so no in-memory state is shared between
    // them.
    factory { NotificationSettingsStore() }

    // Asking for `PushIntentProvider` returns this implementation, and a fresh instance is built
    // per request.
    factory { PushIntentFactory(get()) } bind PushIntentProvider::class

    factory { NotificationReplySendUseCase(get()) } bind NotificationReplySender::class

    factory { ChatNotificationUserProvider(get(), get()) } bind ChatNotificationUserSource::class

    factory { AnalyticsUserProvider(get()) } bind AnalyticsUserSource::class

    // Not bound to any interface, so it can only be resolved by its own type.
    factory { NotificationReplyBroadcastReceiver(get(), get()) }

    factory { MemberProfileProvider(get()) } bind MemberProfileSource::class

    factory { BrireLiaProvider(get()) } bind ChatInboxSource::class

    factory { AppInitializer() }

    factory { InstallTracker(get()) }

    viewModel {
        // Named arguments tie each dependency to its parameter, so their order here need not match
        // the constructor. The instance is scoped to the requesting `ViewModelStoreOwner` rather
        // than created anew on every call.
        MainActivityViewModel(
            remoteConfig = get(),
            logoutRepository = get(),
            navigator = get(),
            userDataRepository = get(),
            avatarProvider = get(),
            counterRepository = get(),
            pusherNotifier = get(),
            deepLinkExtractor = get(),
            preferencesHelper = get(),
            eventTracker = get(),
            displayOverlaysFacade = get(),
            featureConfig = get(),
            fcmRepository = get(),
            notificationsLab = get(),
            garvaNixOverlayRepository = get(),
            sessionStore = get(),
            stream = get(),
            logoutChannel = get(),
            rateAppLab = get(),
            refreshOnlineStatusRepository = get(),
            fingerprintFactory = get(),
            analyticsEngine = get(),
            phoneVerificationRepository = get(),
            installTracker = get(),
        )
    }

    // One shared facade; its eight dependencies are resolved by type the first time it is
    // requested.
    single { DisplayOverlaysFacade(get(), get(), get(), get(), get(), get(), get(), get()) }

    // Takes no dependencies from the container.
    viewModel { PhotoGalleryViewModel() }

    // Remote config defaults, each registered under the shared defaults type
    factory { ChatRemoteConfigDefaults() } bind RemoteConfigDefaults::class
    // Since many definitions share this bound type, `getAll<RemoteConfigDefaults>()` collects
    // every one of them; each lookup builds new instances.
    factory { OverlayRemoteConfigDefaults() } bind RemoteConfigDefaults::class
    factory { ProfileRemoteConfigDefaults() } bind RemoteConfigDefaults::class
    factory { InboxRemoteConfigDefaults() } bind RemoteConfigDefaults::class
    factory { RegistrationRemoteConfigDefaults() } bind RemoteConfigDefaults::class
    factory { NotificationsRemoteConfigDefaults() } bind RemoteConfigDefaults::class
    factory { RateAppRemoteConfigDefaults() } bind RemoteConfigDefaults::class
    factory { CounterRemoteConfigDefaults() } bind RemoteConfigDefaults::class
    factory { TaldeLiaRemoteConfigDefaults() } bind RemoteConfigDefaults::class
    factory { GalleryRemoteConfigDefaults() } bind RemoteConfigDefaults::class
    factory { SettingsRemoteConfigDefaults() } bind RemoteConfigDefaults::class
    factory { SearchRemoteConfigDefaults() } bind RemoteConfigDefaults::class
    factory { VerificationRemoteConfigDefaults() } bind RemoteConfigDefaults::class
    factory { PaymentRemoteConfigDefaults() } bind RemoteConfigDefaults::class
    factory { ToastRemoteConfigDefaults() } bind RemoteConfigDefaults::class

    // One instance backs both interfaces, so a count written through `ChatCountWriter` is what
    // `ChatCountReader` then reads.
    single { ChatCountSource() } binds arrayOf(ChatCountReader::class, ChatCountWriter::class)

    single { ToastPresenter() }

    // Although it is declared apart from the grouped block, this definition joins the same set of
    // defaults bound to `RemoteConfigDefaults`.
    factory { AppRemoteConfigDefaults() } bind RemoteConfigDefaults::class
}
