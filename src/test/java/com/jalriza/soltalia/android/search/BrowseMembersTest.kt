/*
 * Checks the member browser's search results through BrowseProfilesRepository from the global Koin
 * context, and in one test through the whole MainActivity list, against the in-process backend.
 * Each test writes the signed-in member's filters straight into SearchRoutes.filters, keyed by
 * that member's id. signIn runs before every test, records the id and resolves the repository.
 * names() runs one search synchronously and maps the page to usernames. The paging test adds
 * members, launches the activity in list view and counts the search requests the backend logged.
 */
package com.jalriza.soltalia.android.search

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import backend.Backend
import backend.Member
import backend.SearchRoutes
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.MainActivity
import com.jalriza.soltalia.android.memberProfile.awaitMain
import com.jalriza.soltalia.android.signInWithClients
import com.jalriza.soltalia.android.search.browseProfiles.data.BrowseProfilesRepository
import com.jalriza.soltalia.android.search.browseProfiles.data.ErrorState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import result.ApiResult
import soltalia.android.architecture.helpers.PreferencesHelper

/**
 * The member browser's results through the app's Koin modules and the backend. The filters are
 * stored on the backend as the search form's POST stores them.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseMembersTest {
    /**
     * An empty rule sets no content of its own; it only finds nodes in the activity the harness
     * launches, which only the fling test uses.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var repository: BrowseProfilesRepository
    /**
     * Id of the signed-in member, the key under which SearchRoutes keeps that member's stored
     * filters; it stays zero until signIn runs.
     */
    private var userId = 0

    @Before
    fun signIn() {
        userId = signInWithClients("anna").id
        // Resolved again for each test, after sign-in, from whatever Koin context is global at
        // that point.
        repository = GlobalContext.get().get()
    }

    /**
     * Blocks on one search and casts the result to Success, so an Error result throws
     * ClassCastException and null data throws on !!, either way failing the test.
     */
    private fun names() = (runBlocking { repository.search() } as ApiResult.Success).data!!.map { it.username }

    @Test
    fun usernameFilterNarrowsTheResultsUntilCleared() {
        // Stores the filter where the search route reads it, so the next search narrows usernames
        // by "fi" and returns one match.
        SearchRoutes.filters[userId] = mutableMapOf("username" to "fi")
        assertEquals(listOf("finn"), names())
        // The repository copies the stored username filter into its username state.
        assertEquals("fi", repository.username.value)
        // A single match fills less than one page, so the pager counts the first page as the last.
        assertTrue(repository.pager.isLastPage())

        // Clearing the username and then resetting the pager makes the next search start from the
        // first page again, which returns all five members.
        runBlocking { repository.clearUsername() }
        repository.pager.reset()
        assertEquals(listOf("ben", "carlaanddan", "eva", "finn", "gia"), names())
        assertEquals("", repository.username.value)
    }

    @Test
    fun noMatchIsTheEmptyResultsErrorUntilTheSearchIsReset() {
        // No member matches this country code, so the search finds nothing.
        SearchRoutes.filters[userId] = mutableMapOf("country_code" to "FR")
        val result = runBlocking { repository.search() }
        // An empty result arrives as ApiResult.Error carrying the EMPTY_RESULTS message, not as a
        // Success with an empty list.
        assertEquals(ErrorState.EMPTY_RESULTS.value, (result as ApiResult.Error).message)

        // resetSearch drops the stored filter, so the next search again returns five members.
        runBlocking { repository.resetSearch() }
        assertEquals(5, names().size)
    }

    /**
     * J042: 65 members, three pages, in the list view at home; flinging down while the backend
     * holds the second page's answer (as on a slow network) asks each page once and lists all 65.
     */
    @Test
    fun flingingDownTheListAsksEachPageOnce() {
        // Each added member copies an existing member's profile fields, so it passes the same
        // search; with the five unfiltered results that makes 65, which at 24 per page is pages 1,
        // 2 and 3 (24 + 24 + 17).
        repeat(60) { i -> Backend.state.members += Member(Backend.state.nextId(), "member$i", "member$i@example.com", "secret", Backend.state.member("ben")!!.fields.toMutableMap()) }
        // List view puts the items in one scrollable node that has a scroll-to-index action.
        AppHarness.preferences.selectedMembersViewOption = PreferencesHelper.MembersViewOption.LIST
        AppHarness.launchMain<MainActivity>()
        // Waits until the first page has rendered before touching the list.
        awaitMain { compose.onAllNodes(hasText("ben")).fetchSemanticsNodes().isNotEmpty() }
        val list = compose.onNode(hasScrollToIndexAction())
        // Each fling swipes up once and then lets the harness idle for 10 rounds so loading can
        // move on.
        val fling = { list.performTouchInput { swipeUp() }; AppHarness.idle(10) }
        // The first three flings run while this thread holds Backend.state's monitor, so backend
        // work synchronized on that object waits until they end; the six flings after it run with
        // the monitor released.
        synchronized(Backend.state) { repeat(3) { fling() } }
        repeat(6) { fling() }
        // Scrolling to the last added member fails unless the third page has loaded.
        list.performScrollToNode(hasText("member59"))
        // Read under the same monitor as the flings, and filtered to search requests only.
        val pages = synchronized(Backend.state) { Backend.requests.filter { it.startsWith("GET search?") } }
        // Exactly one request per page, in order, each asking for 24; a page asked for twice would
        // make the list longer than three entries.
        assertEquals((1..3).map { "GET search?page=$it&per_page=24" }, pages)
    }
}
