/*
 * Wraps the hidden-members API and the local profile cache so callers get plain results instead of
 * exceptions. Reads go only to the API. Block and unblock calls hit the API first and then mirror
 * the new state into the profile cache.
 */
package com.jalriza.soltalia.android.block.data

import app.network.members.HiddenMembersApi as BlockApi
import com.jalriza.talvilio.data.profile.model.local.ProfileCache
import soltalia.android.architecture.extensions.unwrap
import soltalia.android.architecture.extensions.fold as unwrapOrElse
import soltalia.android.ui.data.profile.Profile

class BlockRepository(
    private val api: BlockApi,
    private val profileCache: ProfileCache,
) {

    /**
     * Any exception thrown inside runCatching is caught, and the trailing lambda supplies an empty
     * list in that case.
     */
    suspend fun getBlockedMembers(): List<Profile> = runCatching {
        val response = api.getBlockedMembers()
        // A null response, null hiddenMembers or null blockedMembers all collapse to an empty
        // list.
        response.response?.hiddenMembers?.blockedMembers ?: emptyList()
    }.unwrapOrElse { emptyList() }

    // The cache is only updated after the API call succeeded; a failing cache update is caught too.
    suspend fun blockMember(
        memberId: Int,
    ) = runCatching {
            api.blockMember(memberId)
            profileCache.setBlocked(memberId, true)
        }.unwrap()

    suspend fun unblockMember(
        memberId: Int,
    ) = runCatching {
            api.unblockMember(memberId)
            // If unblockMember throws, this line is skipped, so the cache keeps its blocked flag.
            profileCache.setBlocked(memberId, false)
        }.unwrap()
}
