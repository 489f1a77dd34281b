/*
 * UI model holding display-ready profile text and photos for a diffable list.
 */
package com.jalriza.soltalia.android.taldelia.model.ui

import diff.DiffableItem
import soltalia.android.ui.data.profile.Gender
import soltalia.android.ui.photoGallery.PhotoGalleryVisual

data class TaldeLiaProfileVisual(
    override val id: Int = 0,
    val username: String = "",
    val gender: Gender = Gender.COUPLE,
    val usernameAndAge: String = "",
    val orientation: String = "",
    val isOnline: Boolean = false,
    val photos: List<PhotoGalleryVisual> = emptyList(),
    val lookingFor: String = ""
) : DiffableItem {

    /**
     * Data-class equality compares every constructor property, including the photos list, so any
     * changed field counts as changed content.
     */
    override fun hasSameContent(other: DiffableItem): Boolean = this == other
}
