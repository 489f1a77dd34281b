/*
 * Drives MainActivity with VIEW intents the way the system delivers app links, then checks the
 * stored session, the current navigation destination and the profile's username argument. Each
 * test starts the in-process backend, may sign a member in, and launches through open, which first
 * resolves the link against the manifest's intent filters. Assertions run inside onActivity after
 * a fixed idle, so any navigation the activity schedules must finish within that idle. The session
 * is read back by looking up the stored access token among the backend's members.
 */
package com.talvilio.android.deeplinks

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import backend.AuthRoutes
import backend.Backend
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.MainActivity
import com.openrelationship.main.R
import com.talvilio.data.user.data.UserDataRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** J121–J123, J008: app links delivered to MainActivity as Android would. */
@RunWith(RobolectricTestRunner::class)
class DeepLinksTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()

    /**
     * Idles the harness for 40 before handing the scenario back, so callers see the state after
     * startup work rather than the first frame.
     */
    private fun open(intent: Intent) = AppHarness.launch<MainActivity>(intent).also { AppHarness.idle(40) }

    /** [link] as Android delivers it: to the activity whose intent filter takes it. */
    private fun open(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link)).let { intent ->
        val target = context.packageManager.resolveActivity(intent, 0)!!.activityInfo
        open(intent.setClassName(target.packageName, target.name))
    }

    /**
     * Null when no token is stored or the backend knows no member for it, which is how the tests
     * tell signed-out from signed-in.
     */
    private fun sessionOf() = Backend.state.memberOfToken(AppHarness.preferences.accessToken)?.username

    private fun MainActivity.shown() = navController.currentDestination?.id

    private fun MainActivity.assertShowsProfileOf(username: String) {
        assertEquals(R.id.memberProfileFragment, shown())
        // The profile screen is driven by its username argument, so checking the back stack entry
        // confirms which profile opened, not only which screen.
        assertEquals(username, navController.currentBackStackEntry?.arguments?.getString("username"))
    }

    @Test
    fun anAutoLoginLinkSignsInAndOpensItsProfileAfterAForgedOneIsRefused() {
        AppHarness.startBackend()
        val key = AuthRoutes.issueAutoLoginKey(Backend.state.member("anna")!!)

        // A key the backend never issued must leave the user signed out on the welcome screen;
        // closing the scenario makes the second open a fresh launch.
        open("https://app-two.example/member/profile/ben?xndal=forged&keyword=spring").onActivity {
            assertEquals(null, sessionOf())
            assertEquals(R.id.welcomeFragment, it.shown())
        }.close()
        // Without a session the link's registration parameters are kept for sign-up.
        assertEquals("spring", AppHarness.preferences.regKeyword)

        open("https://app-two.example/member/profile/ben?xndal=$key").onActivity {
            // Logged in: the session is stored and the welcome screen's session check loaded its user.
            assertEquals("anna", sessionOf())
            assertEquals("anna", GlobalContext.get().get<UserDataRepository>().sessionUser.value?.username)
            it.assertShowsProfileOf("ben")
        }
    }

    @Test
    fun aLinkAtAColdStartWithAStoredSessionOpensItsProfileOverHome() {
        AppHarness.startBackend()
        AppHarness.signIn("anna")
        open("https://app-two.example/member/profile/ben").onActivity {
            it.assertShowsProfileOf("ben")
            // The home graph stays on the back stack under the profile, so the link is opened over
            // home rather than in its place.
            assertTrue(it.navController.currentBackStack.value.any { entry -> entry.destination.id == R.id.home_bottom_navigation })
        }
    }

    @Test
    fun whileSignedInAnAutoLoginLinkAsksFirstThenSwitchesTheUser() {
        AppHarness.startBackend()
        AppHarness.signIn("anna")
        val key = AuthRoutes.issueAutoLoginKey(Backend.state.member("ben")!!)
        open("https://app-two.example/member/profile/finn?xndal=$key").onActivity {
            // The key belongs to another member, so the current session is kept until the dialog
            // is answered; passing true accepts the switch.
            assertTrue(it.viewModel.autoLoginDialogVisible.value)
            assertEquals("anna", sessionOf())

            it.viewModel.hideAutoLoginLogoutDialog(true)
            AppHarness.idle(40)
            assertEquals("ben", sessionOf())
            it.assertShowsProfileOf("finn")
        }
    }

    @Test
    fun aLinkWithoutAPathIsIgnored() {
        AppHarness.startBackend()
        AppHarness.signIn("anna")
        // No filter takes it: sent to MainActivity by name.
        open(Intent(Intent.ACTION_VIEW, Uri.parse("mailto:anna@example.com")).setClass(context, MainActivity::class.java)).onActivity {
            // A URI with no path resolves to UnknownDestination and the activity stays on home.
            assertEquals(DeepLinkDestination.UnknownDestination, it.viewModel.deepLinkExtractor.pendingDestination)
            assertEquals(R.id.home_bottom_navigation, it.shown())
        }
    }
}
