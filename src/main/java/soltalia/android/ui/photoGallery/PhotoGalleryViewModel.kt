/*
 * Holds the photo list and the current position in private mutable flows, and derives read-only
 * display state from them. isPlaceholder and the indicator text ignore empty lists, so they keep
 * their initial values (true and "") until photos arrive. Every derived flow starts eagerly in
 * viewModelScope.
 */
package soltalia.android.ui.photoGallery

import androidx.lifecycle.viewModelScope
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class PhotoGalleryViewModel : ViewModel<Any>() {
    private val _photos = MutableStateFlow<List<PhotoGalleryVisual>>(emptyList())
    private val _currentPosition = MutableStateFlow(0)

    val photos: StateFlow<List<PhotoGalleryVisual>>
        get() = _photos

    val currentPosition: StateFlow<Int>
        get() = _currentPosition
    /**
     * A position outside the list gives null, which maps to false.
     */
    val isPlaceholder: StateFlow<Boolean> =
        combine(_photos.filter { it.isNotEmpty() }, _currentPosition) { photos, position ->
            photos.getOrNull(position)
        }.map { visual ->
            visual?.isPrivatePlaceholder == true
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = true
        )
    /**
     * For example, position 0 with 3 photos gives "1/3".
     */
    val currentPhotoPositionIndicatorText: StateFlow<String> =
        combine(_photos.filter { it.isNotEmpty() }, _currentPosition) { photos, position ->
            "${position + 1}/${photos.size}"
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ""
        )
    /**
     * This flow is not filtered, so an empty list emits false.
     */
    val hasMultipleImages: StateFlow<Boolean> = _photos.map {
        it.size > 1
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    public override fun onCleared() {
        super.onCleared()
    }
}
