package soltalia.android.ui.data.profile.attributes

import diffing.DiffableItem

/**
 * Equality covers id and the whole attribute list, so any attribute change counts as a different
 * item.
 */
data class ProfileAttributesItem(private val id: Int, val attributes: List<ProfileAttribute>) : DiffableItem {
    override fun getId() = id
    override fun isSameItem(other: DiffableItem) = this == other
}
