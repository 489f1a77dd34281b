/*
 * Launches MainActivity signed in, switches the bottom navigation to the speed-match tab and hands
 * the activity and its TaldeLiaFragment to each test. The tests act on the card stack and buttons
 * through the view bindings. They read results from the name label, the card stack layout
 * manager's top position, the navigation controller and the backend's records of likes and passes.
 * Every action is followed by a fixed AppHarness.idle so animations and requests settle before the
 * next read. Setup publishes rewind_enabled as true to remote config before any activity starts.
 */
package com.jalriza.soltalia.android.taldelia

import android.view.MotionEvent
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import backend.GalleryRoutes
import backend.NotificationRoutes
import backend.SpeedMatchRoutes
import bindings.TaldeLiaBindingBase
import coil.Coil
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.MainActivity
import com.jalriza.soltalia.android.taldelia.model.ui.TaldeLiaFragment
import com.talvilio.android.overlay.taldelia.model.ui.TaldeLiaOverlayDialog
import com.openrelationship.main.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import soltalia.android.ui.cardStackView.CardStackLayoutManager
import soltalia.android.ui.photoGallery.SwipeablePhotoGalleryWidget

/**
 * The speed-match tab (J085–J087) and its intro overlay (J088) through MainActivity and the bottom navigation graph, signed in
 * as the seed member "anna", against the replacement backend.
 */
@RunWith(RobolectricTestRunner::class)
class SpeedMatchScreenTest {

    @Before
    fun signIn() {
        AppHarness.startBackend()
        // Signed in before the activity launches, so MainActivity starts with a stored session.
        AppHarness.signIn("anna")
        // Rewind is behind the REWIND flag: switched on server-side, as the console would.
        FirebaseRemoteConfig.getInstance().publish(mapOf("rewind_enabled" to true))
    }

    /** Opens the speed-match tab and hands its screen to [check]. */
    private fun onSpeedMatch(check: (MainActivity, TaldeLiaFragment) -> Unit) {
        // All checks run inside onActivity, on the main thread with the activity running.
        AppHarness.launchMain<MainActivity>().onActivity { activity ->
            AppHarness.idle(40)
            activity.bindings.bottomNavigationView.selectedItemId = R.id.speed_match_bottom_navigation
            // Idles so the tab's fragment is created before it is looked up.
            AppHarness.idle(40)
            val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            // The cast fails unless the tab's fragment is the host's primary navigation fragment.
            check(activity, host.childFragmentManager.primaryNavigationFragment as TaldeLiaFragment)
        }
    }

    /**
     * The name label's text, a username followed by ", " and an age.
     */
    private fun TaldeLiaFragment.name() = binding.nameText.text.toString()

    /**
     * Index of the card on top: 0 before any card leaves, 1 after one.
     */
    private fun TaldeLiaFragment.top() = (binding.cardStackView.layoutManager as CardStackLayoutManager).state.topPosition

    @Test
    fun likeShowsTheNextMemberAndTheBackendRecordsIt() = onSpeedMatch { activity, screen ->
        val anna = Backend.state.member("anna")!!
        // The first card belongs to the first member in the stack.
        assertEquals("ben, 34", screen.name())
        // The top card is ben's.
        assertTrue(screen.binding.cardStackView.childCount > 0)

        // Clicking skipButton moves on to the next member, and the top position becomes 1.
        screen.binding.skipButton.performClick()
        AppHarness.idle(40)
        assertTrue(screen.name().startsWith("carlaanddan"))
        assertEquals(1, screen.top())

        // Leaving the tab sends the like.
        activity.bindings.bottomNavigationView.selectedItemId = R.id.home_bottom_navigation
        AppHarness.idle(40)
        // The backend holds a like from the signed-in member to the first card's member.
        assertTrue(NotificationRoutes.liked(anna.id, Backend.state.member("ben")!!.id))
    }

    @Test
    fun draggingTheTopCardToTheRightLikesIt() = onSpeedMatch { _, screen ->
        val stack = screen.binding.cardStackView
        // A down 10 px from the left, a move to the middle and an up 10 px from the right edge,
        // all at half height, make one rightward drag; on a 400 px stack x goes 10, 200, 390.
        val y = stack.height / 2f
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to stack.width / 2f, MotionEvent.ACTION_UP to stack.width - 10f)
            .forEach { (action, x) -> stack.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0)) }
        AppHarness.idle(40)
        assertTrue(screen.name().startsWith("carlaanddan"))
        assertEquals(1, screen.top())
    }

    @Test
    fun passThenRewindBringsTheCardBack() = onSpeedMatch { _, screen ->
        screen.binding.passButton.performClick()
        AppHarness.idle(40)
        assertTrue(screen.name().startsWith("carlaanddan"))

        // The rewind button shows once a card has gone; taps closer than half a second count once.
        Thread.sleep(600)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS)
        // With a card gone, clicking likeButton brings the first card back.
        screen.binding.likeButton.performClick()
        AppHarness.idle(40)
        assertTrue(screen.name().startsWith("ben"))
        assertEquals(0, screen.top())
        // The pass is withdrawn on the backend too, leaving no recorded passes.
        assertTrue(SpeedMatchRoutes.passed.isEmpty())
    }

    @Test
    fun theInfoButtonOpensTheMembersProfile() = onSpeedMatch { activity, screen ->
        screen.binding.infoButton.performClick()
        AppHarness.idle(40)
        // Info opens the member profile with the top card's username as its argument.
        assertEquals(R.id.memberProfileFragment, activity.navController.currentDestination?.id)
        assertEquals("ben", activity.navController.currentBackStackEntry?.arguments?.getString("username"))
    }

    @Test
    fun withNoMemberLeftTheEmptyStateLeadsHome() {
        val anna = Backend.state.member("anna")!!
        // Marks every member, the signed-in one included, as already passed for this member, so
        // there is no card to show.
        SpeedMatchRoutes.passed[anna.id] = Backend.state.members.map { it.id }.toMutableSet()
        onSpeedMatch { activity, screen ->
            assertEquals(android.view.View.VISIBLE, screen.binding.emptyStateBinding.root.visibility)
            screen.binding.emptyStateBinding.actionButton.performClick()
            AppHarness.idle(40)
            // The empty state's button leads to the home tab.
            assertEquals(R.id.home_bottom_navigation, activity.navController.currentDestination?.id)
        }
    }

    @Test
    fun theNextArrowShowsTheCardsNextPhoto() {
        val ben = Backend.state.member("ben")!!
        // The uploads are made as the first card's member with that member's token, directly over
        // HTTP, before the app starts.
        val token = Backend.state.issueToken(ben)
        repeat(2) {
            // Each body ends in its own index byte, so the two uploads differ.
            val png = byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A, it.toByte())
            val body = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("photo", "p$it.png", png.toRequestBody("image/png".toMediaType())).build()
            // The response is only closed, never read.
            OkHttpClient().newCall(
                Request.Builder().url(Backend.start() + "gallery").header(backend.Call.TOKEN_HEADER, token).post(body).build()
            ).execute().close()
        }
        onSpeedMatch { _, screen ->
            val gallery = screen.binding.cardStackView.getChildAt(screen.binding.cardStackView.childCount - 1)
                .findViewById<SwipeablePhotoGalleryWidget>(R.id.speed_match_image_gallery)!!
            val pager = (gallery.binding as TaldeLiaBindingBase).pager
            // Two uploaded photos give two pager pages, starting on the first.
            assertEquals(2, pager.adapter!!.itemCount)
            assertEquals(0, pager.currentItem)

            // The next arrow moves the pager on by one page.
            gallery.findViewById<android.view.View>(R.id.galleryNext)!!.performClick()
            AppHarness.idle(20)
            assertEquals(1, pager.currentItem)
            // J087: the app fetched the card's photos from the https URLs it makes of them.
            val cache = Coil.imageLoader(screen.requireContext()).diskCache!!
            // Every stored photo's URL, the secure base plus "gallery-files/" and the photo id,
            // has to have a disk-cache entry; openSnapshot returns null when there is none, and a
            // found snapshot is closed at once.
            GalleryRoutes.photosOf(ben.id, false).forEach { assertNotNull(cache.openSnapshot(Backend.secureUrl + "gallery-files/" + it.id)?.apply { close() }) }
        }
    }

    @Test
    fun theIntroOverlaysPlayButtonOpensSpeedMatch() {
        AppHarness.launchMain<MainActivity>().onActivity { activity ->
            AppHarness.idle(40)
            assertEquals(R.id.home_bottom_navigation, activity.navController.currentDestination?.id)
            // Navigates to the overlay graph directly, which adds the overlay dialog to the host's
            // children.
            activity.navController.navigate(R.id.speed_match_overlay_nav_graph)
            AppHarness.idle(20)
            val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            val overlay = host.childFragmentManager.fragments.filterIsInstance<TaldeLiaOverlayDialog>().single()
            val bold = activity.getString(R.string.overlays_speed_match_overlay_message_bold)
            // The message is the template filled with its bold part and compared as plain text, so
            // styling doesn't matter.
            assertEquals(activity.getString(R.string.overlays_speed_match_overlay_message, bold), overlay.getBinding().messageTextView.text.toString())

            overlay.getBinding().primaryButton.performClick()
            AppHarness.idle(40)
            // The play button moves to the speed-match tab and dismisses the dialog.
            assertEquals(R.id.speed_match_bottom_navigation, activity.navController.currentDestination?.id)
            assertTrue(host.childFragmentManager.fragments.none { it is TaldeLiaOverlayDialog })
        }
    }
}
