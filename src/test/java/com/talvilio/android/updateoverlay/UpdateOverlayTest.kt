package com.talvilio.android.updateoverlay

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.core.content.pm.PackageInfoCompat
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
import soltalia.android.architecture.helpers.PreferencesHelper
import soltalia.android.ui.navigation.NavigationAction
import updates.UpdateOverlayChecker

/** J107: the update overlays through updateOverlayModule, the remote config and the navigation bus. */
@RunWith(RobolectricTestRunner::class)
class UpdateOverlayTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val koin get() = GlobalContext.get()
    private lateinit var activity: FragmentActivity

    @Before
    fun host() {
        // The view model's analytics report to the backend as the signed-in member.
        signInWithClients("anna")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight)
        activity = controller.setup().get()
    }

    /** Sets the remote latest version one above the installed one, mandatory or not, and checks. */
    private fun newerRemoteVersion(mandatory: Boolean): UpdateOverlayChecker {
        val installed = PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0))
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("app_version" to installed + 1, "mandatory_update" to mandatory))
        return koin.get<UpdateOverlayChecker>().apply { checkForUpdates() }
    }

    @Test
    fun mandatoryUpdateCantBeDismissedAndItsButtonLeadsOn() {
        assertEquals(UpdateOverlay.MANDATORY, newerRemoteVersion(mandatory = true).state.value)

        val dialog = MandatoryUpdateDialog()
        dialog.show(activity.supportFragmentManager, "update")
        shadowOf(Looper.getMainLooper()).idle()
        // Back does nothing: the dialog stays.
        dialog.requireDialog().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.requireDialog().isShowing)

        dialog.requireDialog().findViewById<TextView>(R.id.updateButton)!!.performClick()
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

        assertEquals(UpdateOverlay.SKIP, checker.state.value)
        assertEquals(NavigationAction.Destination.UpdateSkipped, runBlocking { koin.get<NavigationController>().navigationActions.first() }.action)
        assertTrue(koin.get<PreferencesHelper>().isUpdateSkipped)
        // The skipped version isn't offered again.
        checker.checkForUpdates()
        assertEquals(UpdateOverlay.NONE, checker.state.value)
        assertFalse(dialog.isAdded && dialog.dialog?.isShowing == true)
    }
}
