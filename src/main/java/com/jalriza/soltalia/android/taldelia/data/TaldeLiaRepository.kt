/*
 * Sends the user's stored swipe answers to the server and refills the local profile store from it.
 * Each answer is read from the local data source and removed there before it is sent, either as a
 * match, whose returned status goes into the profile cache, or as an unmatch. Fetching sends the
 * ids of profiles already seen.
 */
package com.jalriza.soltalia.android.taldelia.data

import com.jalriza.talvilio.data.profile.model.local.ProfileCache
import com.jalriza.soltalia.android.taldelia.model.local.TaldeLiaLocalDataSource
import com.jalriza.soltalia.android.taldelia.model.local.UserTaldeLiaSwipeCache
import com.talvilio.android.analytics.data.FirstUseTracker
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfig
import com.talvilio.data.user.data.UserDataRepository
import soltalia.android.architecture.extensions.fold
import soltalia.android.ui.data.profile.MatchStatus
import kotlinx.coroutines.delay
import api.SpeedMatchApi as TaldeLiaApi

class TaldeLiaRepository(
    private val api: TaldeLiaApi,
    val localDataSource: TaldeLiaLocalDataSource,
    private val matchStatusStore: ProfileCache,
    private val userDataRepository: UserDataRepository,
    config: RemoteConfig,
    val analyticsTracker: FirstUseTracker
) {
    /**
     * Read once at construction, so later config changes are not seen here.
     */
    private val profileLimit = config.getInt(TaldeLiaRewindCountConfig.INSTANCE)
    val profilesFlow = localDataSource.getProfilesFlow()

    suspend fun sendUnMatchRequest(state: UserTaldeLiaSwipeCache) {
        runCatching { api.unmatch(profileId = state.profile.userId) }
            .fold {}
    }

    suspend fun sendMatchRequest(state: UserTaldeLiaSwipeCache) {
        // runCatching catches any failure, and the fold lambda then gives NO_RELATION. A response
        // with no status also gives NO_RELATION, so the cache write below happens in every case.
        val newStatus = runCatching {
            val response = api.sendMatch(profileId = state.profile.userId)
            response?.response?.friendRequest?.status ?: MatchStatus.NO_RELATION
        }.fold { MatchStatus.NO_RELATION }
        matchStatusStore.setMatchStatus(state.profile.userId, newStatus)
    }

    suspend fun sendResponseForPreviousProfile(isValidate: Boolean) =
        runCatching {
            // a rewind answers every cached profile, otherwise only one is answered
            if (localDataSource.hasMoreProfiles() || (!isValidate && localDataSource.getProfileCount() != profileLimit)) return@runCatching
            // The count is taken once, so removals inside the loop do not lower it. With
            // isValidate and 3 cached profiles, 3 answers go out. Without isValidate and a limit
            // of 3, 3 cached profiles send one answer and 2 send none.
            val iterations = if (isValidate) {
                localDataSource.getProfileCount()
            } else {
                1
            }
            repeat(iterations) {
                // A null state sends nothing, but the delay still runs.
                localDataSource.getState()?.let {
                    localDataSource.removeProfile(it.profile.userId)
                    if (it.isSwipeYes) {
                        sendMatchRequest(it)
                    } else {
                        sendUnMatchRequest(it)
                    }
                }
                delay(50)
            }
        }.fold {}

    suspend fun fetchProfilesAndLoadLocally(): Result<Boolean> =
        runCatching {
            val seenProfiles = localDataSource.getSeenProfileIds()
            val response = api.fetchProfiles(seenProfiles)
            // A null response or an empty list returns false without changing the local store. A
            // thrown exception becomes a failed Result.
            val model = response?.response?.friendsSuggestions?.taldeLiaProfiles ?: return@runCatching false
            if (model.isEmpty()) return@runCatching false
            val newUserProfile = userDataRepository.state.value
            localDataSource.refresh()
            localDataSource.saveProfiles(model)
            model.isNotEmpty()
        }
}
