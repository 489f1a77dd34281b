/*
 * Holds a list of user attributes as a diffable item; two items count as the same only when all
 * their fields are equal.
 */
package soltalia.android.ui.data.user.attributes

import diff.DiffableItem

data class UserAttributesItem(override val id: Int, val attributes : List<UserAttribute>): DiffableItem {
    override fun isSameItem(other: DiffableItem) = this == other
}
