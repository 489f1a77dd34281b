/*
 * Serves the blocked-member screen. It loads members from the repository, maps each through the
 * mapper into a row model and publishes the list and a loading flag as state flows. Unblocking
 * calls the repository and then reloads the whole list, and navigation actions from the screen are
 * forwarded to the dispatcher.
 */
package com.jalriza.soltalia.android.block.viewModel

import androidx.lifecycle.viewModelScope

import com.jalriza.soltalia.android.block.data.BlockRepository
import com.jalriza.soltalia.android.block.model.ui.BlockUiModel
import com.jalriza.soltalia.android.block.model.ui.BlockedMemberVisual

import soltalia.android.architecture.jetpack.viewmodel.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import navigation.NavigationDispatcher
import soltalia.android.ui.navigation.NavigationAction

class BlockListViewModel(
    private val repository: BlockRepository,
    private val mapper: BlockUiModel,
    private val dispatcher: NavigationDispatcher
) : ViewModel<Any>() {

    private val _blockedMembers: MutableStateFlow<List<BlockedMemberVisual>> = MutableStateFlow(emptyList())
    val blockedMembers: StateFlow<List<BlockedMemberVisual>> = _blockedMembers

    private val _loadingState = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _loadingState

    /**
     * True only after loading finishes with no members. At start, loading is true, so this is
     * false; a load that returns zero members turns it true. Eagerly computes it from creation.
     */
    val emptyViewVisibility: StateFlow<Boolean> = blockedMembers.combine(isLoading) { blockedMember, isLoading ->
        blockedMember.isEmpty() && !isLoading
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        // The screen's navigation actions (opening a profile) go on to the app's navigation bus.
        actionFlow.filterIsInstance<NavigationAction>().onEach(dispatcher::navigate).launchIn(viewModelScope)
        viewModelScope.launch {
            _loadingState.value = true
            reloadBlockedMembers()
            _loadingState.value = false
        }
    }

    /**
     * Replaces the list with a freshly mapped one, so each reload emits exactly one new list.
     */
    private suspend fun reloadBlockedMembers() {
        _blockedMembers.value = repository.getBlockedMembers().map {
            mapper.toBlockedMemberVisual(it)
        }
    }

    fun unblockMember(memberId: Int) {
        viewModelScope.launch {
            // The reload waits for the unblock call to return, so the list matches the repository.
            // The loading flag is left alone, so an emptied list shows the empty screen at once.
            repository.unblockMember(memberId)
            reloadBlockedMembers()
        }
    }
}
