/*
 * Renders ChatScreenWrapper with a ChatViewModel from Koin and checks the navigation actions its
 * header emits. Actions are collected from NavigationController into a list on a
 * Default-dispatcher scope. The compose clock is moved by hand while the harness idles, until
 * ben's message shows. Then clicks on his name and on Report must produce two actions, in that
 * order.
 */
package com.jalriza.soltalia.android.chat

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavController
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Backend
import com.jalriza.soltalia.AppHarness
import backend.ChatRoutes
import com.jalriza.soltalia.android.chat.chatMessages.model.ui.compose.ChatScreenWrapper
import com.jalriza.soltalia.android.chat.chatMessages.viewModel.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import navigation.NavigationController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.KoinContext
import org.koin.core.context.GlobalContext
import soltalia.android.ui.navigation.NavigationAction

/** J076: from the conversation screen, open the member's profile and report the member. */
@RunWith(AndroidJUnit4::class)
class ChatScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun opensTheProfileAndReportsTheMember() {
        val anna = signInForChat()
        val ben = Backend.state.member("ben")!!
        // Sent before the screen opens, so the conversation has history to load.
        ChatRoutes.send(ben, anna, "Hi anna")
        val koin = GlobalContext.get()
        val actions = mutableListOf<NavigationAction.Action>()
        val scope = CoroutineScope(Dispatchers.Default)
        // Collected off the main thread, so clicks on the screen can emit while the test thread
        // sleeps waiting for them.
        scope.launch { koin.get<NavigationController>().navigationActions.collect { actions += it.action } }
        val chat = koin.get<ChatViewModel>()
        chat.setChatMember("ben")

        // The screen's spinners run forever: the clock is moved by hand, not waited on.
        compose.mainClock.autoAdvance = false
        // KoinContext gives the composables this test's Koin rather than a default left by an
        // earlier test.
        compose.setContent { KoinContext(koin) { ChatScreenWrapper(viewModel = chat, navController = NavController(LocalContext.current)) } }
        val loaded = System.currentTimeMillis() + 10_000
        // Each round idles the harness once and moves the frame clock 100 ms, for up to ten
        // seconds of wall time.
        while (compose.onAllNodesWithText("Hi anna").fetchSemanticsNodes().isEmpty() && System.currentTimeMillis() < loaded) {
            AppHarness.idle(1)
            compose.mainClock.advanceTimeBy(100)
        }

        compose.onNodeWithText("ben").performClick()
        compose.onNodeWithText("Report", substring = true, ignoreCase = true).performClick()
        val end = System.currentTimeMillis() + 10_000
        // Waits up to ten seconds for both actions, then cancels the collector whether or not they
        // came.
        while (actions.size < 2 && System.currentTimeMillis() < end) Thread.sleep(20)
        scope.cancel()
        // The list keeps the order of the clicks: the profile first, then the report.
        val profile = actions[0] as NavigationAction.Action.NavigateToMemberProfile
        assertEquals("ben", profile.username)
        assertTrue(profile.openFromChat)
        assertEquals(ben.id, (actions[1] as NavigationAction.Action.NavigateToReport).profileId)
    }
}
