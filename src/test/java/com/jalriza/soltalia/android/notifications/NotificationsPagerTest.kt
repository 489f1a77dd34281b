/*
 * Runs the whole app through MainActivity, which AppHarness launches after starting a backend and
 * storing anna's session, and reaches the notifications screen through its bottom tab or the
 * navigation dispatcher. The backend's request log checks which pages the All tab asks for.
 * Holding the lock on the backend's shared state keeps its answers back while the screen scrolls.
 * until polls for up to 15 seconds of wall time, idling the main looper 100 ms at a time.
 */
package com.jalriza.soltalia.android.notifications

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.fragment.NavHostFragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.notifications.NotificationApi
import backend.Backend
import backend.ChatRoutes
import backend.Member
import backend.NotificationRoutes
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.MainActivity
import com.openrelationship.main.R
import com.talvilio.android.counter.data.CounterRepository
import kotlinx.coroutines.runBlocking
import navigation.NavigationDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import soltalia.android.architecture.di.DefaultQualifier
import soltalia.android.architecture.di.TypedQualifier
import soltalia.android.architecture.module.Timeout
import soltalia.android.ui.navigation.NavigationAction

/** J077 and J080: the notifications screen through MainActivity, its bottom tab and the backend. */
@RunWith(AndroidJUnit4::class)
class NotificationsPagerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shown(text: String) = compose.onAllNodesWithText(text, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertTrue(done())
    }

    /** Launches MainActivity with anna's stored session, after [seed] acted on the backend. */
    private fun launch(seed: (anna: Int) -> Unit) = AppHarness.startBackend().let {
        seed(AppHarness.signIn("anna").id)
        AppHarness.launchMain<MainActivity>().also { AppHarness.idle(40) }
    }

    /**
     * The !! fails the test at once if no seeded member has that username.
     */
    private fun id(username: String) = Backend.state.member(username)!!.id

    @Test
    fun theNotificationsTabShowsFiveTabsWithTheirCounters() {
        val scenario = launch { anna ->
            NotificationRoutes.like(anna, id("gia"))
            NotificationRoutes.like(id("gia"), anna)
            listOf("ben", "eva").forEach { NotificationRoutes.favorite(id(it), anna) }
            listOf("ben", "eva", "finn").forEach { NotificationRoutes.visit(id(it), anna) }
        }
        // The counts as the login fetches them.
        runBlocking { GlobalContext.get().get<CounterRepository>().getAndUpdateCounts() }
        // Selecting the bottom item is how a user reaches the tab.
        scenario.onActivity { it.bindings.bottomNavigationView.selectedItemId = R.id.notifications_bottom_navigation }
        until { shown("Views") }
        scenario.onActivity {
            val host = it.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
            // The bottom item's id is also the nav host's destination id.
            assertEquals(R.id.notifications_bottom_navigation, host.navController.currentDestination?.id)
        }
        listOf("All", "Matches", "Favorites", "Views", "Private").forEach { assertTrue(it, shown(it)) }
        // All 6 unread: 1 match, 2 favorites, 3 views.
        until { listOf("6", "1", "2", "3").all { shown(it) } }
    }

    @Test
    fun theMatchesTabListsMatchNotificationsAndDeletesOne() {
        // Set inside the seed, so the checks after launch can use anna's id.
        var anna = 0
        launch {
            anna = it
            NotificationRoutes.like(anna, id("gia"))
            NotificationRoutes.like(id("gia"), anna)
            // ben's like is one-sided, so it stays a request, while gia's likes make a match.
            NotificationRoutes.like(id("ben"), anna)
        }
        // The argument 1 opens the pager on the tab the waits below expect, the matches list.
        GlobalContext.get().get<NavigationDispatcher>().navigate(NavigationAction(NavigationAction.Action.NavigateToNotifications(1)))
        // Your matches first, then who swiped right on anna.
        until { shown("gia") && shown("You matched!") }
        // The pager marks the shown list's type read, and only that type.
        until { NotificationRoutes.unread(anna, "FRIEND_REQUEST_ACCEPTED") == 0 }
        // The request type isn't marked read while its list isn't shown.
        assertEquals(1, NotificationRoutes.unread(anna, "FRIEND_REQUEST"))
        compose.onNodeWithText("Swiped right", ignoreCase = true).performClick()
        until { shown("ben") && shown("He swiped right on you") }

        compose.onNodeWithText("delete", ignoreCase = true).performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("yes", ignoreCase = true).performClick()
        until { !shown("ben") && shown("No match notifications yet") }
        // The notification API is resolved under the qualifier it is registered with for the
        // normal timeout, so the backend is asked directly.
        val api = GlobalContext.get().get<NotificationApi>(TypedQualifier(NotificationApi::class, Timeout.NORMAL.name, DefaultQualifier.DEFAULT))
        runBlocking {
            // Page 1 with 50 per page: the deleted request is gone, while the match notification
            // is still stored.
            assertEquals(emptyList<Any>(), api.getNotificationsByType(1, 50, "FRIEND_REQUEST").response?.currentItems)
            assertEquals(1, api.getNotificationsByType(1, 50, "FRIEND_REQUEST_ACCEPTED").response?.currentItems?.size)
        }
    }

    /** A member [username] (ben's fields) visits [anna]: one notification, announced on anna's realtime channel. */
    private fun visit(username: String, anna: Int) {
        // A new member with the next id, a copy of ben's fields and an address built from the
        // username.
        val visitor = Member(Backend.state.nextId(), username, "$username@example.com", "secret", Backend.state.member("ben")!!.fields.toMutableMap())
        Backend.state.members += visitor
        NotificationRoutes.visit(visitor.id, anna)
        // 2 ms between visits keeps their times distinct, so the list follows the loop order:
        // visitor0 is the oldest.
        Thread.sleep(2)
    }

    /** The All tab's requests the backend answered. */
    private fun allRequests() = synchronized(Backend.state) { Backend.requests.filter { it.startsWith("GET notifications?") } }

    /**
     * J078: with 61 notifications, the All tab loads its second page at the end of its list, also when
     * the end of its stored rows is reached before the return visit's first answer: page 1 is asked
     * once, then page 2.
     */
    @Test
    fun theAllTabLoadsItsSecondPage() {
        // 61 visits fill page 1 with visitor60 down to visitor11 (50 rows) and page 2 with the 11
        // oldest.
        val scenario = launch { anna -> repeat(61) { visit("visitor$it", anna) } }
        // Opening the tab and then leaving for the inbox stores the first page and takes the list
        // off screen; visitor60 shows only while the notifications tab does.
        listOf(R.id.notifications_bottom_navigation, R.id.inbox_bottom_navigation).forEach { tab ->
            scenario.onActivity { it.bindings.bottomNavigationView.selectedItemId = tab }
            until { shown("visitor60") == (tab == R.id.notifications_bottom_navigation) }
        }
        // The first vertically scrollable node is taken as the list.
        val list = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).onFirst()
        // Back on the tab, its stored rows show before the first answer, which is held (as on a slow
        // network) while they are scrolled to their end.
        synchronized(Backend.state) {
            // Clearing the log inside the lock leaves only the requests made on the return.
            Backend.requests.clear()
            scenario.onActivity { it.bindings.bottomNavigationView.selectedItemId = R.id.notifications_bottom_navigation }
            until { shown("visitor60") }
            // visitor11 is the last row of page 1, so scrolling to it reaches the end of the
            // stored rows while the first answer is still held.
            list.performScrollToNode(hasText("visitor11"))
            AppHarness.idle(20)
        }
        // With the lock released, the held answers go out.
        until { allRequests().size >= 2 }
        // Exactly one request for page 1 and then one for page 2.
        assertEquals(listOf(1, 2).map { "GET notifications?page=$it&per_page=50" }, allRequests())
        until { runCatching { list.performScrollToNode(hasText("visitor0")) }.isSuccess }
    }

    /**
     * J078: with 130 notifications, one more arriving (over the realtime channel) while the second
     * page's answer is held refreshes the tab after that page; the rest is asked after the refresh and
     * the oldest is reached at the end.
     */
    @Test
    fun aNotificationArrivingWhileAPageLoadsKeepsTheOlderPages() {
        var anna = 0
        // 130 visits make pages of 50, 50 and 30 rows.
        val scenario = launch { anna = it; repeat(130) { visit("visitor$it", anna) } }
        scenario.onActivity { it.bindings.bottomNavigationView.selectedItemId = R.id.notifications_bottom_navigation }
        // Also waits for a subscriber on anna's notification channel; without one, the newcomer's
        // event would reach nobody.
        until { shown("visitor129") && ChatRoutes.realtime.subscriberCount("presence-notifications_$anna") > 0 }
        val list = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).onFirst()
        // Page 2 is asked at the end of page 1 and held; the new visit's realtime event starts the refresh.
        synchronized(Backend.state) {
            // visitor129 down to visitor80 are page 1's 50 rows, so reaching visitor80 asks for
            // page 2, whose answer the lock holds.
            list.performScrollToNode(hasText("visitor80"))
            AppHarness.idle(20)
            // The newcomer's visit arrives while page 2 is held.
            visit("newcomer", anna)
            AppHarness.idle(40)
        }
        until { runCatching { list.performScrollToNode(hasText("visitor0")) }.isSuccess }
        // The refresh asks the two pages held in one request; the third page's rows come after it.
        val pages = listOf("page=1&per_page=50", "page=2&per_page=50", "page=1&per_page=100", "page=2&per_page=100")
        // After the refresh, 131 notifications at 100 per page: page 1 holds the newcomer and 99
        // rows, and page 2 holds the 31 rows down to visitor0.
        assertEquals(pages.map { "GET notifications?$it" }, allRequests())
    }
}
