/*
 * Turns an incoming intent's data URI into a DeepLinkDestination and later replays it as a
 * navigation action. handleIntent parses the URI, may store registration parameters or an
 * auto-login token in preferences, and records the result in pendingDestination. dispatchPending
 * reads that field and navigates, in most cases only when an access token exists. destinationFlow
 * is shared by both: handleIntent publishes a download source there, and the dispatches that clear
 * pending state also reset it to null. handleIntent must therefore run before dispatchPending, and
 * a login-gated destination waits for a later dispatch once a session exists.
 */
package com.talvilio.android.deeplinks

import android.content.Intent
import android.net.Uri
import com.talvilio.android.deeplinks.data.AutoLoginRepository
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfig
import com.openrelationship.main.R
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import configkeys.ExcludedDeepLinkPathsKey
import soltalia.android.architecture.extensions.fold as valueOrElse
import soltalia.android.architecture.helpers.PreferencesHelper
import soltalia.android.architecture.helpers.ResourceHelper
import soltalia.android.ui.navigation.NavigationAction
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import navigation.NavigationDispatcher

class DeepLinkExtractor(
    private val remoteConfig: RemoteConfig,
    private val resources: ResourceHelper,
    private val moshi: Moshi,
    private val autoLoginRepository: AutoLoginRepository,
    private val navigator: NavigationDispatcher,
    private val preferencesHelper: PreferencesHelper,
) {
    /**
     * Set by handleIntent and read by dispatchPending; the login-gated cases and ResetPassword
     * reset it to null once they have navigated.
     */
    var pendingDestination: DeepLinkDestination? = null
    /**
     * Records whether the last handleIntent call came from app launch; dispatchPending uses it to
     * place the logged-in home screen under a web redirect.
     */
    private var fromLaunch: Boolean = false

    /**
     * Holds a DownloadSource when one was parsed, UnknownDestination for any other parsed link,
     * and null before any intent or after a dispatch clears it.
     */
    val destinationFlow = MutableStateFlow<DeepLinkDestination?>(null)

    /**
     * Path fragments from remote config, parsed once on first use as a JSON string array. A null
     * or unparseable value gives an empty list, so no path is excluded.
     */
    private val excludedPaths = lazy {
        val excludedPathsString = remoteConfig.getString(ExcludedDeepLinkPathsKey)
        runCatching {
            moshi.adapter<List<String>>(
                Types.newParameterizedType(
                    List::class.java,
                    String::class.java
                )
            )
                .fromJson(excludedPathsString) ?: listOf()
        }.valueOrElse { listOf() }
    }

    /**
     * A session means a non-blank stored access token, so both an empty token and a
     * whitespace-only token count as logged out.
     */
    fun hasSession() = !preferencesHelper.accessToken.isBlank()

    /**
     * Navigates and clears both the pending field and the flow only when there is a session.
     * Without one it does nothing and leaves the destination for a later dispatchPending call.
     */
    private fun navigateIfLoggedIn(action: NavigationAction) {
        if (hasSession()) {
            pendingDestination = null
            destinationFlow.value = null
            navigator.navigate(action)
        }
    }

    fun dispatchPending() {
        // The local val shadows the property so smart casts work on a stable snapshot. Writes to
        // the field therefore go through this.pendingDestination.
        when (val pendingDestination = pendingDestination) {
            is DeepLinkDestination.MemberProfile -> {
                navigateIfLoggedIn(
                    NavigationAction(
                        NavigationAction.Action.NavigateToMemberProfileFromDeepLink(
                            pendingDestination.username
                        )
                    )
                )
            }
            is DeepLinkDestination.Chat -> {
                navigateIfLoggedIn(
                    NavigationAction(
                        NavigationAction.Action.NavigateToChatFromDeeplink(
                            pendingDestination.username
                        )
                    )
                )
            }
            is DeepLinkDestination.GalleryDestination -> {
                // Gallery and ZensaZa management share one photos action and differ only in the
                // boolean: false here, true below.
                navigateIfLoggedIn(
                    NavigationAction(
                        NavigationAction.Action.NavigateToPhotosFromDeeplink(false)
                    )
                )
            }
            is DeepLinkDestination.ZensaZaManagementDestination -> {
                navigateIfLoggedIn(
                    NavigationAction(
                        NavigationAction.Action.NavigateToPhotosFromDeeplink(true)
                    )
                )
            }
            is DeepLinkDestination.ProfileSettingsDestination -> {
                navigateIfLoggedIn(
                    NavigationAction(
                        NavigationAction.Action.NavigateToProfileSettingsFromDeeplink
                    )
                )
            }
            is DeepLinkDestination.ResetPassword -> {
                // Password reset does not wait for a session. It always navigates, passing true as
                // the second argument when the user is logged out.
                NavigationAction(
                    NavigationAction.Action.NavigateToPasswordReset(
                        pendingDestination.token,
                        !hasSession()
                    )
                )
                    .let(navigator::navigate)

                this.pendingDestination = null
                destinationFlow.value = null
            }
            is DeepLinkDestination.RedirectToWeb -> {
                // On a launch with a session, home is pushed first so it sits below the web
                // redirect.
                if (fromLaunch && hasSession()) {
                    navigator.navigate(NavigationAction(NavigationAction.Action.NavigateToHomeAfterLogin))
                }
                // This branch leaves pendingDestination set, so calling dispatchPending again
                // repeats the redirect.
                navigator.navigate(
                    NavigationAction(
                        NavigationAction.Action.RedirectToWeb(pendingDestination.uri)
                    )
                )
            }
            else -> {
                // Covers UnknownDestination, DownloadSource and null. A logged-in user lands on
                // home, and a logged-out user gets no navigation.
                if (hasSession()) {
                    navigator.navigate(
                        NavigationAction(
                            NavigationAction.Action.NavigateToHomeAfterLogin
                        )
                    )
                }
            }
        }
    }

    fun handleIntent(intent: Intent?, fromLaunch: Boolean = false) {
        // Stored before parsing so that a later dispatchPending sees this call's launch flag.
        this.fromLaunch = fromLaunch
        // Every return@with value also flows into the apply below, so each path ends with
        // pendingDestination and destinationFlow updated.
        pendingDestination =
            (if (intent == null || intent.data == null) DeepLinkDestination.UnknownDestination
            else with(intent.data!!) {
                // A URI without a path yields UnknownDestination through the elvis at the end.
                path?.let { path ->
                    if (preferencesHelper.isFirstOpen) {
                        // The download_source parameter matters only on first open.
                        // getQueryParameter throws on non-hierarchical URIs, so any exception is
                        // treated as a missing parameter.
                        val downloadSource = try {
                            getQueryParameter("download_source")
                        } catch (e: Exception) {
                            null
                        }
                        downloadSource?.let {
                            // When present, the download source ends parsing at once, so no
                            // registration parameters are stored and auto-login does not run.
                            return@with DeepLinkDestination.DownloadSource(it)
                                .also { destination ->
                                    pendingDestination = destination
                                    destinationFlow.value =
                                        destination as? DeepLinkDestination.DownloadSource
                                            ?: DeepLinkDestination.UnknownDestination
                                }
                        }
                    }

                    // A logged-out user keeps the link's registration query parameters. Each one
                    // is overwritten, and becomes null when the parameter is absent.
                    if (!hasSession()) {
                        preferencesHelper.regKeyword = getQueryParameter("keyword")
                        preferencesHelper.regPtId = getQueryParameter("ptid")
                        preferencesHelper.regPromoCode = getQueryParameter("promo_code")
                        preferencesHelper.regExternal = getQueryParameter("external")
                        preferencesHelper.regTour = getQueryParameter("tour")
                        preferencesHelper.regEv = getQueryParameter("ev")
                        preferencesHelper.regPass = getQueryParameter("pass")
                    }

                    // This is a substring match, not a prefix match: an entry "/x" matches
                    // "/a/x/b". It runs before auto-login, so excluded links never trigger
                    // auto-login.
                    if (excludedPaths.value.any { path.contains(it) })
                        return@with DeepLinkDestination.RedirectToWeb(this)
                            .apply {
                                pendingDestination = this
                                destinationFlow.value =
                                    this as? DeepLinkDestination.DownloadSource
                                        ?: DeepLinkDestination.UnknownDestination
                            }

                    when {
                        // Reset links skip auto-login, and a missing token parameter becomes an
                        // empty string.
                        path.startsWith(resources.getString(R.string.deep_link_path_reset_password)) ->
                            DeepLinkDestination.ResetPassword(getQueryParameter("token") ?: "")

                        else -> return@with runBlocking {
                            // A null result or a non-200 code leaves session state alone and
                            // parsing continues. On a 200 for a logged-out user, the returned
                            // token becomes the access token, so hasSession turns true before
                            // dispatch. On a 200 for a logged-in user, DeepLinkLogOut is sent with
                            // the token and the original intent, and the resulting null makes the
                            // whole parse end as UnknownDestination.
                            autoLoginRepository.autoLogin(this@with)
                                ?.let { (code, _, loginResponse) ->
                                    val token = loginResponse?.token ?: ""
                                    if (code == HttpURLConnection.HTTP_OK) {
                                        when (hasSession()) {
                                            false -> preferencesHelper.accessToken = token
                                            true -> return@runBlocking navigator.navigate(
                                                NavigationAction(
                                                    NavigationAction.Action.DeepLinkLogOut(token = token, intent = intent)
                                                )
                                            ).run { null }
                                        }
                                    }
                                }

                            when {
                                // Profile and chat links take the third path segment as the
                                // username. For "/a/b/alice" the segments are [a, b, alice], so
                                // index 2 gives "alice"; a shorter path gives "".
                                path.startsWith(
                                    resources.getString(
                                        R.string.deep_link_path_prefix_member_profile
                                    )
                                ) ->
                                    DeepLinkDestination.MemberProfile(
                                        pathSegments?.getOrNull(2) ?: ""
                                    )
                                path.startsWith(
                                    resources.getString(
                                        R.string.deep_link_path_prefix_message_conversation
                                    )
                                ) ->
                                    DeepLinkDestination.Chat(
                                        pathSegments?.getOrNull(2) ?: ""
                                    )
                                // Prefixes are checked in this order, so the first one that
                                // matches decides the destination.
                                path.startsWith(
                                    resources.getString(
                                        R.string.deep_link_path_prefix_gallery
                                    )
                                ) ->
                                    DeepLinkDestination.GalleryDestination
                                path.startsWith(
                                    resources.getString(
                                        R.string.deep_link_path_prefix_private_photo_management
                                    )
                                ) ->
                                    DeepLinkDestination.ZensaZaManagementDestination
                                path.startsWith(
                                    resources.getString(
                                        R.string.deep_link_path_prefix_profile_settings
                                    )
                                ) ->
                                    DeepLinkDestination.ProfileSettingsDestination
                                excludedPaths.value.any { path.contains(it) } ->
                                    DeepLinkDestination.RedirectToWeb(this@with)
                                else ->
                                    DeepLinkDestination.UnknownDestination
                            }
                        }
                    }
                } ?: DeepLinkDestination.UnknownDestination
            }).apply {
                pendingDestination = this
                // Only a download source is published; any other destination reads as unknown.
                destinationFlow.value =
                    this as? DeepLinkDestination.DownloadSource ?: DeepLinkDestination.UnknownDestination
            }
    }
}
