/*
 * Holds a list of profile label/value pairs as a diffable item; two items count as the same only
 * when all their fields are equal.
 */
package soltalia.android.ui.data.profile.attributes

import diff.DiffableItem

data class ProfileAttributesItem(override val id: Int, val attributes: List<ProfileAttributeItem>) : DiffableItem {
    override fun isSameItem(other: DiffableItem) = this == other
}
