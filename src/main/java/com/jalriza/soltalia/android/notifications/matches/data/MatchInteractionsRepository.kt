/*
 * Loads matches page by page from the friends API into the local match store, and deletes a match
 * on the server. The public page counter drives paging: each fetchInteractions call requests the
 * current page and then advances it, so repeated calls walk forward until a caller resets page.
 * Both methods catch any throwable into a Result before handing it to the getOrNullValue or fold
 * extension.
 */
package com.jalriza.soltalia.android.notifications.matches.data

import com.jalriza.soltalia.android.database.data.myinteraction.match.MatchDao
import com.jalriza.soltalia.android.notifications.model.network.response.MyInteraction
import app.friends.network.FriendsApi
import soltalia.android.architecture.extensions.fold
import soltalia.android.architecture.extensions.getOrNullValue
import notifications.mapping2.MyInteractionMapper

class MatchInteractionsRepository constructor(
    private val matchApi: FriendsApi,
    val interactionDao: MatchDao
) {

    var page: Int = 1
    var pageSize: Int = 50
    var totalCount: Int = 0

    suspend fun fetchInteractions(refresh: Boolean) = try {
        val friendsAPiResponse = matchApi.fetchFriends(page, pageSize)
        val friendsListPage = friendsAPiResponse.response?.matchesWrapper
        // Skipped when fetchFriends throws, so a failed request asks for the same page again.
        page++
        totalCount = friendsListPage?.pageCount ?: 0
        val storedInteractions = friendsListPage?.myInteractions?.mapTo(ArrayList()) {
            MyInteractionMapper.map(it)
        }?.apply {
            when {
                // A refresh (the next page) adds the mapped page; any other call replaces the stored
                // rows with it.
                refresh -> interactionDao.insertMatches(this)
                else -> interactionDao.replaceMatches(this)
            }
        }
        // Succeeds with null when the response carried no interactions
        Result.success(storedInteractions?.let { Unit })
    } catch (throwable: Throwable) {
        Result.failure(throwable)
    }.getOrNullValue()

    suspend fun deleteInteraction(
        interaction: MyInteraction
    ) = try {
        matchApi.deleteFriends(interaction.userId)
        // Runs only after deleteFriends returns without throwing.
        interactionDao.insertMatch(MyInteractionMapper.map(interaction))
        Result.success(true)
    } catch (throwable: Throwable) {
        Result.failure(throwable)
    }.fold { false }
}
