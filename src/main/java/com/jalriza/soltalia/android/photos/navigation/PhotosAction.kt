/*
 * Wraps one navigation or photo-management command in a Serializable holder; the sealed Action
 * hierarchy names each command, and the holder compares, hashes and prints itself by its single
 * action.
 */
package com.jalriza.soltalia.android.photos.navigation

import com.jalriza.soltalia.android.photos.model.ui.PhotoVisual

import java.io.Serializable

class PhotosAction(val action: Action) : Serializable {
    /**
     * Back and Dismiss carry no data and are singletons, so they compare by identity, while the
     * data classes compare by their fields.
     */
    sealed class Action {
        object Back : Action()

        object Dismiss : Action()

        data class ToMyPhotos(
            val goToMyPrivatePhotos: Boolean = false,
        ) : Action()

        data class UpdateMemberUsername(val username: String) : Action()

        data class MakePrimary(val visual: PhotoVisual) : Action()

        data class DeletePhoto(val visual: PhotoVisual) : Action()

        data class MoveToPrivate(val visual: PhotoVisual) : Action()

        data class MoveToPublic(val visual: PhotoVisual) : Action()

        data class SetPublicPhotosSlider(val visuals: List<PhotoVisual>) : Action()

        data class SetPrivatePhotosSlider(val visuals: List<PhotoVisual>) : Action()
    }

    /**
     * Two holders are equal exactly when their actions are equal, which matches the hash below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhotosAction) return false
        if (action != other.action) return false
        return true
    }

    override fun hashCode(): Int {
        return action.hashCode()
    }

    override fun toString(): String {
        return "PhotosAction(action=$action)"
    }
}
