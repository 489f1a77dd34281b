/*
 * Holds the state behind a slider over the user's own photos. setPhotoVisuals loads the list and
 * onPageSelected moves the page index. The two are combined into the photo at the current
 * position, and that photo is written into selectedItem. selectedItem is then mapped to the state
 * of the slider's action buttons. Every derived flow uses stateIn with eager sharing in
 * viewModelScope, so each one starts computing when the view model is created and keeps a value
 * even with no subscribers.
 */
package com.jalriza.soltalia.android.photos.viewModel

import com.jalriza.soltalia.android.photos.model.ui.toPhotoGalleryVisuals
import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.photos.model.ui.MyPhotosPlaceholder
import com.jalriza.soltalia.android.photos.model.ui.MyPhotosSliderButtonsState
import com.jalriza.soltalia.android.photos.model.ui.PhotoVisual
import com.jalriza.soltalia.android.photos.model.ui.photoSlider.PhotoSliderPlaceholder
import com.openrelationship.main.R
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import soltalia.android.ui.extensions.safeCancel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import action.ActionDispatcher

class MyPhotosSliderViewModel(
    private val resourceProvider: MyPhotosPlaceholder,
    val photoRepository: ActionDispatcher,
    private val photoSliderHelper: PhotoSliderPlaceholder,
) : ViewModel<Any>() {

    /**
     * Debounces page changes: each call cancels the pending job, so during a quick swipe across
     * pages only the last index reaches currentPosition, 100 ms later.
     */
    fun onPageSelected(pageIndex: Int) {
        pageJob?.safeCancel()
        pageJob = viewModelScope.launch {
            delay(100)
            currentPosition.value = pageIndex
            selectedItem.value = currentItem.value
        }
    }

    fun setPhotoVisuals(
        startFromPosition: Int,
        photoVisuals: List<PhotoVisual>
    ) {
        if (this.photoVisuals.value.isEmpty()) {
            // Take the start position only while no visuals are loaded yet.
            this.currentPosition.value = startFromPosition
        }
        // Later calls keep the current page even if the new list is shorter; currentItem then
        // falls back to a blank PhotoVisual.
        this.photoVisuals.value = photoVisuals
        isEmpty.value = photoVisuals.isEmpty()
    }

    private val photoVisuals = MutableStateFlow<List<PhotoVisual>>(emptyList())

    val visuals = photoVisuals.map { list -> list.toPhotoGalleryVisuals() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val currentPosition = MutableStateFlow(0)
    private val positionState: StateFlow<Int> = currentPosition
    private var pageJob: Job? = null

    private val isEmpty = MutableStateFlow(false)
    val isEmptyState: StateFlow<Boolean> = isEmpty

    /**
     * Empty lists are dropped before the combine, so clearing the visuals leaves the last picked
     * item in place rather than resetting it.
     */
    private val currentItem = photoVisuals
        .filterNot { it.isEmpty() }
        .combine(positionState) { items, position ->
            if (position >= 0 && position < items.size) {
                items[position]
            } else {
                // An out-of-range position, for example 3 with two items, gives a blank
                // PhotoVisual instead of throwing.
                PhotoVisual()
            }
        }
        .onEach {
            selectedItem.value = it
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, PhotoVisual())

    val selectedItem = MutableStateFlow<PhotoVisual?>(null)

    val photoActions = selectedItem
        .filterNotNull()
        .map { photoVisual ->
            val primaryLabelResId = if (photoVisual.primary) {
                R.string.photos_primary_photo
            } else {
                R.string.photos_make_primary
            }

            // A public photo that is neither primary nor pending gets an enabled, visible action
            // and may move to private. A private photo that is neither pending nor explicit may
            // only move to public.
            val isPublic = !photoVisual.isPrivate
            val isActionEnabled = isPublic && !photoVisual.primary
            val isActionVisible = isPublic && !photoVisual.pending
            val canMoveToPrivate = isPublic && !photoVisual.primary && !photoVisual.pending
            val canMoveToPublic = photoVisual.isPrivate && !photoVisual.pending && !photoVisual.explicit

            MyPhotosSliderButtonsState(
                primaryLabelResId,
                isActionEnabled,
                isActionVisible,
                canMoveToPrivate,
                canMoveToPublic
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, MyPhotosSliderButtonsState())

    val isBusy = MutableStateFlow(false)

}
