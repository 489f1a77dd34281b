package soltalia.android.ui.photoGallery

import androidx.lifecycle.viewModelScope
import soltalia.android.architecture.jetpack.viewmodel.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import navigation.NavigationDispatcher

class TaldeLiaPhotoGalleryViewModel constructor(@JvmField val navigationDispatcher: NavigationDispatcher) : ViewModel<Any>() {

    /**
     * List of Speed Match photos shown on the screen
     */
    private val mutableItems = MutableStateFlow(emptyList<Any>())
    /**
     * The mutable flow itself is exposed, so callers can also write to it.
     */
    @JvmField val items = mutableItems

    private val mutableSize = MutableStateFlow(0)
    @JvmField val size = mutableSize

    /**
     * Indicates whether there are multiple photos in the list of available photos of Speed Match
     */
    @JvmField val hasMultiplePhotos = items.map { it.size > 1 }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
}
