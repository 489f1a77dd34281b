/*
 * Renders the inbox screen, BrireLiaScreenWrapper, in a plain compose rule without MainActivity,
 * signed in as anna. The test subscribes the realtime client itself. It then checks four things:
 * ben's conversation is listed with an unread count, finn's new message arrives live, opening a
 * row sets OpenedChatProfile, and deleting a row hides it for anna on the backend.
 */
package com.jalriza.soltalia.android.chat

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.NavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Backend
import backend.ChatRoutes
import chat.OpenedChatProfile
import com.jalriza.soltalia.android.chat.brireLia.model.ui.BrireLiaScreenWrapper
import com.jalriza.soltalia.android.signInWithClients
import notificationsettings.NotificationSettingsSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext

/**
 * J065–J068: the inbox tab (brireLiaModule's view model, the Room cache) against the replacement
 * backend and its realtime server, signed in as anna.
 */
@RunWith(AndroidJUnit4::class)
class InboxTest {
    @get:Rule
    val compose = createComposeRule()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun listsConversationsLiveOpensAndDeletesOne() {
        val anna = signInWithClients("anna")
        val ben = Backend.state.member("ben")!!
        val finn = Backend.state.member("finn")!!
        ChatRoutes.send(ben, anna, "Hi anna")
        // MainActivityViewModel's part at the start: the realtime client joins the user's channel.
        GlobalContext.get().get<NotificationSettingsSource>().subscribe(anna.id)

        // KoinContext hands the composables this test's Koin, so no stale default is kept for later tests.
        compose.setContent { KoinContext(GlobalContext.get()) { BrireLiaScreenWrapper(navController = NavController(LocalContext.current)) } }
        compose.waitUntil(10_000) { shown("Hi anna") }
        // finn has sent nothing yet, so there is no row for him.
        assertFalse(shown("finn"))
        // Ben's single unread message shows as a count of 1.
        compose.onNodeWithText("1").assertExists()

        // J068: a message from finn reaches the open inbox over the realtime server.
        val end = System.currentTimeMillis() + 10_000
        // Waits for the subscription, so finn's message is not published before anyone listens.
        while (ChatRoutes.realtime.subscriberCount("presence-notifications_${anna.id}") == 0 && System.currentTimeMillis() < end) Thread.sleep(20)
        ChatRoutes.send(finn, anna, "Hello from finn")
        compose.waitUntil(10_000) { shown("Hello from finn") }

        // J067: opening ben's conversation hands his profile to the chat.
        compose.onNodeWithText("Hi anna").performClick()
        // OpenedChatProfile is a shared holder that the click fills; profile!! fails if nothing
        // was set.
        assertEquals("ben", OpenedChatProfile.profile!!.username)

        // J066: deleting the first row after confirming (both rows may carry the same second, so
        // either can be first): it leaves the inbox and the backend, the other stays.
        compose.onAllNodesWithText("Delete", ignoreCase = true)[0].performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("Yes", ignoreCase = true).performClick()
        // Either row disappearing ends the wait, because which one was first is not fixed.
        compose.waitUntil(10_000) { !shown("Hello from finn") || !shown("Hi anna") }
        val left = listOf("Hi anna", "Hello from finn").filter(::shown)
        assertEquals(1, left.size)
        // The one message still visible to anna on the backend is the one the screen still shows.
        assertEquals(left, ChatRoutes.messages.filter { anna.id !in it.hiddenFor }.map { it.body })
    }
}
