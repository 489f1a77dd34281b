package action

import com.jalriza.soltalia.android.photos.navigation.PhotosAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

/** The receiving side of the photos action bus, with the state the last actions left. */
interface ActionSource {
    /** Every dispatched action, in order. */
    val events: SharedFlow<PhotosAction>
    val selectedPhotos: MutableStateFlow<*>
    val selectedItem: MutableStateFlow<*>
    /** The last member username set by an UpdateMemberUsername action. */
    val message: MutableStateFlow<*>

    /** Same as [events]; the names some receivers use. */
    fun actions(): Flow<PhotosAction> = events
    fun observeActions(): Flow<PhotosAction> = events
    /** The username stream, the same as [message]. */
    @Suppress("UNCHECKED_CAST")
    val navigationFlow: Flow<String> get() = message as Flow<String>
}
