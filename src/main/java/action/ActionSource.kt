/*
 * Receivers get actions as one shared stream under three names, and the state those actions left
 * as star-typed mutable flows. The default members re-expose those flows with concrete types
 * through unchecked casts, so the element types are a contract kept by implementations.
 */
package action

import com.jalriza.soltalia.android.photos.model.ui.PhotoVisual
import com.jalriza.soltalia.android.photos.navigation.PhotosAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

/** The receiving side of the photos action bus, with the state the last actions left. */
interface ActionSource {
    /** Every dispatched action, in order. */
    val events: SharedFlow<PhotosAction>
    /**
     * privateVisualsFlow casts this to a flow of PhotoVisual lists, so it must hold only such a
     * list or null, or collectors fail when they use a value.
     */
    val selectedPhotos: MutableStateFlow<*>
    /**
     * Read by publicVisualsFlow under the same rule.
     */
    val selectedItem: MutableStateFlow<*>
    /** The last member username set by an UpdateMemberUsername action. */
    val message: MutableStateFlow<*>

    /** Same as [events]; the names some receivers use. */
    fun actions(): Flow<PhotosAction> = events
    /**
     * The same stream again, so collecting both gives each action twice.
     */
    fun observeActions(): Flow<PhotosAction> = events
    /** The private and the public photos the last slider actions set. */
    @Suppress("UNCHECKED_CAST")
    fun privateVisualsFlow(): Flow<List<PhotoVisual>?> = selectedPhotos as Flow<List<PhotoVisual>?>
    @Suppress("UNCHECKED_CAST")
    fun publicVisualsFlow(): Flow<List<PhotoVisual>?> = selectedItem as Flow<List<PhotoVisual>?>

    /** The username stream, the same as [message]. */
    @Suppress("UNCHECKED_CAST")
    val navigationFlow: Flow<String> get() = message as Flow<String>
}
