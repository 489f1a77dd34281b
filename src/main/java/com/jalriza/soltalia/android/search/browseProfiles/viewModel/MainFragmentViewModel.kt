/*
 * Keeps the member profiles shown by a browse screen, along with loading, paging and empty-result
 * flags, as state flows. toggleSearch fills a shared insertion-ordered set either from profiles
 * cached in the analytics session store or from a first repository search. loadMore appends
 * further pages to that set. resetSearch clears repository state and the cached profiles, then
 * calls toggleSearch. Because the set is changed in place, the public members flow only emits when
 * it is given a fresh list copy of the set.
 */
package com.jalriza.soltalia.android.search.browseProfiles.viewModel

import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.search.browseProfiles.data.BrowseProfilesRepository
import com.jalriza.soltalia.android.search.browseProfiles.data.ErrorState
import com.jalriza.soltalia.android.search.browseProfiles.module.ui.BrowseMemberMapper
import com.jalriza.soltalia.android.search.browseProfiles.module.ui.MemberViewOption
import com.jalriza.soltalia.android.search.browseProfiles.module.ui.MemberVisual as MemberItem
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.shared.remoteconfig.domain.RemoteConfig
import com.openrelationship.main.R
import soltalia.android.architecture.helpers.PreferencesHelper
import soltalia.android.architecture.helpers.PreferencesHelper.MembersViewOption
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.displayBehaviour.DisplayBehaviourType
import soltalia.android.ui.extensions.ListLoads
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.ApiResult
import configkeys.DefaultMembersViewOptionKey
import behaviour.ChatMatchEventListener as GarvaNixEventListener
import navigation.NavigationDispatcher
import analytics.Analytics

class MainFragmentViewModel(
    val repository: BrowseProfilesRepository,
    private val searchSession: Analytics,
    private val memberMapper: BrowseMemberMapper,
    val navigation: NavigationDispatcher,
    val preferences: PreferencesHelper,
    private val displayBehaviour: GarvaNixEventListener,
    val analyticsEngine: AnalyticsEngine,
    config: RemoteConfig
) :
    ViewModel<Any>() {
    /**
     * A linked set keeps results in arrival order and drops a member already loaded on an earlier
     * page. Mutating it in place emits nothing, so members is updated after each change.
     */
    private val selectedMembers = MutableStateFlow(linkedSetOf<MemberItem>())
    private val members = MutableStateFlow<List<MemberItem>>(emptyList())

    private val isLoading = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = isLoading

    private val noResults = MutableStateFlow(false)
    private val hasMore = MutableStateFlow(true)
    val hasMoreFlow: StateFlow<Boolean> = hasMore

    private val isSearching = MutableStateFlow(true)
    val membersFlow: StateFlow<List<MemberItem>> = members


    /**
     * Read once at construction and only consulted when the stored preference is NONE.
     */
    private val remoteConfigViewOption = config.getString(DefaultMembersViewOptionKey) as String
    val viewOption =
        MutableStateFlow(when (preferences.selectedMembersViewOption) {
            // Only the exact value "LIST" selects list view; any other remote value falls back to
            // grid view.
            MembersViewOption.NONE -> if (remoteConfigViewOption == "LIST") MemberViewOption.LIST_VIEW else MemberViewOption.GRID_VIEW
            MembersViewOption.LIST -> MemberViewOption.LIST_VIEW
            MembersViewOption.GRID -> MemberViewOption.GRID_VIEW
        })

    val viewOptionState = viewOption

    /**
     * The name is blanked whenever the last search found nothing, so a username "abc" with
     * noResults true yields "".
     */
    val userName =
        repository.username.combine(noResults) { username, noResults -> if (username.isEmpty() || noResults) "" else username }
            .stateIn(viewModelScope, started = SharingStarted.Eagerly, initialValue = "")

    val isCurrentUserAdmin = MutableStateFlow(false)


    private val isLoadingMore = MutableStateFlow(false)
    val isLoadingMoreFlow: StateFlow<Boolean> = isLoadingMore

    private val loads = ListLoads(viewModelScope)


    init {
        // Maps each layout to the icon of the opposite layout: list view shows the grid icon and
        // grid view shows the list icon.
        viewOption.map {
            if (it == MemberViewOption.LIST_VIEW) {
                R.drawable.ic_brows_members_grid_view
            } else {
                R.drawable.ic_brows_members_list_view
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            R.drawable.ic_brows_members_list_view
        )
    }

    fun toggleSearch() {
        // The cached path makes no repository call and leaves the pager untouched.
        if (searchSession.store.hasCachedProfiles()) {
            isSearching.value = false
            // Cleared in place so the cached profiles replace, rather than extend, the previous
            // results.
            selectedMembers.value.clear()
            // Cache entries that are not SearchResultsItem are skipped.
            val iterms = searchSession.store.cachedProfiles.filterIsInstance<com.jalriza.talvilio.data.profile.model.SearchResultsItem>().map { member ->
                memberMapper.toMemberItem(member)
            }
            selectedMembers.value.addAll(iterms)
            members.update { selectedMembers.value.toList() }
            noResults.value = selectedMembers.value.isEmpty()
            // Cached results are treated as complete, so paging is reported as finished.
            hasMore.value = false
            isLoading.value = false
        } else {
            // A new set instance is assigned here, unlike the in-place clear used on the cached
            // path.
            selectedMembers.value = linkedSetOf()
            isSearching.value = true
            // Restarts paging so that search() fetches from the first page.
            repository.pager.reset()

            viewModelScope.launch {
                isLoading.value = true
                when (val result = repository.search()) {
                    is ApiResult.Success -> {
                        isSearching.value = false
                        result.data?.let { items ->
                            selectedMembers.value.addAll(items.map { memberMapper.toMemberItem(it) })
                        }
                        noResults.value = selectedMembers.value.isEmpty()
                        displayBehaviour.trigger(DisplayBehaviourType.BROWSING_MEMBERS)
                    }

                    is ApiResult.Error -> {
                        // The error message is matched against each ErrorState value, and an
                        // unrecognised message counts as API_ERROR.
                        val errorState = ErrorState.values().find { state ->
                            state.value == result.message
                        } ?: ErrorState.API_ERROR
                        when (errorState) {
                            ErrorState.EMPTY_RESULTS -> {
                                noResults.value = true
                            }

                            ErrorState.API_ERROR -> {
                                // An API error only reports no results when nothing is loaded, so
                                // results already present do not produce an empty-state flag.
                                if (selectedMembers.value.isEmpty()) {
                                    noResults.value = true
                                }
                            }

                            else -> Unit
                        }
                        // Every error kind ends with an empty set, so members then emits an empty
                        // list.
                        selectedMembers.value.clear()
                    }
                }
                members.update { selectedMembers.value.toList() }
                // Set to false even after a successful first search. loadMore does not read this
                // flag and asks the pager instead.
                hasMore.value = false
                isLoading.value = false
            }
        }
    }


    fun loadMore() {
        loads.launch {
            // The pager alone decides whether another page exists.
            if (repository.pager.isLastPage()) return@launch
            isLoadingMore.value = true
            // Errors leave the loaded list and flags unchanged apart from the loading indicator.
            when (val result = repository.search()) {
                is ApiResult.Success -> {
                    result.data?.let { items ->
                        selectedMembers.value.addAll(items.map { memberMapper.toMemberItem(it) })
                        members.update { selectedMembers.value.toList() }
                    }
                    displayBehaviour.trigger(DisplayBehaviourType.BROWSING_MEMBERS)
                }

                else -> Unit
            }
            isLoadingMore.value = false
        }
    }


    /**
     * The flag picks between clearing the username and a plain repository reset. Both branches
     * then reset the flags and drop the session's cached profiles, so toggleSearch does not reuse
     * them.
     */
    fun resetSearch(isClearUsername: Boolean = false) {
        viewModelScope.launch {
            if (isClearUsername) {
                repository.clearUsername()
            } else {
                repository.resetSearch()
            }
            noResults.value = false
            hasMore.value = true
            searchSession.store.clearProfiles()
            toggleSearch()
        }
    }

}
