/*
 * A single call, dispatch, hands each PhotosAction to the bus.
 */
package action

import com.jalriza.soltalia.android.photos.navigation.PhotosAction

/** The sending side of the photos action bus. */
interface ActionDispatcher {
    fun dispatch(action: PhotosAction)
}
