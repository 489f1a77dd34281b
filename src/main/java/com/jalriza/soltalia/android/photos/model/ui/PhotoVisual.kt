package com.jalriza.soltalia.android.photos.model.ui

import diff.DiffableItem

data class PhotoVisual(
    override val id: Int = 0,
    val photoId: String = "",
    val isPrimary: Boolean = false,
    val isPending: Boolean = false,
    val photoUrl: String = "",
    val isPrivate: Boolean = false,
    val isExplicit: Boolean = false,
) : DiffableItem {

    // Neither pending nor the primary photo.
    val isRegular = !isPending && !isPrimary

    // The names the photo screens read these by.
    val visualId get() = id
    val primary get() = isPrimary
    val pending get() = isPending
    val explicit get() = isExplicit
    val regular get() = isRegular

    /**
     * Content equality uses the full data-class equals, so any field change, including id, counts
     * as changed.
     */
    override fun hasSameContent(other: DiffableItem) = this == other
}
