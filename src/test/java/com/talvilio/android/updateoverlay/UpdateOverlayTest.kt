/*
 * Exercises the update overlays in two ways. Some tests launch MainActivity with a newer
 * app_version published to FirebaseRemoteConfig and follow the NavController. Others show the
 * dialogs directly in a bare FragmentActivity and read UpdateOverlayChecker's state and the
 * NavigationController's action flow. newerRemoteVersion publishes the values, resolves
 * RemoteConfigHolder so they are fetched and activated, and only then runs checkForUpdates, so the
 * checker sees them. The published version is always the installed version code plus one, so the
 * comparison holds whatever the build's version is.
 */
package com.talvilio.android.updateoverlay

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.MainActivity
import com.jalriza.soltalia.android.signInWithClients
import com.openrelationship.main.R
import com.talvilio.android.updateoverlay.model.ui.MandatoryUpdateDialog
import com.talvilio.android.updateoverlay.model.ui.OptionalUpdateDialog
import com.talvilio.android.updateoverlay.model.ui.UpdateOverlay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import navigation.NavigationController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteConfigHolder
import soltalia.android.architecture.helpers.PreferencesHelper
import soltalia.android.ui.navigation.NavigationAction
import updates.UpdateOverlayChecker

/** J107: the update overlays through updateOverlayModule, the remote config and the navigation bus; J019 and J126 from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class UpdateOverlayTest {

    /**
     * The application context, used for the package manager lookup of the installed version code.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val koin get() = GlobalContext.get()
    /**
     * Host for the directly shown dialogs; host() sets it before each test.
     */
    private lateinit var activity: FragmentActivity

    @Before
    fun host() {
        // The view model's analytics report to the backend as the signed-in member.
        signInWithClients("anna")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup() creates the activity, so the Material dialogs inflate
        // under a MaterialComponents theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight)
        activity = controller.setup().get()
    }

    /** Sets the remote latest version one above the installed one, mandatory or not, and checks. */
    private fun newerRemoteVersion(mandatory: Boolean): UpdateOverlayChecker {
        // If the long version code is 42, for example, the published app_version is 43.
        val installed = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        FirebaseRemoteConfig.getInstance().publish(mapOf("app_version" to installed + 1, "mandatory_update" to mandatory))
        // The app's holder fetches and activates the server-side values, as at start.
        koin.get<RemoteConfigHolder>()
        // apply returns the checker after checkForUpdates has run, so callers can read its state
        // at once.
        return koin.get<UpdateOverlayChecker>().apply { checkForUpdates() }
    }

    /**
     * J019, J126: a newer version on the server offers the optional update on the welcome screen at
     * start, "Later" goes on home; a mandatory update published while home is shown reaches the app
     * through the real-time listener and shows the mandatory one.
     */
    @Test
    fun aNewerServerVersionOffersTheUpdateAtStartAndAMandatoryOneArrivesInRealTime() {
        val installed = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        FirebaseRemoteConfig.getInstance().publish(mapOf("app_version" to installed + 1))
        // Only app_version is published here, so the start-up check finds an optional update and
        // the welcome screen shows the optional dialog.
        AppHarness.launchMain<MainActivity>().onActivity { main ->
            AppHarness.idle(40)
            laterGoesHome(main)

            // This second publish happens while home is showing; only the real-time listener can
            // bring it in, and it turns the newer version into a mandatory update.
            FirebaseRemoteConfig.getInstance().publish(mapOf("mandatory_update" to true))
            AppHarness.idle(40)
            assertEquals(R.id.mandatoryUpdateDialog, main.navController.currentDestination?.id)
        }
    }

    /** J019: a warm start (Back finished the activity, the process lives on) after "Later" goes home. */
    @Test
    fun aWarmStartAfterLaterGoesHome() {
        val installed = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        FirebaseRemoteConfig.getInstance().publish(mapOf("app_version" to installed + 1))
        // The first launch is closed after Later, which finishes the activity while the process
        // and its Koin state live on; the second launch is therefore a warm start.
        AppHarness.launchMain<MainActivity>().apply { onActivity { main -> AppHarness.idle(40); laterGoesHome(main) } }.close()
        AppHarness.launchMain<MainActivity>().onActivity { main ->
            AppHarness.idle(40)
            // The second launch lands directly in the bottom navigation graph, with no optional
            // dialog offered in between.
            assertEquals(R.id.bottom_nav_graph, main.navController.currentDestination?.parent?.id)
        }
    }

    /** The optional update shows on the welcome screen; "Later" goes on home. */
    private fun laterGoesHome(main: MainActivity) {
        assertEquals(R.id.optionalUpdateDialog, main.navController.currentDestination?.id)
        val host = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        (host.childFragmentManager.fragments.last() as DialogFragment).requireDialog().findViewById<TextView>(R.id.laterButton)!!.performClick()
        AppHarness.idle(40)
        assertEquals(R.id.bottom_nav_graph, main.navController.currentDestination?.parent?.id)
    }

    @Test
    fun mandatoryUpdateCantBeDismissedAndItsButtonLeadsOn() {
        // A mandatory remote update puts the checker in MANDATORY before any dialog is shown.
        assertEquals(UpdateOverlay.MANDATORY, newerRemoteVersion(mandatory = true).state.value)

        val dialog = MandatoryUpdateDialog()
        // The dialog is shown on the bare activity, outside the navigation graph.
        dialog.show(activity.supportFragmentManager, "update")
        shadowOf(Looper.getMainLooper()).idle()
        // Back does nothing: the dialog stays.
        dialog.requireDialog().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.requireDialog().isShowing)

        dialog.requireDialog().findViewById<TextView>(R.id.updateButton)!!.performClick()
        // take(2) suspends until two actions have been emitted, so runBlocking waits for the
        // clear-back-stack and next-navigation pair and keeps their order.
        val sent = runBlocking { koin.get<NavigationController>().navigationActions.take(2).toList() }
        assertEquals(listOf(NavigationAction.Destination.ClearBackStack, NavigationAction.Destination.NextNavGfAppNav), sent.map { it.action })
    }

    @Test
    fun optionalUpdateLaterSkipsItUntilTheNextVersion() {
        val checker = newerRemoteVersion(mandatory = false)
        assertEquals(UpdateOverlay.OPTIONAL, checker.state.value)

        val dialog = OptionalUpdateDialog()
        dialog.show(activity.supportFragmentManager, "update")
        shadowOf(Looper.getMainLooper()).idle()
        dialog.requireDialog().findViewById<TextView>(R.id.laterButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Later moves the checker to SKIP, sends UpdateSkipped on the navigation flow and stores
        // the skip flag in preferences.
        assertEquals(UpdateOverlay.SKIP, checker.state.value)
        assertEquals(NavigationAction.Destination.UpdateSkipped, runBlocking { koin.get<NavigationController>().navigationActions.first() }.action)
        assertTrue(koin.get<PreferencesHelper>().isUpdateSkipped)
        // The skipped version isn't offered again.
        checker.checkForUpdates()
        assertEquals(UpdateOverlay.NONE, checker.state.value)
        // The dialog is either detached or no longer showing once Later was pressed.
        assertFalse(dialog.isAdded && dialog.dialog?.isShowing == true)
    }
}
