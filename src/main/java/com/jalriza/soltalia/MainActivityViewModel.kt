/*
 * Keeps the main activity's app-wide session behaviour in one place. The init block wires flows
 * for the session user, logout state, foreground state, remote config and the analytics session.
 * From them it opens login, subscribes per-user channels, refreshes online status and records the
 * install source once. Callers push state into the public flows (isAppInForeground,
 * notificationsPermissionGranted, isGoogleCampaign) and pass intents in, and all screen changes go
 * through the navigator. Delayed jobs are held in fields so repeated requests don't stack and
 * cancelJobs or a logout can stop them. isLoggingOut is shared state: while it is true, a null
 * session user does not send the app to login.
 */
package com.jalriza.soltalia

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.viewModelScope
import bottomnav.AppInitializer
import profile.ProfileIconData as BottomNavIcon
import com.jalriza.soltalia.android.settings.profile.data.ProfileRepository
import com.jalriza.soltalia.data.LogoutRepository
import com.jalriza.soltalia.data.RefreshOnlineStatusRepository
import com.jalriza.soltalia.overlays.DisplayOverlaysFacade
import com.example.phone_verification.data.phoneVerification.PhoneVerificationRepository
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.downloadAppEvent.DownloadAppEventLog
import com.talvilio.android.analytics.model.systemnotifications.SystemNotificationsLog
import com.talvilio.android.counter.data.CounterRepository
import com.talvilio.android.deeplinks.DeepLinkDestination
import com.talvilio.android.deeplinks.DeepLinkExtractor
import com.talvilio.android.fcm.FcmRepository
import com.talvilio.android.fingerprint.FingerprintFactory
import com.talvilio.android.overlay.garvanix.data.GarvaNixOverlayRepository
import com.talvilio.android.pushnotifications.NotificationsLab
import com.talvilio.android.rateapp.RateAppLab
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.talvilio.data.user.data.UserDataRepository
import navigation.NavigationDispatcher
import soltalia.android.architecture.helpers.PreferencesHelper
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.data.profile.Profile
import soltalia.android.ui.navigation.NavigationAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.garvanix.presence.ChatRepositoryCache as LogoutChannel
import notificationsettings.NotificationSettingsSource
import overlaysconfig.OverlaysDisplayFlag
import remoteconfig.RemoteConfigHolder
import store.PhotoCacheStore as AnalyticsSession
import tracking.ListTracker as AppSessionStore
import tracking.InstallTracker
import tracking.TrackingEvent
import usercheck.ProblematicUserFlag

class MainActivityViewModel(
    private val remoteConfig: RemoteConfigHolder,
    private val logoutRepository: LogoutRepository,
    private val navigator: NavigationDispatcher,
    private val userDataRepository: UserDataRepository,
    private val avatarProvider: AppInitializer,
    private val counterRepository: CounterRepository,
    private val pusherNotifier: NotificationSettingsSource,
    val deepLinkExtractor: DeepLinkExtractor,
    private val preferencesHelper: PreferencesHelper,
    eventTracker: AnalyticsSession,
    val displayOverlaysFacade: DisplayOverlaysFacade,
    private val featureConfig: FeatureConfig,
    private val fcmRepository: FcmRepository,
    private val notificationsLab: NotificationsLab,
    private val garvaNixOverlayRepository: GarvaNixOverlayRepository,
    private val sessionStore: AppSessionStore,
    private val stream: ProfileRepository,
    private val logoutChannel: LogoutChannel,
    private val rateAppLab: RateAppLab,
    private val refreshOnlineStatusRepository: RefreshOnlineStatusRepository,
    fingerprintFactory: FingerprintFactory,
    private val analyticsEngine: AnalyticsEngine,
    private val phoneVerificationRepository: PhoneVerificationRepository,
    private val installTracker: InstallTracker,
) : ViewModel<Any>() {

    /**
     * Set from the session user's thumbnail in subscribeToUpdateSessionUser; it stays null until a
     * user arrives and keeps its last value when the user becomes null.
     */
    private val _user = MutableStateFlow<BottomNavIcon?>(null)
    val user: StateFlow<BottomNavIcon?> = _user

    private val _showOverlay = MutableStateFlow(false)
    @JvmField val overlayVisible = _showOverlay

    private val _garvaNix = MutableStateFlow<Profile?>(null)
    val garvaNixState: MutableStateFlow<Profile?> = _garvaNix

    private val _dialog = MutableStateFlow<Any?>(null)
    val dialog: StateFlow<Any?> = _dialog

    /**
     * While true, subscribeToUpdateSessionUser ignores a null session user instead of opening
     * login. hideAutoLoginLogoutDialog and fromSessionExpiredToForgotPasswordDeleteData set it
     * around their logout steps.
     */
    val isLoggingOut = MutableStateFlow(false)

    /**
     * Written by the caller; it is one of the three inputs that decide whether the online-status
     * loop runs.
     */
    val isAppInForeground = MutableStateFlow(false)

    private val _autoLoginLogoutDialogVisible = MutableStateFlow(false)
    @JvmField val autoLoginDialogVisible = _autoLoginLogoutDialogVisible

    /**
     * Null until the caller reports the permission result, and filterNotNull in init keeps the
     * analytics event from firing before then.
     */
    val notificationsPermissionGranted = MutableStateFlow<Boolean?>(null)

    /**
     * Stored by showDeepLinkLogOutDialog and written as the access token only after the logout in
     * hideAutoLoginLogoutDialog.
     */
    var autoLoginToken = ""

    /**
     * Null means not yet known, and the install source is not saved until this is true or false.
     */
    val isGoogleCampaign = MutableStateFlow<Boolean?>(null)

    var isInitialized = false

    /**
     * Held so a request made while the delayed prompt is still pending returns early, and so
     * cancelJobs or an auto-login switch can cancel it.
     */
    private var pushNotificationsJob: Job? = null

    private var garvaNixOverlayJob: Job? = null

    /**
     * handleIntent compares each new intent against this one with filterEquals to skip repeats.
     * After an account switch, hideAutoLoginLogoutDialog replays it.
     */
    var lastIntent: Intent? = null

    init {
        // Runs on each creation of this ViewModel.
        rateAppLab.countAppLaunch()
        setMainRealTimeRemoteConfigListener()
        subscribeToUpdateSessionUser()
        subscribeToUpdateCount()
        subscribeToSessionExpired(eventTracker)
        registerOnlineStatus(eventTracker)

        fingerprintFactory.initialize()

        // combine re-runs when either flow emits, so the event can be sent again on a new session
        // user as well as on a new permission result.
        notificationsPermissionGranted.filterNotNull()
            .combine(userDataRepository.sessionUser.filterNotNull()) { granted, _ ->
                analyticsEngine.emitEvent(analyticsEngine.moshi.adapter(SystemNotificationsLog::class.java).toJson(SystemNotificationsLog(subject = if (granted) "positive" else "negative")))
            }
            .launchIn(viewModelScope)

        // The install source is saved once both the deep link and the campaign flag are known
        deepLinkExtractor.destinationFlow
            .combine(isGoogleCampaign) { destination, googleCampaign ->
                if (destination != null && googleCampaign != null) {
                    // Example: a destination is present but the flag is still null, so nothing is
                    // saved. Once the flag is true, "Google campaign" is saved even if the
                    // destination is a DownloadSource. Later emissions call saveInstallSource
                    // again, but its isFirstOpen check stops them.
                    if (googleCampaign) {
                        saveInstallSource("Google campaign")
                    } else if (destination is DeepLinkDestination.DownloadSource) {
                        saveInstallSource(destination.data)
                    } else {
                        saveInstallSource("organic")
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun setMainRealTimeRemoteConfigListener() {
        remoteConfig.addUpdateListener {
            // Only updates whose changed keys include this one re-check overlays; all other
            // updates are ignored.
            if (it.contains("enable_overlays_display")) {
                updateOverlaysDisplay()
            }
        }
    }

    private fun subscribeToUpdateSessionUser() {
        userDataRepository.sessionUser
            .combine(isLoggingOut) { sessionUser, loggingOut ->
                if (sessionUser == null) {
                    // Returning here skips login during a logout. The combine runs again when
                    // isLoggingOut turns false, and if the user is still null then, login opens.
                    if (loggingOut) {
                        return@combine
                    }
                    openLogin()
                } else {
                    _user.value = avatarProvider.profileIcon(sessionUser.profilePhoto?.photoUrl?.thumbnail)
                    val userId = sessionUser.userId
                    // A userId of 0 gets no channel subscriptions. Subscriptions are requested
                    // again on every emission, including each change of isLoggingOut.
                    if (userId != 0) {
                        pusherNotifier.subscribe(userId)
                        logoutChannel.subscribe(userId)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    private fun subscribeToUpdateCount() {
        // Every update event triggers a refresh of the counts.
        pusherNotifier.updateEvents
            .onEach { counterRepository.getAndUpdateCounts() }
            .launchIn(viewModelScope)
    }

    private fun subscribeToSessionExpired(eventTracker: AnalyticsSession) {
        // Only true values pass, and each true emission navigates again.
        eventTracker.sessionExpired
            .filter { it }
            .onEach { navigator.navigate(NavigationAction(NavigationAction.Action.NavigateToSessionExpired)) }
            .launchIn(viewModelScope)
    }

    private fun registerOnlineStatus(eventTracker: AnalyticsSession) {
        var registerOnlineStatusJob: Job? = null
        // Registers only when the app is in the foreground, a user exists and the session isn't
        // suspended. distinctUntilChanged keeps a repeated true from starting a second loop.
        // Example: foreground, user present and not suspended gives true and starts the loop;
        // moving to the background gives false and cancels it.
        combine(
            eventTracker.isSuspended,
            userDataRepository.sessionUser,
            isAppInForeground,
        ) { suspended, sessionUser, inForeground ->
            inForeground && sessionUser != null && !suspended
        }
            .distinctUntilChanged()
            .onEach { shouldRegister ->
                when (shouldRegister) {
                    // The job lives in a local captured by the lambda and is replaced on each
                    // switch to true.
                    true -> registerOnlineStatusJob = viewModelScope.launch {
                        // Refreshes the online status once a minute while registered
                        while (true) {
                            refreshOnlineStatusRepository.refreshOnlineStatus()
                            // The first refresh happens immediately, then one refresh every 60000
                            // ms (one minute) until the job is cancelled.
                            delay(60000L)
                        }
                    }
                    false -> registerOnlineStatusJob?.cancel()
                }
            }
            .launchIn(viewModelScope)
    }

    private fun saveInstallSource(source: String) {
        // The flag is cleared before anything is tracked, so the download is recorded for the
        // first call only and later sources are dropped.
        if (preferencesHelper.isFirstOpen) {
            preferencesHelper.isFirstOpen = false
            preferencesHelper.downloadAppRef = source
            installTracker.track(null, TrackingEvent.Download.eventName)
            analyticsEngine.logDownloadEvent(DownloadAppEventLog(ref = source))
        }
    }

    private fun openLogin() {
        navigator.navigate(NavigationAction(NavigationAction.Action.NavigateToLogin(false)))
    }

    fun handleIntent(intent: Intent?, fromNotification: Boolean = false, allowRepeated: Boolean = false) {
        // An intent is handled only if it comes from a notification or carries a data URI. It is
        // skipped when it equals the last one under filterEquals, unless allowRepeated is set. A
        // null intent from a notification passes the repeat check.
        if ((fromNotification || intent?.data != null) &&
            (allowRepeated || intent == null || !intent.filterEquals(lastIntent))
        ) {
            lastIntent = intent
            deepLinkExtractor.handleIntent(intent, fromNotification)
            deepLinkExtractor.dispatchPending()
        }
    }

    fun cancelJobs() {
        // Cancels only these three jobs; the online-status loop and the flow collectors keep
        // running.
        displayOverlaysFacade.overlaysJob?.cancel()
        garvaNixOverlayJob?.cancel()
        pushNotificationsJob?.cancel()
    }

    fun grantPushNotifications() {
        // Checked before launching and again after the delay, because the answer can change during
        // the wait. The request time is saved before navigating.
        if (notificationsLab.hasNotShownToday()) {
            if (pushNotificationsJob?.isActive == true) {
                return
            }
            pushNotificationsJob = viewModelScope.launch {
                delay(notificationsLab.grantPushNotificationDelay)
                if (notificationsLab.hasNotShownToday()) {
                    notificationsLab.savePermissionRequestTime()
                    navigator.navigate(NavigationAction(NavigationAction.Destination.NotificationsPermission(-1)))
                }
            }
        }
    }

    /**
     * Asks whether to log out and continue as the user an auto-login link signed in: the link's
     * [token] and [intent] are kept for hideAutoLoginLogoutDialog.
     */
    fun showDeepLinkLogOutDialog(token: String, intent: Intent?) {
        autoLoginToken = token
        lastIntent = intent
        _autoLoginLogoutDialogVisible.value = true
    }

    /** Sends the user to the phone verification step their stored status asks for, if any. */
    fun navigateToVerifyPhoneNumberIfNeeded() {
        // Without a stored status nothing happens, and an empty country code falls back to "us".
        val status = userDataRepository.getPhoneVerificationStatus() ?: return
        viewModelScope.launch {
            val data = phoneVerificationRepository.getPhoneCountData()
            navigator.navigate(
                NavigationAction(
                    NavigationAction.Action.NavigateToPhoneVerification(status, data.phoneNumber, data.countryCode.ifEmpty { "us" })
                )
            )
        }
    }

    fun hideAutoLoginLogoutDialog(logout: Boolean) {
        _autoLoginLogoutDialogVisible.value = false
        // Only a true answer starts the switch; false just hides the dialog.
        logout.takeIf { it }?.let {
            viewModelScope.launch {
                // Order matters here. The guard goes on first, the pending jobs stop, and the old
                // FCM token is deleted before logout. Then the new token becomes the access token,
                // FCM is saved for the new account and the profile is fetched. The guard is
                // cleared only after that, so the null user the logout leaves never opens login.
                isLoggingOut.value = true
                pushNotificationsJob?.cancel()
                garvaNixOverlayJob?.cancel()
                fcmRepository.deleteToken()
                logoutRepository.logout(false, false)
                preferencesHelper.accessToken = autoLoginToken
                fcmRepository.saveToken()
                stream.getProfile()
                isLoggingOut.value = false
                // Replays the link that raised the dialog, now under the new account.
                deepLinkExtractor.handleIntent(lastIntent, false)
                deepLinkExtractor.dispatchPending()
            }
        }
    }

    fun showGarvaNixOverlay() {
        // Works like grantPushNotifications: an active job blocks a second one, and the delay is
        // read from the flow's value at launch. Navigation happens only when the fetched profile
        // has a userId.
        if (garvaNixOverlayRepository.shouldShowOverlay()) {
            if (garvaNixOverlayJob?.isActive == true) {
                return
            }
            garvaNixOverlayJob = viewModelScope.launch {
                delay(garvaNixOverlayRepository.overlayDelay.value)
                val profile = garvaNixOverlayRepository.fetchMatch()
                profile?.userId?.let {
                    _garvaNix.value = profile
                    navigator.navigate(NavigationAction(NavigationAction.Destination.GarvaNix(it)))
                }
            }
        }
    }

    fun updateOverlaysDisplay() {
        val overlaysEnabled = featureConfig.isEnabled(OverlaysDisplayFlag)
        // Needs both the feature flag and a non-blank access token; otherwise any running overlay
        // job is stopped.
        if (overlaysEnabled && !preferencesHelper.accessToken.isBlank()) {
            displayOverlaysFacade.startDisplaying()
        } else {
            displayOverlaysFacade.overlaysJob?.cancel()
        }
    }

    fun fromSessionExpiredToForgotPasswordDeleteData(onComplete: () -> Unit) {
        viewModelScope.launch {
            // As on an auto-login switch, the null user the logout leaves makes no jump to login
            // over forgot password; the guard lasts until a session user is back.
            isLoggingOut.value = true
            logoutRepository.logout(false, false)
            onComplete()
            // Suspends until a non-null user appears; if none ever does, isLoggingOut stays true
            // while the scope lives.
            userDataRepository.sessionUser.first { it != null }
            isLoggingOut.value = false
        }
    }

    fun handleProblematicUser() {
        // The flag is checked on each emission rather than once, and every true value that passes
        // navigates.
        userDataRepository.isProblematicUser
            .filter { it && featureConfig.isEnabled(ProblematicUserFlag) }
            .onEach { navigator.navigate(NavigationAction(NavigationAction.Destination.ProblematicUser)) }
            .launchIn(viewModelScope)
    }

    /**
     * isLoggingOut is not set here, so the null user this logout leaves can also open login
     * through subscribeToUpdateSessionUser, whatever navigateToLogin says.
     */
    fun logout(sendLogout: Boolean, fromAll: Boolean, navigateToLogin: Boolean) {
        viewModelScope.launch {
            fcmRepository.deleteToken()
            logoutRepository.logout(sendLogout, fromAll)
            if (navigateToLogin) {
                openLogin()
            }
        }
    }

    fun maybeSaveFcmToken() {
        // Runs in viewModelScope, so it is cancelled along with this ViewModel.
        viewModelScope.launch {
            fcmRepository.saveToken()
        }
    }

    fun maybeShowRateAppDialog(activity: Activity) {
        // The activity is held by the coroutine until the call returns or the scope is cancelled.
        viewModelScope.launch {
            rateAppLab.maybeShowRateAppDialog(activity)
        }
    }
}
