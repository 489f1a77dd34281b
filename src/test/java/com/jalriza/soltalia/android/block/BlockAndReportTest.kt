/*
 * Tests blocking, unblocking and reporting with repositories and view models taken from the app's
 * Koin graph after anna signs in. Results are checked both in the view models and in the state
 * ProfileRoutes records on the backend. Repository calls run under runBlocking. View-model work is
 * driven through awaitMain, which pumps the main looper until a condition holds.
 */
package com.jalriza.soltalia.android.block

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.jalriza.soltalia.android.signInWithClients
import backend.Member
import backend.ProfileRoutes
import com.jalriza.soltalia.android.block.data.BlockRepository
import com.jalriza.soltalia.android.block.viewModel.BlockListViewModel
import com.jalriza.soltalia.android.search.browseProfiles.data.BrowseProfilesRepository
import com.jalriza.soltalia.report.viewModel.ReportViewModel
import com.openrelationship.main.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.ApiResult

/** Blocking, the block list and reporting, through the app's Koin modules against the replacement backend. */
@RunWith(RobolectricTestRunner::class)
class BlockAndReportTest {

    /**
     * A getter, so each use reads the Koin context started for the current test's application.
     */
    private val koin get() = GlobalContext.get()
    private lateinit var user: Member
    private lateinit var ben: Member

    @Before
    fun signIn() {
        user = signInWithClients("anna")
        // ben is looked up after sign-in, because sign-in started the backend whose state holds
        // him.
        ben = Backend.state.member("ben")!!
    }

    @Test
    fun blockedMemberLeavesTheResultsAndShowsInTheBlockListUntilUnblocked() {
        runBlocking { koin.get<BlockRepository>().blockMember(ben.id) }

        val results = runBlocking { koin.get<BrowseProfilesRepository>().search() } as ApiResult.Success
        // After the block, ben no longer appears among the search results.
        assertEquals(listOf("carlaanddan", "eva", "finn", "gia"), results.data!!.map { it.username })

        val model = koin.get<BlockListViewModel>()
        // The view model loads asynchronously, so the list is polled rather than read once.
        awaitMain { model.blockedMembers.value.isNotEmpty() }
        assertEquals(listOf("ben"), model.blockedMembers.value.map { it.username })

        model.unblockMember(ben.id)
        awaitMain { model.blockedMembers.value.isEmpty() }
        // After unblocking, the backend's blocked set for anna is either absent or empty.
        assertTrue(ProfileRoutes.blocked[user.id].isNullOrEmpty())
    }

    @Test
    fun reportNeedsAReasonAndIsStoredWithIt() {
        val model = koin.get<ReportViewModel>()
        // reasonId takes ben's id, and the stored report's userId below confirms that ben is the
        // member reported.
        model.reasonId = ben.id

        model.submitReport()
        // The expected text comes from the app's resource with 2 as its argument, which is the
        // error submitReport shows while the message is missing.
        val error = ApplicationProvider.getApplicationContext<android.content.Context>()
            .getString(R.string.report_error_minimum, 2)
        awaitMain { model.uiState.value.error == error }
        // A failed validation sends no report to the backend.
        assertTrue(ProfileRoutes.reports.isEmpty())

        model.onMessageChanged("Fake photos")
        model.submitReport()
        awaitMain { ProfileRoutes.reports.isNotEmpty() }
        val report = ProfileRoutes.reports.single()
        assertEquals(listOf(user.id, ben.id), listOf(report.reporterId, report.userId))
        assertEquals("Fake photos", report.message)
    }

    /** Runs the main looper until [done] holds, giving the backend's thread time to answer. */
    private fun awaitMain(done: () -> Boolean) {
        // Up to 200 rounds, each with a 20 ms sleep (about four seconds plus idle time), before
        // the test fails.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not reached")
    }
}
