/*
 * Wraps the member-profile API and mirrors its results into local stores. getProfile writes each
 * response into profileCache and returns the cached profile, marked as blocked or deleted.
 * Neighbours reads two other profiles from that same cache, so it reflects whichever getProfile
 * call ran last. The favourite and match calls update ProfileCache only after the API call
 * returns, and errors come back as false or null instead of being thrown.
 */
package com.jalriza.soltalia.android.memberProfile.data

import com.jalriza.talvilio.data.profile.model.local.ProfileCache
import com.jalriza.soltalia.android.taldelia.model.local.TaldeLiaLocalDataSource
import profile.MemberProfileDataSource
import memberprofile.MemberProfileApi
import soltalia.android.architecture.extensions.fold
import soltalia.android.architecture.extensions.getOrNullValue
import soltalia.android.ui.data.profile.MatchStatus
import soltalia.android.ui.data.profile.Profile
import retrofit2.HttpException

class MemberProfileRepository(
    val api: MemberProfileApi,
    val profileLocalSource: ProfileCache,
    val profileCache: MemberProfileDataSource,
    val taldeLiaLocalSource: TaldeLiaLocalDataSource,
) {

    /** The members before and after the one loaded last, when it was loaded with its neighbours. */
    val neighbours = Neighbours()

    inner class Neighbours {
        // previous() reads tertiaryProfile and next() reads secondaryProfile, so the mapping is
        // not in declaration order.
        fun previous(): Profile? = profileCache.tertiaryProfile
        fun next(): Profile? = profileCache.secondaryProfile
    }

    suspend fun getProfile(username: String, withNeighbours: Boolean): Profile? {
        return runCatching {
            // showNextPrev is sent as 1 or 0 rather than as a boolean.
            api.getProfile(username = username, showNextPrev = if (withNeighbours) 1 else 0).also {
                profileCache.update(it.response)
            }.let {
                // The result is the cache's profile after the update, not the raw response object.
                profileCache.profile.apply {
                    // When the response is null, the blocked and deleted flags are left as the
                    // cache already had them.
                    it.response?.let { response ->
                        isBlocked = response.profileBlocked == true
                        // Deleted only when both fields are null: profile null with profileBlocked
                        // false gives neither blocked nor deleted.
                        isDeleted = response.profile == null && response.profileBlocked == null
                    }
                }
            }
        }.getOrNullValue()
    }

    suspend fun addFavorite(userId: Int): Boolean {
        return runCatching {
            api.addFavorite(userId)
            // The liked flag is stored only after the API call returns without throwing.
            profileLocalSource.setLiked(userId, true)
            true
        }.fold(
            onFailure = { false }
        )
    }

    suspend fun removeFavorite(userId: Int): Boolean {
        return runCatching {
            api.removeFavorite(userId)
            profileLocalSource.setLiked(userId, false)
            true
        }.fold(
            onFailure = { false }
        )
    }

    suspend fun matchMember(userId: Int, matchStatus: MatchStatus): MatchStatus? {
        return runCatching {
            api.addFriend(userId).matchStatus.let {
                    // Example: the server answers REQUEST_SENT while the caller's status was
                    // UNFRIENDED_BY_USER, so FRIENDS_BY_USER is returned instead.
                    if (it == MatchStatus.REQUEST_SENT && matchStatus == MatchStatus.UNFRIENDED_BY_USER) {
                        MatchStatus.FRIENDS_BY_USER
                    } else {
                        it
                    }
            }.also {
                // The current index moves to this user only for a sent request or a friendship.
                if (it == MatchStatus.REQUEST_SENT || it == MatchStatus.FRIENDS_BY_USER) {
                    taldeLiaLocalSource.setCurrentIndex(userId)
                }

            }
        }.fold(
            onFailure = { throwable ->
                when (throwable) {
                    is HttpException -> {
                        when (throwable.code()) {
                            // A 409 response becomes REJECTED_BY_USER; other HTTP codes and
                            // non-HTTP errors give null.
                            409 -> {
                                MatchStatus.REJECTED_BY_USER
                            }
                            else -> null
                        }
                    }
                    else -> null
                }
            }
        ).also {
            // The 409 case is also stored locally, because this runs after the failure mapping.
            if (it != null) {
                profileLocalSource.setMatchStatus(userId, it)
            }
        }
    }

    suspend fun visitMember(userId: String): Unit? {
        return runCatching {
            api.recordVisit(userId)
        }.getOrNullValue()
    }

}
