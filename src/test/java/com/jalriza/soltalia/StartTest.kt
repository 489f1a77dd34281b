/*
 * Drives MainActivity under Robolectric against the test backend to check where the app starts and
 * how it handles the stored session. Each test calls AppHarness.startBackend before it launches.
 * The session tests add AppHarness.signIn first, and sessionExpired builds on signedIn so that
 * expiry always begins from the home tab. Checks read the nav host's current destination through
 * shown and the harness's stored preferences. Most steps idle the main looper through
 * AppHarness.idle so that navigation and coroutine results land before the asserts.
 */
package com.jalriza.soltalia

import android.Manifest
import android.view.View
import com.jalriza.soltalia.android.registration.sessionExpired.model.ui.SessionExpiredFragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import backend.AuthRoutes
import backend.Backend
import com.talvilio.android.counter.data.CounterRepository
import kotlinx.coroutines.runBlocking
import navigation.NavigationDispatcher
import org.koin.core.context.GlobalContext
import soltalia.android.ui.navigation.NavigationAction
import androidx.navigation.fragment.NavHostFragment
import com.openrelationship.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A01: the Application starts Koin and MainActivity shows the first screen. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * Reads the destination id from the NavHostFragment's controller; it is null while the graph
     * has no current destination, and null fails equality with any id.
     */
    private fun MainActivity.shown() =
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController.currentDestination?.id

    @Test
    fun startsOnTheWelcomeScreenWithoutTheBottomBar() {
        AppHarness.startBackend()
        AppHarness.launchMain<MainActivity>().onActivity {
            assertEquals(R.id.welcomeFragment, it.shown())
            assertEquals(View.GONE, it.bindings.bottomNavigationView.visibility)
            // The first open is recorded, as an organic install.
            assertFalse(AppHarness.preferences.isFirstOpen)
            assertEquals("organic", AppHarness.preferences.downloadAppRef)
            // The download event reaches the backend once, without a session.
            val end = System.currentTimeMillis() + 10_000
            // The download event is posted from another thread, so this polls every 20 ms for up
            // to ten seconds and stops as soon as any log arrives.
            while (AuthRoutes.actionLogs.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(20)
            // The extra wait gives a second, duplicate post time to arrive, so the next check
            // proves there is exactly one entry.
            Thread.sleep(300)
            assertEquals(listOf(null to """{"action":"download_application","ref":"organic"}"""), AuthRoutes.actionLogs.toList())
            // Once the welcome animation has ended, the app asks for the notifications permission.
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
            // lastRequestedPermission holds the activity's most recent request, so this passes
            // only once the four seconds of idling above have let the request fire.
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(it).lastRequestedPermission.requestedPermissions.toList())
        }
    }

    @Test
    fun aStoredSessionStartsOnTheHomeTabWithTheBottomBar() {
        signedIn().onActivity {
            assertEquals(R.id.home_bottom_navigation, it.shown())
            assertEquals(View.VISIBLE, it.bindings.bottomNavigationView.visibility)
        }
    }

    /** Launches with anna's stored session and lets the start reach the home tab. */
    private fun signedIn(): androidx.test.core.app.ActivityScenario<MainActivity> {
        AppHarness.startBackend()
        AppHarness.signIn("anna")
        // idle(40) lets the start sequence move from the first screen to home before the scenario
        // is returned.
        return AppHarness.launchMain<MainActivity>().also { AppHarness.idle(40) }
    }

    /** Launches signed in, then the server forgets the session: the call's 401 and the token refresh both fail. */
    private fun sessionExpired() = signedIn().onActivity {
        // Dropping every token on the backend leaves the app's stored access token unknown to it,
        // so the next authenticated call cannot recover.
        Backend.state.tokens.clear()
        // Any authenticated call would do; the counts fetch triggers the 401 path from outside the
        // UI.
        runBlocking { GlobalContext.get().get<CounterRepository>().getAndUpdateCounts() }
        AppHarness.idle(40)
        // The check sits inside the helper so every caller starts from the session-expired screen.
        assertEquals(R.id.sessionExpiredFragment, it.shown())
    }

    /**
     * The child manager's primary navigation fragment is the screen currently shown; the cast
     * throws if any other screen is up.
     */
    private fun expired(activity: MainActivity) = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment as SessionExpiredFragment

    @Test
    fun aRefusedTokenRefreshLeadsToSessionExpired() {
        sessionExpired().onActivity {
            // "Forgot password?" ends the session, and forgot password stays shown.
            expired(it).binding.resendButton.performClick()
            AppHarness.idle(40)
            assertEquals(R.id.forgotPasswordFragment, it.shown())
            // The access token is emptied to "" rather than removed when the session ends.
            assertEquals("", AppHarness.preferences.accessToken)
        }
    }

    /** J024: on the session-expired screen the right password signs in again and goes home. */
    @Test
    fun theRightPasswordOnSessionExpiredGoesHome() {
        sessionExpired().onActivity {
            val expired = expired(it)
            expired.binding.passwordInput.setText("secret1")
            expired.binding.continueButton.performClick()
            AppHarness.idle(40)
            assertEquals(R.id.home_bottom_navigation, it.shown())
        }
    }

    @Test
    fun anExpiredTokenIsRefreshedAndTheCallGoesThrough() {
        signedIn().onActivity {
            // The old token is kept so the test can check afterwards that the backend dropped it.
            val old = AppHarness.preferences.accessToken
            // The token has outlived its hour: a call gets a 401, and the refresh takes the token.
            Backend.state.issuedAt[old] = 0L
            runBlocking { GlobalContext.get().get<CounterRepository>().getAndUpdateCounts() }
            AppHarness.idle(40)
            assertEquals(R.id.home_bottom_navigation, it.shown())
            // The stored token has been replaced by one the backend still maps to anna.
            assertEquals("anna", Backend.state.memberOfToken(AppHarness.preferences.accessToken)?.username)
            // A null here shows that the refresh retired the old token rather than leaving both
            // valid.
            assertEquals(null, Backend.state.memberOfIssuedToken(old))
        }
    }

    @Test
    fun logoutClearsTheSessionAndReturnsToTheWelcomeScreen() {
        signedIn().onActivity {
            // Posts Logout straight to the NavigationDispatcher from Koin, without going through a
            // screen.
            GlobalContext.get().get<NavigationDispatcher>().navigate(NavigationAction(NavigationAction.Action.Logout()))
            AppHarness.idle(40)
            assertEquals(R.id.welcomeFragment, it.shown())
            assertEquals("", AppHarness.preferences.accessToken)
        }
    }
}
