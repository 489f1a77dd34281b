/*
 * Generic ItemCallback that hands both DiffUtil checks to the items themselves, so each
 * DiffableItem type sets its own identity and content comparison by overriding the defaults.
 */
package diff

import androidx.recyclerview.widget.DiffUtil

/**
 * DiffUtil callback for lists of [DiffableItem]s: items are matched with [DiffableItem.isSameItem]
 * and compared with [DiffableItem.hasSameContent].
 */
class DiffableItemCallback<T : DiffableItem> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.isSameItem(newItem)

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem.hasSameContent(newItem)
}
