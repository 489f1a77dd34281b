/*
 * Holds an in-memory queue of profiles to show, a history of swipes for undo, and the ids passed
 * to removeProfile. saveProfiles replaces the queue, keeps the profile already on top first, and
 * preloads photos through Coil. getNextProfile moves the head into the swipe history, and
 * getCurrentProfile moves the newest history entry back to the head. Other methods change the
 * queue list in place, so only saveProfiles assigns a new value to the flow.
 */
package com.jalriza.soltalia.android.taldelia.model.local

import android.content.Context

import coil.Coil
import coil.request.ImageRequest

import com.jalriza.soltalia.android.taldelia.model.network.response.TaldeLiaProfile

import soltalia.android.architecture.extensions.ensureHttps

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class TaldeLiaInMemoryDataSource(private val context: Context) : TaldeLiaLocalDataSource {

    /**
     * In-place changes keep the same list reference, so collectors see a new value only when
     * saveProfiles assigns a list.
     */
    private val profileFlow = MutableStateFlow<MutableList<TaldeLiaProfile>>(mutableListOf())
    override fun getProfilesFlow(): MutableStateFlow<MutableList<TaldeLiaProfile>> = profileFlow

    override fun getCurrentProfile(): TaldeLiaProfile? {
        // Undo: the newest swipe is popped and its profile is put back at the head. With no
        // history this returns null and changes nothing.
        val lastElement = swipeHistory.removeLastOrNull()
        val profile = lastElement?.profile
        profile?.let { profileFlow.value.add(0, it) }
        return profile
    }

    private val swipeHistory = mutableListOf<UserTaldeLiaSwipeCache>()
    private val cacheLimit = 50
    private val excludedIds = mutableListOf<Int>()

    override fun getProfiles(): List<TaldeLiaProfile> {
        return profileFlow.value
    }

    override suspend fun saveProfiles(profiles: List<TaldeLiaProfile>) {
        val newProfiles = profiles.toMutableList()

        if (profileFlow.value == newProfiles) {
            return
        }
        // These compare whole profiles, not ids. For example, current [A, B] and new [C, A, D]
        // give [A, C, D], so the profile already shown stays on top.
        val topId = profileFlow.value.firstOrNull()
        val newTopId = newProfiles.firstOrNull()
        if (topId != newTopId) {
            // Put the profile that is currently on top back at the front of the new list
            val id = topId?.userId
            // A match is moved from its place in the new list to the front, so the profile
            // appears once; distinct() below prevents loading any photos twice.
            val newTopProfile = newProfiles.firstOrNull { it.userId == id }
            if (newTopProfile != null) {
                newProfiles.remove(newTopProfile)
                newProfiles.add(0, newTopProfile)
            }
        }
        profileFlow.value = newProfiles

        // The first profile's photos are preloaded before this returns; all profiles are then
        // loaded concurrently on Dispatchers.Default in a scope not tied to this object.
        val firstProfile = newProfiles.first()
        cacheTaldeLiaPhotos(firstProfile)

        CoroutineScope(Dispatchers.Default).launch {
            newProfiles.distinct().forEach { taldeLiaProfile ->
                launch {
                    cacheTaldeLiaPhotos(taldeLiaProfile)
                }
            }
        }
    }

    override fun refresh() {

    }

    override fun getSeenProfileIds(): Set<Int> {
        // Only the 50 most recent ids are reported. The list itself keeps every id, and repeated
        // ids collapse into one entry in the set.
        val ids = excludedIds.takeLast(cacheLimit).toSet()
        return ids
    }

    override fun getNextProfile(isSwipeYes: Boolean): TaldeLiaProfile? {
        val currentList = profileFlow.value

        // An empty queue returns null without adding anything to the history.
        if (currentList.isNotEmpty()) {
            val nextProfile = currentList.removeFirst()
            val newCache = UserTaldeLiaSwipeCache(isSwipeYes = isSwipeYes, profile = nextProfile)
            swipeHistory.add(newCache)
        }

        val nextProfile = profileFlow.value.firstOrNull()

        return nextProfile
    }

    override fun removeProfile(userId: Int) {
        excludedIds.add(userId)
    }

    override fun getProfileCount(): Int {
        return swipeHistory.size
    }

    override fun getState(): UserTaldeLiaSwipeCache? {
        if (swipeHistory.isEmpty()) return null
        // Takes the oldest entry, whereas getCurrentProfile takes the newest.
        return swipeHistory.removeAt(0)
    }

    override fun setCurrentIndex(userId: Int) {
        val currentProfile = profileFlow.value.find { it.userId == userId }
        currentProfile?.let {
            // Drops that profile from the queue; an unknown userId leaves the queue unchanged.
            profileFlow.value.remove(it)
        }
    }

    override fun hasMoreProfiles(): Boolean {
        return swipeHistory.isEmpty()
    }

    private suspend fun cacheTaldeLiaPhotos(profile: TaldeLiaProfile) {
        val imageLoader = Coil.imageLoader(context)

        // Filter and take only the first 9 photos
        val filteredPhotos = profile.photos
            .filter { photo ->
                if (photo.isPrivate) {
                    profile.isZensaZaDisplay
                } else true
            }
            .take(9)

        // execute suspends until each request finishes, so one profile's photos load one after
        // another.
        filteredPhotos.forEach { photo ->
            val request = ImageRequest.Builder(context)
                .data(photo.url.ensureHttps())
                .build()

            imageLoader.execute(request)
        }
    }

    override fun clear() {
        // Empties only the queue; the swipe history and removed ids are kept.
        profileFlow.value.clear()
    }
}
