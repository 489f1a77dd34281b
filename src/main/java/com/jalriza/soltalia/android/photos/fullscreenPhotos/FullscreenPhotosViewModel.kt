/*
 * Holds the gallery photos and pager position as state flows for the screen. requestPrivatePhotos
 * asks the repository about the member at selectedIndex, then changes only the private placeholder
 * entries in the list.
 */
package com.jalriza.soltalia.android.photos.fullscreenPhotos

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.photos.data.PrivatePhotosManagementRepository
import soltalia.android.ui.photoGallery.PhotoGalleryVisual
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FullscreenPhotosViewModel(
    private val privatePhotosManagementRepository: PrivatePhotosManagementRepository,
) : ViewModel() {
    /**
     * Same instance as the constructor parameter, under a shorter name.
     */
    private val repository = privatePhotosManagementRepository

    // The member whose photos are shown, the photos and the pager position, set from the
    // navigation arguments.
    var selectedIndex: Int = 0
    val photos = MutableStateFlow<List<PhotoGalleryVisual>>(emptyList())
    val currentPosition = MutableStateFlow(0)

    fun requestPrivatePhotos() {
        // The update below runs only after the repository call returns. If that call throws, the
        // photo list stays as it was.
        viewModelScope.launch {
            repository.requestPrivatePhotos(selectedIndex)
            photos.update { currentState ->
                currentState.map { photoData ->
                    if (photoData.isPrivatePlaceholder) {
                        // Only placeholders get a new copy with a new url. For example, [public,
                        // placeholder] becomes [the same public instance, an updated copy of the
                        // placeholder].
                        photoData.copy(url = "")
                    } else {
                        photoData
                    }
                }
            }
        }
    }

}
