/*
 * ViewModel for the welcome screen. It exposes whether the social-login area shows and a loading
 * flag, and sends one-off view effects through the base class. Update-overlay results,
 * remote-config changes and Google sign-in results all feed into it. A stored or new session leads
 * to fetchSessionUser, which loads the profile and counts and then dispatches navigation. The
 * justSignedIn and updateDeferred flags are shared between these paths and decide where
 * fetchSessionUser routes.
 */
package com.jalriza.soltalia.android.registration.welcomeScreen.viewModel

import updates.UpdateOverlayChecker
import auth.AuthState
import logging.AppLogger
import com.jalriza.soltalia.android.registration.welcomeScreen.data.SocialSignInRepository
import com.jalriza.soltalia.android.settings.profile.data.ProfileRepository
import com.example.phone_verification.data.phoneVerification.PhoneVerificationNavigator
import com.talvilio.android.counter.data.CounterRepository
import com.talvilio.android.shared.remoteconfig.domain.FeatureConfig
import com.talvilio.android.updateoverlay.model.ui.UpdateOverlay
import com.talvilio.data.user.data.UserDataRepository
import com.openrelationship.main.R
import facebooklogin.FacebookSocialLoginsFlag
import googlelogin.GoogleSocialLoginsFlag
import soltalia.android.architecture.helpers.PreferencesHelper
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.navigation.NavigationAction
import soltalia.android.ui.signup.SocialLoginOption
import events.UiEvent
import navigation.NavigationDispatcher
import remoteconfig.RemoteConfigHolder
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The constructor parameter named profileRepository is the UpdateOverlayChecker; profile loading
 * goes through profileRepo.
 */
class WelcomeScreenViewModel(
    resourceHelper: ResourceHelper,
    remoteConfigHolder: RemoteConfigHolder,
    private val profileRepository: UpdateOverlayChecker,
    val preferences: PreferencesHelper,
    private val profileRepo: ProfileRepository,
    private val counterRepository: CounterRepository,
    private val featureConfig: FeatureConfig,
    private val socialSignInRepository: SocialSignInRepository,
    private val navigator: NavigationDispatcher,
    private val phoneVerification: PhoneVerificationNavigator,
    private val userDataRepository: UserDataRepository,
): ViewModel<Any>() {

    /**
     * Set only after a Google SignIn result, and read and cleared by fetchSessionUser so that
     * exactly one post-login route is dispatched.
     */
    var justSignedIn = false
    /**
     * Once set by an OPTIONAL overlay, it stops fetchSessionUser from dispatching the deep-link
     * route for an existing session.
     */
    var updateDeferred = false

    sealed class ViewEffect : UiEvent() {

        data class ToRegistration(val email: String? = null, val socialLoginOption: SocialLoginOption = SocialLoginOption.NONE) :
            ViewEffect()

        object ShowOptionalUpdate : ViewEffect()
        object Idle : ViewEffect()
    }

    val googleLoginEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val facebookLoginEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * True when either flag is true; for example, Google false and Facebook true gives true. Eager
     * sharing keeps the value current before any collector, starting from false.
     */
    val isSocialLogInHolderVisible: StateFlow<Boolean> = combine(googleLoginEnabled, facebookLoginEnabled){ a, b -> a || b }.stateIn(
        viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Raised by tryGoogleSignIn; lowered on an error, on sign-up, or by fetchSessionUser.
     */
    val isLoading = MutableStateFlow(false)

    /** The navigation bus, as the screen's callbacks post to it. */
    val navigationEvents: NavigationDispatcher get() = navigator

    sealed class Event {
        object GoogleLoginClicked : Event()
    }

    /** A tap on the Google button asks the fragment to start the one-tap sign-in (its Idle effect). */
    fun onEvent(event: Event) {
        when (event) {
            Event.GoogleLoginClicked -> sendNavigationAction(ViewEffect.Idle)
        }
    }

    init {
        resourceHelper.formatLink(
            R.string.welcome_terms,
            R.string.terms,
            resourceHelper.getString(R.string.app_terms_url),
        )
        resourceHelper.formatLink(
            R.string.welcome_privacy_policy,
            R.string.here,
            resourceHelper.getString(R.string.app_privacy_url)
        )


        // update overlay
        profileRepository.overlayUpdates.onEach { update ->
            when (update) {
                // A mandatory update goes straight to the navigator as a dialog action rather than
                // as a view effect.
                UpdateOverlay.MANDATORY -> {
                    // force update
                    navigator.dispatch(NavigationAction(NavigationAction.Action.ShowMandatoryUpdateDialog))
                }

                UpdateOverlay.OPTIONAL -> {
                    // The optional prompt is sent before the flag is set, so a later session fetch
                    // skips the deep-link route.
                    sendNavigationAction(ViewEffect.ShowOptionalUpdate)
                    updateDeferred = true
                }

                UpdateOverlay.NONE -> {
                    // Only a non-blank stored token restores the session; with no token the screen
                    // stays where it is.
                    if (!preferences.accessToken.isBlank()) {
                        viewModelScope.launch {
                            fetchSessionUser()
                        }
                    }
                }
                else -> {}
            }
        }.launchIn(viewModelScope)

        // re-read the social login flags and re-check for updates
        remoteConfigHolder.updateCheck.addListener {
            // Each update check first refreshes the button flags and then asks for a new overlay
            // result, which arrives through overlayUpdates above.
            refreshSocialLoginFlags()
            profileRepository.checkForUpdates()
        }

        // Only the changed keys are handled, so a login-flag change does not trigger an update
        // check and the reverse.
        remoteConfigHolder.addFeatureFlagsListener { keys ->
            if (keys.contains("google_social_logins_enabled") || keys.contains("facebook_social_logins_enabled")) {
                refreshSocialLoginFlags()
            }
            if (keys.contains("app_version") || keys.contains("mandatory_update")) {
                profileRepository.checkForUpdates()
            }
        }
    }

    fun refreshSocialLoginFlags() {
        googleLoginEnabled.value = featureConfig.isEnabled(GoogleSocialLoginsFlag)
        facebookLoginEnabled.value = featureConfig.isEnabled(FacebookSocialLoginsFlag)
    }

    fun tryGoogleSignIn(idToken: String,) {
        isLoading.value = true
        viewModelScope.launch {
            // The result is matched in three ways: an error logs and stops loading, SignIn stores
            // the token and loads the session, and SignUp routes to registration.
            when (val result = socialSignInRepository.tryGoogleSignIn(idToken)) {
                is AuthState.AuthError -> {
                    AppLogger.tag("GoogleSignIn")
                    AppLogger.error(result.throwable)
                    isLoading.value = false
                }

                is AuthState.SignIn -> {
                    // The token is stored before fetchSessionUser runs, because the blank check
                    // below reads it from preferences.
                    preferences.accessToken = result.token
                    delay(500)
                    // Marks this session as new so fetchSessionUser takes the post-login branch
                    // instead of the deep-link one.
                    justSignedIn = true
                    if (!preferences.accessToken.isBlank()) {
                        viewModelScope.launch {
                            fetchSessionUser()
                        }
                    }
                }

                is AuthState.SignUp -> {
                    isLoading.value = false
                    // A Google account with no existing user opens registration with the returned
                    // email and the GOOGLE option preset.
                    sendNavigationAction(ViewEffect.ToRegistration(result.email, SocialLoginOption.GOOGLE))
                }
            }
        }
    }

    /**
     * On a profile failure it only clears loading and dispatches nothing. On success it refreshes
     * counts before clearing loading, so the spinner covers both calls.
     */
    private suspend fun fetchSessionUser() {
        val result = profileRepo.getProfile()
        if (result.isFailure) {
            isLoading.value = false
            return
        }
        
        counterRepository.getAndUpdateCounts()

        isLoading.value = false

        if (justSignedIn) {
            justSignedIn = false
            navigator.dispatch(NavigationAction(NavigationAction.Action.NavigateToHomeAfterLogin))
            // After the home route, the phone-verification status and profile completeness are
            // read and passed together to pick a follow-up screen.
            val phoneStatus = userDataRepository.getPhoneVerificationStatus()
            val profileComplete = userDataRepository.isProfileComplete()
            phoneVerification.navigateForStatus(phoneStatus, profileComplete)
        } else if (!updateDeferred) {
            // An existing session opens what the launch's link names, or home without one.
            navigator.dispatch(NavigationAction(NavigationAction.Action.HandleDeepLink))
        }
    }
}
