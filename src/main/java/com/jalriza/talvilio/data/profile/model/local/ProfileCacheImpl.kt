/*
 * Search results are held in one list that grows with each saved page until it is cleared. The
 * update methods find items by userId and change them in place, so any caller holding an item, or
 * the list from getCachedProfiles, sees the change.
 */
package com.jalriza.talvilio.data.profile.model.local

import android.app.Application
import com.jalriza.talvilio.data.profile.model.SearchResultsItem
import soltalia.android.ui.data.profile.MatchStatus

/**
 * The profiles of the current search, page after page, kept in memory by the one instance that
 * profileDataModule provides. Likes and match status changes made elsewhere are written into the
 * cached items, and a blocked member leaves the results.
 */
class ProfileCacheImpl(application: Application) : ProfileCache {

    /**
     * Insertion order is page order. The same userId can appear more than once if two pages both
     * hold it, and the updates below touch every copy.
     */
    private val profiles = ArrayList<SearchResultsItem>()

    override fun clearProfiles() {
        profiles.clear()
    }

    override fun hasCachedProfiles(): Boolean = profiles.isNotEmpty()

    override fun saveSearchResults(resultsItems: List<SearchResultsItem>) {
        // The new page is appended without any duplicate check. A new search starts from an empty
        // cache only after clearProfiles has run.
        profiles.addAll(resultsItems)
    }

    override fun setLiked(id_profile: Int, enabled: Boolean) {
        // filter copies the matches into a new list, but the items themselves are shared, so
        // setting isFavorite changes the cached items. An unknown id changes nothing.
        profiles.filter { it.userId == id_profile }.forEach { it.isFavorite = enabled }
    }

    override fun setBlocked(id_profile: Int, enabled: Boolean) {
        if (enabled) {
            // Unblocking (enabled false) does nothing, so a removed profile comes back only with a
            // later saved page.
            profiles.removeAll { it.userId == id_profile }
        }
    }

    override fun setMatchStatus(id_profile: Int, status: MatchStatus) {
        profiles.filter { it.userId == id_profile }.forEach { it.matchStatus = status }
    }

    /**
     * This is the live list, not a copy, so later saves, clears and removals show through it.
     */
    override fun getCachedProfiles(): ArrayList<*> = profiles
}
