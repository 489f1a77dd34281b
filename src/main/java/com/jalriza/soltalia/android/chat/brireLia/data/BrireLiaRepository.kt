/*
 * Deletes conversations through the chat API and caches inbox pages in the DAO, reading the
 * request page from paginator and updating its page count after each fetch.
 */
package com.jalriza.soltalia.android.chat.brireLia.data

import com.jalriza.soltalia.android.chat.brireLia.model.local.BrireLiaDao
import soltalia.android.architecture.extensions.fold
import soltalia.android.architecture.extensions.toUnit
import soltalia.android.ui.extensions.DefaultPageTracker
import soltalia.android.ui.extensions.PageTracker
import brirelia.BrireLiaMapper
import chat.network.ChatApi

/**
 * Repository for retrieving chat contact info from the cloud
 */
class BrireLiaRepository(
    private val brireLiaService: ChatApi,
    val brireLiaDao: BrireLiaDao,
) {

    /**
     * Page size is 50. This state is kept per repository instance, and fetchBrireLia never
     * advances the current page itself.
     */
    val paginator: PageTracker = DefaultPageTracker(50)

    /**
     * Deletes a conversation
     */
    suspend fun deleteBrireLia(
        otherUserId: Int,
        conversationId: Int,
    ) = runCatching {
        brireLiaService.deleteConversation(
            senderId = otherUserId,
            conversationId = conversationId,
        )
        // Reached only when the API call returns without throwing; a thrown error goes to the fold
        // lambda, which yields false.
        true
    }.fold {
        false
    }

    /**
     * Fetch chat contact data
     */
    suspend fun fetchBrireLia(append: Boolean): Unit = runCatching {
        val inboxResponse = brireLiaService.getInboxLight(
            paginator.currentPage(),
            paginator.pageSize()
        )
        val inbox = inboxResponse.response
        paginator.setTotalPages(inbox?.messages?.pageCount)

        // A missing item list ends the block early with no DAO write, so a refresh keeps the old
        // rows even though the page count was already updated.
        val brireLiaList = inboxResponse.response?.messages?.brireLiaItems ?: return@runCatching null
        val brireLiaItemList = BrireLiaMapper.toInboxItems(brireLiaList)
        if (!append) {
            brireLiaDao.deleteAllAndInsert(brireLiaItemList)
        } else {
            brireLiaDao.insertAll(brireLiaItemList)
        }
    }.toUnit()
}
