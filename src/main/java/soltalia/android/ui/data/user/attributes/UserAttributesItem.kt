package soltalia.android.ui.data.user.attributes

import diffing.DiffableItem

/**
 * Sameness is full data equality, so id alone never makes two items the same.
 */
data class UserAttributesItem(private val id: Int, val attributes : List<UserAttribute>): DiffableItem {
    override fun getId() = id
    override fun isSameItem(other: DiffableItem) = this == other
}
