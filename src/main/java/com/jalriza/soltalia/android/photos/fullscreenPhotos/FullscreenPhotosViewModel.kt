package com.jalriza.soltalia.android.photos.fullscreenPhotos

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalriza.soltalia.android.photos.data.PrivatePhotosManagementRepository
import soltalia.android.ui.photoGallery.PhotoGalleryVisual
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FullscreenPhotosViewModel(
    private val repository: PrivatePhotosManagementRepository,
    private val selectedIndex: Int,
    private val photos: MutableStateFlow<List<PhotoGalleryVisual>>
) : ViewModel() {

    /**
     * Runs in viewModelScope, so it is cancelled when the view model is cleared.
     */
    fun requestPrivatePhotos() {
        viewModelScope.launch {
            repository.requestPrivatePhotos(selectedIndex)
            // Only private placeholders lose their image URL after the request; other photos keep
            // their state. The list is replaced, so collectors of the flow see the change.
            photos.update { currentState ->
                currentState.map { photoData ->
                    if (photoData.isPrivatePlaceholder) {
                        photoData.copy(imageUrl = null)
                    } else {
                        photoData
                    }
                }
            }
        }
    }

}
