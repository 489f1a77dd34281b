package com.jalriza.soltalia.android.chat

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.Backend
import backend.ChatRoutes
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.MainActivity
import com.openrelationship.main.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J065/J067 through the app: the inbox tab of MainActivity's bottom bar opens a conversation. */
@RunWith(RobolectricTestRunner::class)
class InboxTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theInboxTabOpensAConversation() {
        AppHarness.startBackend()
        val anna = AppHarness.signIn("anna")
        ChatRoutes.send(Backend.state.member("ben")!!, anna, "Hi anna")
        val scenario = AppHarness.launchMain<MainActivity>().also { AppHarness.idle(40) }
        scenario.onActivity { it.bindings.bottomNavigationView.selectedItemId = R.id.inbox_bottom_navigation }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Hi anna").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Hi anna").performClick()
        AppHarness.idle(20)
        scenario.onActivity {
            assertEquals(R.id.chatFragment, it.navController.currentDestination?.id)
            assertEquals("ben", it.navController.currentBackStackEntry?.arguments?.getString("username"))
        }
    }
}
