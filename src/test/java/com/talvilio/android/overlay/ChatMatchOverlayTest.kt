package com.talvilio.android.overlay

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import backend.ChatRoutes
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
import org.robolectric.Robolectric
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
    fun quickMessageStartsAConversationWithTheSuggestedMemberOncePerDay() {
        // The host's clock starts at 1970; "today" is the real day here.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        val me = signInWithClients("anna")
        val repository = GlobalContext.get().get<GarvaNixOverlayRepository>()
        val suggested = runBlocking { repository.fetchMatch() }!!
        // A suggestion was taken today: no other one until tomorrow.
        assertNull(runBlocking { repository.fetchMatch() })

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also {
            it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight)
        }.setup().get()
        val dialog = GarvaNixOverlayDialog().apply { arguments = bundleOf("username" to suggested.username) }
        dialog.show(activity.supportFragmentManager, "chatMatch")
        idleUntil { dialog.view != null && dialog.getBinding().titleText.text.toString() == suggested.username }
        val binding = dialog.getBinding()

        binding.likeButton.performClick()
        idleUntil { ChatRoutes.messages.isNotEmpty() && binding.headerLayout.visibility == View.VISIBLE }

        val sent = ChatRoutes.messages.single()
        assertEquals(listOf(me.id, suggested.userId, context.getString(R.string.overlay_chat_match_message_1)), listOf(sent.sender, sent.receiver, sent.body))
        assertEquals("\"${sent.body}\"", binding.captionText.text.toString())
    }
}
