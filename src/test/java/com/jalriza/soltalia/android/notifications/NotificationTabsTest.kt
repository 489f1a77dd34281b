/*
 * Composes each notifications tab on its own inside KoinContext, after signing in and seeding
 * events through NotificationRoutes, then checks rows, badges and the backend's unread counts. The
 * until helper drives time by hand: it advances the compose clock, idles the Robolectric main
 * looper and sleeps so the backend's thread can answer. Short sleeps between seeded events give
 * them distinct times, because rows are ordered by recency. The last test calls two repositories
 * directly and reads their DAOs, to check that each keeps only its own notification type.
 */
package com.jalriza.soltalia.android.notifications

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.ext.junit.runners.AndroidJUnit4
import backend.Backend
import backend.NotificationRoutes
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalriza.soltalia.android.notifications.all.model.ui.AllNotificationsTabScreenWrapper
import com.jalriza.soltalia.android.notifications.photos.model.ui.PhotoNotificationsTabScreenWrapper
import com.jalriza.soltalia.android.notifications.viewModel.NotificationPagerViewModel
import com.jalriza.soltalia.android.signInWithClients
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import com.jalriza.soltalia.android.database.data.notifications.matchReceivedNotifications.MatchReceivedNotificationDao
import com.jalriza.soltalia.android.database.data.notifications.viewsNotifications.ViewsNotificationDao
import com.jalriza.soltalia.android.notifications.matches.data.MatchReceivedNotificationsRepository
import com.jalriza.soltalia.android.notifications.visits.data.VisitNotificationsRepository
import kotlinx.coroutines.runBlocking
import com.jalriza.soltalia.android.notifications.visits.model.ui.VisitsTabScreenWrapper
import com.talvilio.android.counter.data.CounterRepository
import com.jalriza.soltalia.android.notifications.favorites.model.ui.FavoritesTabScreenWrapper
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.KoinContext

/** The notifications tabs through the app's Koin modules and the replacement backend. */
@RunWith(AndroidJUnit4::class)
class NotificationTabsTest {
    @get:Rule
    val compose = createComposeRule()

    private fun shown(text: String) = compose.onAllNodesWithText(text, ignoreCase = true).fetchSemanticsNodes().isNotEmpty()

    /** Lets the composition's clock and the backend calls run until [done] holds. */
    private fun until(done: () -> Boolean) {
        // The condition is checked before every step, so a true one costs nothing. After 100
        // steps, about 5 seconds of real sleep, the final assertTrue fails if the condition still
        // doesn't hold.
        repeat(100) {
            if (done()) return
            step()
        }
        assertTrue(done())
    }

    private fun step() {
        // Each step moves the composition's clock 100 ms and the looper's 100 ms, then sleeps 50
        // ms of real time for the backend's thread.
        compose.mainClock.advanceTimeBy(100)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }

    /** Clicks [text] once it stands: switching a tab's toggle reloads its list, which may briefly empty it. */
    private fun clickWhenShown(text: String) =
        until { runCatching { compose.onNodeWithText(text).performClick() }.isSuccess }

    /** J078: the All tab lists what seed members did, opening one marks it read, delete removes one. */
    @Test
    fun allTabListsOpensAndDeletes() {
        val user = signInWithClients("anna")
        val eva = Backend.state.member("eva")!!
        NotificationRoutes.favorite(eva.id, user.id)
        // The 5 ms gap gives the visit a later time than the favorite.
        Thread.sleep(5)
        NotificationRoutes.visit(Backend.state.member("ben")!!.id, user.id)

        compose.setContent { KoinContext { AllNotificationsTabScreenWrapper() } }
        until { shown("eva") && shown("ben") }

        compose.onNodeWithText("eva").performClick()
        // Opening eva's row marks only her favorite read; ben's visit stays unread.
        until { NotificationRoutes.unread(user.id, "FAVORITE") == 0 }
        assertEquals(1, NotificationRoutes.unread(user.id, "VISITS"))
        // Marking read reloads the list (and its end may ask for a page): an answer still on its way
        // would store the row deleted below again, so those calls end first.
        repeat(10) { step() }

        // The first row's delete button (the rows' order isn't fixed when both came in the same
        // moment): that row leaves the list and the backend, the other stays.
        compose.onAllNodesWithText("delete", ignoreCase = true)[0].performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("yes", ignoreCase = true).performClick()
        // Exactly one of the two rows remains; which one depends on the order they were listed in.
        until { shown("ben") != shown("eva") }
        // If ben's row was the one removed, its unread visit went with it on the backend.
        if (!shown("ben")) assertEquals(0, NotificationRoutes.unread(user.id, "VISITS"))
        // One row is left, so the empty view must not show.
        assertFalse(shown("No notifications yet"))
    }

    /** J078 with speed match on: its items are left out of the All tab, and delete removes the row shown. */
    @Test
    fun allTabDeletesTheRowShownWhenSpeedMatchItemsAreLeftOut() {
        val user = signInWithClients("anna")
        // The flag is published and activated before the screen is composed, so the tab already
        // sees it when it loads.
        FirebaseRemoteConfig.getInstance().run {
            publish(mapOf("speed_match_enabled" to true))
            activate()
        }
        NotificationRoutes.favorite(Backend.state.member("eva")!!.id, user.id)
        Thread.sleep(5)
        // The speed match item comes after the favorite, so it would be the newest row if the tab
        // listed it.
        NotificationRoutes.notify(user.id, Backend.state.member("ben")!!.id, "SYSTEM_SPEED_MATCH")

        compose.setContent { KoinContext { AllNotificationsTabScreenWrapper() } }
        until { shown("eva") }
        assertFalse(shown("ben"))
        // Only eva's row is shown, so the first delete must remove the favorite; the speed match
        // item stays unread on the backend.
        compose.onAllNodesWithText("delete", ignoreCase = true)[0].performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("yes", ignoreCase = true).performClick()
        until { NotificationRoutes.unread(user.id, "FAVORITE") == 0 }
        assertEquals(1, NotificationRoutes.unread(user.id, "SYSTEM_SPEED_MATCH"))
    }

    /** J083 and J079: the private-photos tab lists requests; with bulk update on, the pager marks them all read. */
    @Test
    fun photosTabListsRequestsAndBulkUpdatesThem() {
        val user = signInWithClients("anna")
        NotificationRoutes.photoRequest(Backend.state.member("ben")!!.id, user.id)
        NotificationRoutes.photoGrant(Backend.state.member("eva")!!.id, user.id)
        NotificationRoutes.favorite(Backend.state.member("eva")!!.id, user.id)

        compose.setContent {
            KoinContext {
                // The pager has the photos tab open (as selecting it does), so the tab's bulk update runs.
                koinViewModel<NotificationPagerViewModel>().activeTab = 4
                PhotoNotificationsTabScreenWrapper()
            }
        }
        until { shown("ben") && shown("eva") }
        // Both photo types must reach zero unread together.
        until { NotificationRoutes.unread(user.id, "PRIVATE_PHOTO_REQUESTED") + NotificationRoutes.unread(user.id, "PRIVATE_PHOTO_ACCEPTED") == 0 }
        // Only the photo types are marked read.
        assertEquals(1, NotificationRoutes.unread(user.id, "FAVORITE"))
    }

    /**
     * J081: the favorites tab lists my favorites and who favorited me; delete removes my favorite, opening
     * one marks it read.
     */
    @Test
    fun favoritesTabListsDeletesAndOpens() {
        val user = signInWithClients("anna")
        val eva = Backend.state.member("eva")!!
        val ben = Backend.state.member("ben")!!
        NotificationRoutes.favorite(eva.id, user.id)
        // gia is favorited 2 ms before ben, so ben is the newer of anna's favorites.
        NotificationRoutes.favorite(user.id, Backend.state.member("gia")!!.id)
        Thread.sleep(2)
        NotificationRoutes.favorite(user.id, ben.id)
        // Stores the counts the badge reads; the expected 1 is eva's unread favorite.
        runBlocking { GlobalContext.get().get<CounterRepository>().getAndUpdateCounts() }

        compose.setContent { KoinContext { FavoritesTabScreenWrapper() } }
        until { shown("ben") && shown("1") }
        // ben, the newest, first.
        compose.onAllNodesWithText("delete", ignoreCase = true).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithText("yes", ignoreCase = true).performClick()
        // The backend and the screen are awaited together; gia's row staying proves that only
        // ben's was removed.
        until { !NotificationRoutes.favorited(user.id, ben.id) && !shown("ben") && shown("gia") }

        // Switching to the other list reloads it, hence clickWhenShown below.
        compose.onNodeWithText("who favorited me", ignoreCase = true).performClick()
        until { shown("eva") }
        clickWhenShown("eva")
        // The badge's 1 goes away once eva's favorite is read.
        until { NotificationRoutes.unread(user.id, "FAVORITE") == 0 && !shown("1") }
    }

    /** J081 with nothing to list: the loading ends on the empty view. */
    @Test
    fun favoritesTabWithNoFavoritesShowsItsEmptyView() {
        signInWithClients("anna")
        compose.setContent { KoinContext { FavoritesTabScreenWrapper() } }
        until { shown("No favorites yet") }
    }

    /** J082: the views tab lists my visits and who viewed me; its badge counts unread views and drops once one is opened. */
    @Test
    fun viewsTabListsVisitsAndVisitors() {
        val user = signInWithClients("anna")
        NotificationRoutes.visit(Backend.state.member("ben")!!.id, user.id)
        NotificationRoutes.visit(user.id, Backend.state.member("eva")!!.id)
        // The counts as the login fetches them.
        runBlocking { GlobalContext.get().get<CounterRepository>().getAndUpdateCounts() }

        compose.setContent { KoinContext { VisitsTabScreenWrapper() } }
        // eva, whom anna visited, is listed first; the 1 is ben's unread visit.
        until { shown("eva") && shown("1") }
        compose.onNodeWithText("who visited me", ignoreCase = true).performClick()
        until { shown("ben") }

        clickWhenShown("ben")
        until { NotificationRoutes.unread(user.id, "VISITS") == 0 && !shown("1") }
    }

    /** The views and match tabs' repositories keep only their own type in their tables. */
    @Test
    fun typedRepositoriesStoreTheirOwnNotifications() {
        val user = signInWithClients("anna")
        val eva = Backend.state.member("eva")!!
        NotificationRoutes.visit(Backend.state.member("ben")!!.id, user.id)
        // Mutual likes between eva and anna form a match, beside ben's visit.
        NotificationRoutes.like(eva.id, user.id)
        NotificationRoutes.like(user.id, eva.id)

        val koin = GlobalContext.get()
        runBlocking {
            // Each repository fetches from the backend into its own table.
            koin.get<VisitNotificationsRepository>().refresh()
            koin.get<MatchReceivedNotificationsRepository>().fetchNotifications(forceFetch = true)
        }
        // The DAO's value may be null before its data loads and is then read as an empty list.
        // Comparing usernames checks that each table holds exactly its one row.
        val views = { koin.get<ViewsNotificationDao>().observeUnreadCount().value.orEmpty().map { it.username } }
        val matches = { koin.get<MatchReceivedNotificationDao>().observeUnreadCount().value.orEmpty().map { it.username } }
        until { views() == listOf("ben") && matches() == listOf("eva") }
    }
}
