/*
 * Runs the chat-match overlay end to end: after signing in with real clients, the home screen
 * navigates to the overlay dialog for a suggested member, the repository then refuses a second
 * suggestion the same day, and pressing like sends a quick message through the backend. idleUntil
 * drains the main looper and sleeps 20 ms between checks, up to 500 tries, giving work not posted
 * to the main looper time to finish. It returns silently on timeout, so the assertions after it
 * are what catch a condition that never became true.
 */
package com.talvilio.android.overlay

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import backend.ChatRoutes
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.MainActivity
import com.jalriza.soltalia.android.signInWithClients
import com.openrelationship.main.R
import com.talvilio.android.overlay.garvanix.data.GarvaNixOverlayRepository
import com.talvilio.android.overlay.garvanix.model.ui.GarvaNixOverlayDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J105: the chat-match overlay through garvaNixOverlayModule and the replacement backend. */
@RunWith(RobolectricTestRunner::class)
class ChatMatchOverlayTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun homeOpensTheSuggestedMemberOncePerDayAndQuickMessageStartsAConversation() {
        // The host's clock starts at 1970; "today" is the real day here.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val me = signInWithClients("anna")
        // Home, once the stored session is checked, schedules the overlay (no delay is configured).
        AppHarness.launchMain<MainActivity>().onActivity { activity ->
            idleUntil { activity.navController.currentDestination?.id == R.id.chatMatchOverlayDialog }
            // The overlay's username argument names the suggested member; looking it up gives the
            // id and fields checked below.
            val suggested = Backend.state.member(activity.navController.currentBackStackEntry!!.arguments!!.getString("username")!!)!!
            // A suggestion was taken today: no other one until tomorrow.
            assertNull(runBlocking { GlobalContext.get().get<GarvaNixOverlayRepository>().fetchMatch() })

            val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            // The overlay is the newest child of the nav host, so last() picks it.
            val dialog = host.childFragmentManager.fragments.last() as GarvaNixOverlayDialog
            // The title is filled in after the view exists, so waiting on both avoids reading an
            // empty binding.
            idleUntil { dialog.view != null && dialog.getBinding().titleText.text.toString() == suggested.username }
            val binding = dialog.getBinding()
            // A single man (ben) gets his age on his own line, with no couple labels.
            assertEquals(listOf("", "${suggested.fields["age"]}"), listOf(binding.bioText.text.toString(), binding.interestsText.text.toString()))

            binding.likeButton.performClick()
            // Waits for both the stored message and the visible header, so the caption is read
            // only once the send has completed.
            idleUntil { ChatRoutes.messages.isNotEmpty() && binding.headerLayout.visibility == View.VISIBLE }

            val sent = ChatRoutes.messages.single()
            assertEquals(listOf(me.id, suggested.id, context.getString(R.string.overlay_chat_match_message_1)), listOf(sent.sender, sent.receiver, sent.body))
            // The caption shows the sent body wrapped in double quotes.
            assertEquals("\"${sent.body}\"", binding.captionText.text.toString())
        }
    }
}
