/*
 * Drives the overlays playground end to end on Robolectric. A signed-in member launches
 * MainActivity, and navigation actions sent through the Koin-provided NavigationDispatcher open
 * the main bottom sheet and then the playground. The test then clicks the playground's buttons
 * through its data binding and checks each overlay by the NavController's current destination.
 * After each overlay the back stack is popped and the main looper advanced 300 ms, so the view
 * model accepts the next choice. Buttons inside an opened dialog are reached through the nav
 * host's child fragment manager, whose last fragment is the dialog just shown.
 */
package com.talvilio.android.overlay.playground

import androidx.navigation.fragment.NavHostFragment
import app.overlay.databinding.UploadPhotoOverlayBinding
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.MainActivity
import com.openrelationship.main.R
import com.talvilio.android.overlay.playground.model.ui.OverlaysPlaygroundFragment
import com.talvilio.android.overlay.taldelia.model.ui.TaldeLiaOverlayDialog
import com.talvilio.android.updateoverlay.model.ui.OptionalUpdateDialog
import android.view.View
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit
import navigation.NavigationDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import soltalia.android.ui.navigation.NavigationAction
import soltalia.android.ui.navigation.NavigationAction.Action

/** J109: the overlays playground, opened from the main menu as its developer option does, opens the overlay chosen. */
@RunWith(RobolectricTestRunner::class)
class OverlaysPlaygroundTest {

    @Test
    fun choosingAnOverlayOpensIt() {
        // The backend is started first, then the member is signed in, then the activity is
        // launched, so the activity starts as that member.
        AppHarness.startBackend()
        AppHarness.signIn("anna")
        lateinit var activity: MainActivity
        // The activity reference is captured here for the navController and fragment lookups that
        // follow.
        AppHarness.launchMain<MainActivity>().onActivity { activity = it }
        // Idling lets MainActivity's start-up navigation settle before any action is dispatched.
        AppHarness.idle(40)
        // This is the dispatcher the app itself resolves from Koin, so the actions below reach the
        // activity's navigation.
        val bus = GlobalContext.get().get<NavigationDispatcher>()
        bus.dispatch(NavigationAction(Action.ShowMainBottomSheet))
        // Each dispatch is followed by idling so its navigation completes before the next action
        // is sent.
        AppHarness.idle()
        bus.dispatch(NavigationAction(Action.NavigateToOverlaysPlayground))
        AppHarness.idle()
        val nav = activity.navController
        assertEquals(R.id.overlaysPlaygroundFragment, nav.currentDestination?.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Once the playground is the current destination, it is the nav host's primary navigation
        // fragment.
        val binding = (host.childFragmentManager.primaryNavigationFragment as OverlaysPlaygroundFragment).binding as UploadPhotoOverlayBinding

        // The chat-match overlay needs a member: with no username typed nothing opens.
        binding.secondButton.performClick()
        AppHarness.idle()
        // The destination is unchanged, so the empty username kept the chat-match overlay from
        // opening.
        assertEquals(R.id.overlaysPlaygroundFragment, nav.currentDestination?.id)
        binding.mboundView15.setText("ben")
        binding.secondButton.performClick()
        AppHarness.idle()
        assertEquals(R.id.chatMatchOverlayDialog, nav.currentDestination?.id)
        // The typed name reaches the overlay as its destination's "username" argument.
        assertEquals("ben", nav.currentBackStackEntry?.arguments?.getString("username"))

        nav.popBackStack()
        // The view model takes one choice per 300 ms.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        binding.fifteenthButton.performClick()
        AppHarness.idle()
        assertEquals(R.id.aboutMeDialog, nav.currentDestination?.id)

        // J107: the optional update's "Update" opens the app's store page.
        nav.popBackStack()
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        binding.thirteenthButton.performClick()
        AppHarness.idle()
        (host.childFragmentManager.fragments.last() as OptionalUpdateDialog).requireDialog().findViewById<View>(R.id.updateButton)!!.performClick()
        AppHarness.idle()
        // Robolectric's shadow records the started intent instead of opening a store; its data is
        // a market details URI built from the app's own package name.
        assertEquals("market://details?id=${activity.packageName}", shadowOf(activity).nextStartedActivity.dataString)

        // J088: the speed-match intro's "Play" leaves the playground for the speed-match tab.
        nav.popBackStack()
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
        binding.fourteenthButton.performClick()
        AppHarness.idle()
        (host.childFragmentManager.fragments.last() as TaldeLiaOverlayDialog).getBinding().primaryButton.performClick()
        AppHarness.idle()
        // The current destination is the speed-match tab, so the playground was left rather than
        // only the dialog closed.
        assertEquals(R.id.speed_match_bottom_navigation, nav.currentDestination?.id)
    }
}
