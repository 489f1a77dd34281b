/*
 * Launches MainActivity on the home tab and opens the search form by dispatching its navigation
 * action. It then drives the form through compose and checks both the UI and the filters the
 * backend stored for the signed-in member. The helpers read the current destination id, the
 * browser list from MainFragment's view model and the form's SearchViewModel, each found as the
 * nav host's primary navigation fragment, so each works only while its fragment is shown.
 * awaitMain polls until the destination and data match before any step acts.
 */
package com.jalriza.soltalia.android.search

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import backend.SearchRoutes
import com.jalriza.soltalia.AppHarness
import com.jalriza.soltalia.MainActivity
import com.jalriza.soltalia.android.memberProfile.awaitMain
import com.jalriza.soltalia.android.search.browseProfiles.module.ui.MainFragment
import com.jalriza.soltalia.android.search.searchform.model.ui.SearchFragment
import com.jalriza.soltalia.android.search.searchform.viewModel.SearchViewModel
import com.openrelationship.main.R
import navigation.NavigationDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import soltalia.android.ui.navigation.NavigationAction

/** The search form opened from the member browser in MainActivity, against the backend. */
@RunWith(RobolectricTestRunner::class)
class SearchFormTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set inside onActivity during setup; helpers that use it fail before that.
     */
    private lateinit var activity: MainActivity
    private var userId = 0

    /**
     * Null while the nav controller has no destination yet.
     */
    private val shown get() = activity.navController.currentDestination?.id
    /**
     * The cast throws unless the browser fragment is primary, which is why every wait checks the
     * shown destination first and relies on && skipping this call otherwise.
     */
    private fun results() = (host().childFragmentManager.primaryNavigationFragment as MainFragment)
        .viewModel.membersFlow.value.map { it.name }
    private fun host() = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    private fun text(id: Int) = activity.getString(id)

    /** Anna's stored session starts on the home tab, whose browser sends the form's action. */
    @Before
    fun openTheForm() {
        AppHarness.startBackend()
        // The id keys both SearchRoutes.filters and SearchRoutes.lookingFor.
        userId = AppHarness.signIn("anna").id
        AppHarness.launchMain<MainActivity>().onActivity { activity = it }
        // Five results is the unfiltered list, so the form is opened from a settled browser.
        awaitMain { shown == R.id.home_bottom_navigation && results().size == 5 }
        // Dispatched directly rather than by clicking the browser's button.
        GlobalContext.get().get<NavigationDispatcher>().navigate(NavigationAction(NavigationAction.Action.NavigateToSearchFormFromHome))
        // The form must have finished loading its stored filters before the test edits it;
        // checking the destination first keeps form() from casting while another fragment is
        // primary.
        awaitMain { shown == R.id.searchFragment && !form().isLoading.value }
    }

    /**
     * Resolves the view model scoped to the shown SearchFragment, which is the one the form's UI
     * reads.
     */
    private fun form() = (host().childFragmentManager.primaryNavigationFragment as SearchFragment).getViewModel<SearchViewModel>()

    @Test
    fun aChangedFilterIsStoredAndNarrowsTheResultsAndTheFormLoadsIt() {
        // Unchanged, the search button is disabled: nothing is sent.
        compose.onNodeWithText(text(R.string.search_search).uppercase()).performClick()
        // No stored entry for this member means no search request reached the backend.
        assertEquals(null, SearchRoutes.filters[userId])

        // Picking one option makes the form differ from what it loaded, and the search click below
        // is then sent.
        compose.onNodeWithText(text(R.string.search_man)).performClick()
        compose.onNodeWithText(text(R.string.search_search).uppercase()).performClick()
        // With that one option chosen, only two members remain in the list.
        awaitMain { shown == R.id.home_bottom_navigation && results() == listOf("ben", "finn") }
        // The backend stores the choice as the code list ["M"].
        assertEquals(listOf("M"), SearchRoutes.lookingFor[userId])

        // Opening the form again reloads the stored filter, so the option shows as selected.
        GlobalContext.get().get<NavigationDispatcher>().navigate(NavigationAction(NavigationAction.Action.NavigateToSearchFormFromHome))
        awaitMain { shown == R.id.searchFragment && !form().isLoading.value }
        assertTrue(form().searchVisual.value.lookingFor.lookingForMembers.man)
    }

    @Test
    fun aUsernameMatchingNobodyEmptiesTheResultsUntilTheSearchIsReset() {
        // The username field sits under the extra options, which have to be expanded first.
        compose.onNodeWithText(text(R.string.search_more_options).uppercase()).performScrollTo().performClick()
        compose.onNodeWithText(text(R.string.search_search_username_hint)).performTextInput("nobody")
        compose.onNodeWithText(text(R.string.search_search).uppercase()).performClick()
        // Waits until the backend holds the username before looking for the empty-results screen.
        awaitMain { shown == R.id.home_bottom_navigation && SearchRoutes.filters[userId]?.get("username") == "nobody" }

        val reset = text(R.string.search_members_no_results_reset_search_button).uppercase()
        // Retries the click until the reset button appears, since performClick throws while no
        // node carries that text.
        awaitMain { runCatching { compose.onNodeWithText(reset).performClick() }.isSuccess }
        awaitMain { results().size == 5 }
        // The reset removes the member's stored filters entirely, not just the username.
        assertEquals(null, SearchRoutes.filters[userId])
    }
}
