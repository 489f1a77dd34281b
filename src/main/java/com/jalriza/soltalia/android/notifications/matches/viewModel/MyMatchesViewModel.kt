/*
 * Keeps the user's matches on screen by mirroring the local match table into an in-memory set and
 * exposing them as visual items through state flows. At construction it subscribes to the table's
 * flow and starts a reload that refetches everything paged in so far as one first page. The
 * loading and loaded flags together decide when the empty state may appear. Deletions go through
 * the repository, and only on success log an analytics click and drop the item locally.
 */
package com.jalriza.soltalia.android.notifications.matches.viewModel

import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.notifications.matches.data.MatchInteractionsRepository
import com.jalriza.soltalia.android.notifications.model.network.response.MyInteraction
import com.jalriza.soltalia.android.notifications.myinteraction.core.ui.MyInteractionType
import com.talvilio.android.analytics.model.AnalyticsEngine
import com.talvilio.android.analytics.model.popupclick.OverlayRef
import events.UiEvent
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.data.profile.Gender
import interactions.MyInteractionVisualMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import navigation.NavigationDispatcher

class MyMatchesViewModel(
    val repository: MatchInteractionsRepository,
    private val interactionMapper: MyInteractionVisualMapper,
    val preferences: NavigationDispatcher,
    private val analytics: AnalyticsEngine,
) : ViewModel<MyMatchesViewModel.Event>() {

    /**
     * Working copy rebuilt on every table emission and trimmed by deletions; matchesState only
     * ever receives list snapshots of it.
     */
    private val interactions = mutableSetOf<MyInteraction>()
    private val matchesState = MutableStateFlow<List<MyInteraction>>(emptyList())
    val matches = matchesState.map {
        it.map { myInteraction ->
            interactionMapper.toVisual(
                myInteraction = myInteraction,
                myInteractionType = MyInteractionType.MATCH,
                deletable = true
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _loading = MutableStateFlow(true)
    val loadingFlow: StateFlow<Boolean> = _loading

    private val loaded = MutableStateFlow(false)

    /**
     * True only once the initial reload has finished and no items remain, so the empty view cannot
     * show while the first fetch is still pending.
     */
    val emptyVisibility = combine(matches, _loading, loaded) { it, loading, loaded ->
        it.isEmpty() && !loading && loaded
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    var page = 0

    val busy = MutableStateFlow(false)

    init {
        repository.interactionDao.getMatches()
            .onEach { list ->
                interactions.clear()
                interactions.addAll(
                    list.map {
                        MyInteraction(
                            userId = it.userId,
                            username = it.username,
                            profilePhoto = it.profilePhoto,
                            fullLocation = it.fullLocation,
                            gender = Gender.fromId(it.genderId),
                            age = it.age,
                            partnerAge = it.userPartnerAge,
                            timeAgo = it.timeAgo,
                            isNew = it.isNew,
                        )
                    }
                )
                // An empty emission before the reload completes is skipped, keeping the spinner
                // up; after loaded is set, empty lists are published too.
                if (list.isNotEmpty() || loaded.value) {
                    matchesState.value = interactions.toList()
                    _loading.value = false
                }
            }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            _loading.value = true
            loaded.value = false
            // Reload everything fetched so far as a single first page.
            val pageNumber = repository.page - 1
            // Example: with repository.page at 4, pageNumber is 3 and pageSize becomes 150, so one
            // request covers the three pages already seen; a page of 2 or less gives 50.
            repository.pageSize = 50 * if (pageNumber < 1) 1 else pageNumber
            repository.totalCount = 0
            repository.page = 1
            repository.fetchInteractions(false)
            // Cleared here as well, because an empty table never reaches the branch in the
            // collector that clears it.
            _loading.value = false
            loaded.value = true
        }
    }

    fun deleteMatchAtPosition(pos: Int) {
        val removeList = matchesState.value
        // Out-of-range positions are ignored.
        val match = removeList.getOrNull(pos) ?: return
        viewModelScope.launch {
            if (repository.deleteInteraction(match)) {
                analytics.logOverlayClick(
                    ref = OverlayRef.REMOVE_MATCH,
                    relatedUserId = match.userId,
                    positive = true
                )
                // Updated right away rather than waiting for the table to emit again.
                interactions.remove(match)
                matchesState.value = interactions.toList()
            }
        }
    }

    /**
     * Nothing is read from the result here; new items reach the list only through the table
     * subscription started in init.
     */
    fun loadMoreMatches() {
        viewModelScope.launch {
            repository.fetchInteractions(true)
        }
    }

    sealed class Event : UiEvent() {
        object Idle : Event()
    }
}
