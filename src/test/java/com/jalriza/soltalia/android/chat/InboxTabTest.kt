/*
 * Runs MainActivity signed in as anna, switches its bottom bar to the inbox tab and checks the
 * inbox through Compose semantics. inboxTab seeds messages, launches, selects the tab and scrolls
 * to ben's row. scrollTo keeps retrying while pages load. The paging test clears and reads
 * Backend.requests under the lock on Backend.state, and reads the Room cache through BrireLiaDao,
 * to check which inbox pages were requested and in what order.
 */
package com.jalriza.soltalia.android.chat

import android.Manifest
import android.app.NotificationManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import backend.Backend
import backend.ChatRoutes
import backend.Member
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.MainActivity
import com.jalriza.soltalia.android.chat.brireLia.model.local.BrireLiaDao
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import com.openrelationship.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J065/J067 through the app: the inbox tab of MainActivity's bottom bar opens a conversation. */
@RunWith(RobolectricTestRunner::class)
class InboxTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * True when at least one node shows the text; unlike onNodeWithText, it never throws on zero
     * or several matches.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Anna's inbox tab, with a message from ben in it, the newest after any [earlier] sends. */
    private fun inboxTab(earlier: (Member) -> Unit = {}): ActivityScenario<MainActivity> {
        AppHarness.startBackend()
        val anna = AppHarness.signIn("anna")
        // earlier runs before ben's send, so ben's message is the newest.
        earlier(anna)
        ChatRoutes.send(Backend.state.member("ben")!!, anna, "Hi anna")
        val scenario = AppHarness.launchMain<MainActivity>().also { AppHarness.idle(40) }
        // Setting the selected item id selects the tab just as a tap would.
        scenario.onActivity { it.bindings.bottomNavigationView.selectedItemId = R.id.inbox_bottom_navigation }
        scrollTo("Hi anna")
        return scenario
    }

    @Test
    fun theInboxTabOpensAConversation() {
        val scenario = inboxTab()
        // While notifications are allowed, the banner is absent.
        assertFalse(shown("Turn on notifications"))

        compose.onNodeWithText("Hi anna").performClick()
        AppHarness.idle(20)
        scenario.onActivity {
            assertEquals(R.id.chatFragment, it.navController.currentDestination?.id)
            // The chat opens with ben's username as its navigation argument.
            assertEquals("ben", it.navController.currentBackStackEntry?.arguments?.getString("username"))
        }
    }

    /** Scrolls the inbox to [text]'s row, waiting while a page loads at the end. */
    private fun scrollTo(text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (true) try {
            // performScrollToNode throws AssertionError while the row is not yet in the list; let
            // {} drops the result so the loop can return Unit.
            return compose.onNode(hasScrollAction()).performScrollToNode(hasText(text)).let {}
        } catch (e: AssertionError) {
            // After ten seconds, the last failure is rethrown.
            if (System.currentTimeMillis() > end) throw e
            // As a user would, back to the top before scrolling down again: a reload that lands
            // after a page came in leaves the end reached, which starts no new load.
            runCatching { compose.onNode(hasScrollAction()).performScrollToIndex(0) }
            AppHarness.idle(5)
        }
    }

    /**
     * J065: 55 more conversations, with members registered without a location, page in at the
     * end of the inbox; after a conversation on the second page and back, the second page loads
     * again, also when the end is reached before the inbox's refetch answers (then after it,
     * without scrolling away).
     */
    @Test
    fun theSecondPageLoadsAgainAfterAConversation() {
        val scenario = inboxTab { anna ->
            repeat(55) { i ->
                val member = Member(Backend.state.nextId(), "member$i", "member$i@example.com", "secret", (Backend.state.member("ben")!!.fields - "full_location").toMutableMap())
                Backend.state.members += member
                ChatRoutes.send(member, anna, "Note $i")
                // The pause keeps the send times distinct. Ben's message plus these 55 makes 56
                // rows, so with 50 per page the oldest six, Note 0 among them, fall on page 2.
                Thread.sleep(2)
            }
        }
        scrollTo("Note 0")
        compose.onNodeWithText("Note 0").performClick()
        AppHarness.idle(20)
        // As on a slow network: back on the inbox, its stored rows are scrolled to the end while
        // the backend holds the refetch's answer (the first page is asked once, by the refetch).
        synchronized(Backend.state) {
            // The request log is cleared inside the lock, so only requests made from here on are
            // counted.
            Backend.requests.clear()
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            AppHarness.idle(20)
            // Index 55 is the last of the 56 stored rows, which is the end of the list.
            compose.onNode(hasScrollAction()).performScrollToIndex(55)
            AppHarness.idle(20)
        }
        // Back on the inbox, its refetch keeps only the first page; the second is asked after it.
        val inbox = { synchronized(Backend.state) { Backend.requests.filter { it.startsWith("GET messages-inbox-light?") } } }
        val end = System.currentTimeMillis() + 10_000
        // Waits, for up to ten seconds, until two inbox requests are logged and Note 0 is back in
        // the Room cache.
        while ((inbox().size < 2 || runBlocking { GlobalContext.get().get<BrireLiaDao>().observeAll().first() }.none { it.body == "Note 0" }) && System.currentTimeMillis() < end) {
            compose.waitForIdle()
            AppHarness.idle(1)
        }
        // Page 1 and then page 2, each requested exactly once, at 50 per page.
        assertEquals(listOf(1, 2).map { "GET messages-inbox-light?page=$it&per_page=50" }, inbox())
        // Fails if the second page did not bring Note 0 back into the list.
        scrollTo("Note 0")
    }

    /** J114: while the system blocks notifications the banner asks to turn them on. */
    @Test
    fun theBannerAsksForNotificationsWhileTheyAreBlocked() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Notifications are blocked at the system level before launch, so the banner has a reason
        // to show.
        shadowOf(app.getSystemService(NotificationManager::class.java)!!).setNotificationsEnabled(false)
        val scenario = inboxTab()

        compose.onNodeWithText("Turn on notifications").performClick()
        AppHarness.idle(5)
        scenario.onActivity {
            // The banner's click makes the activity request POST_NOTIFICATIONS.
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(it).lastRequestedPermission.requestedPermissions.toList())
        }
    }
}
