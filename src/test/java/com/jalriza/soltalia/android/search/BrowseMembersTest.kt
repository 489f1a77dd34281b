package com.jalriza.soltalia.android.search

import backend.SearchRoutes
import com.jalriza.soltalia.android.signInWithClients
import com.jalriza.soltalia.android.search.browseProfiles.data.BrowseProfilesRepository
import com.jalriza.soltalia.android.search.browseProfiles.data.ErrorState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import result.ApiResult

/**
 * The member browser's results through the app's Koin modules and the backend. The filters are
 * stored on the backend as the search form's POST stores them.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseMembersTest {

    private lateinit var repository: BrowseProfilesRepository
    private var userId = 0

    @Before
    fun signIn() {
        userId = signInWithClients("anna").id
        repository = GlobalContext.get().get()
    }

    private fun names() = (runBlocking { repository.search() } as ApiResult.Success).data!!.map { it.username }

    @Test
    fun usernameFilterNarrowsTheResultsUntilCleared() {
        SearchRoutes.filters[userId] = mutableMapOf("username" to "fi")
        assertEquals(listOf("finn"), names())
        assertEquals("fi", repository.username.value)
        assertTrue(repository.pager.isLastPage())

        runBlocking { repository.clearUsername() }
        repository.pager.reset()
        assertEquals(listOf("ben", "carlaanddan", "eva", "finn", "gia"), names())
        assertEquals("", repository.username.value)
    }

    @Test
    fun noMatchIsTheEmptyResultsErrorUntilTheSearchIsReset() {
        SearchRoutes.filters[userId] = mutableMapOf("country_code" to "FR")
        val result = runBlocking { repository.search() }
        assertEquals(ErrorState.EMPTY_RESULTS.value, (result as ApiResult.Error).message)

        runBlocking { repository.resetSearch() }
        assertEquals(5, names().size)
    }
}
