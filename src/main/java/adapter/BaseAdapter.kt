/*
 * Rows reach the adapter as submitted lists and pass through the DiffUtil callback. That callback
 * compares DiffableItem rows by identity and content, and any other row by equals. Each visible
 * position inflates its layout by view type and binds its item and the listener into the generated
 * binding. One listener instance is shared by every row.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import diff.DiffableItem

/**
 * List adapter over data-bound item layouts: [getLayout] gives the layout for a position, and each
 * item binding gets the item as variable 1 and [listener] as variable 2.
 */
class BaseAdapter<T>(
    private val listener: ItemActionListener<T>?,
    private val getLayout: (Int) -> Int,
) : ListAdapter<T, BaseAdapter.BindingViewHolder>(ItemCallback<T>()) {

    /**
     * The holder keeps the binding so that rebinding needs no view lookups.
     */
    class BindingViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /** The view type is the item's layout, so rows of one layout are recycled together. */
    override fun getItemViewType(position: Int): Int = getLayout(position)

    /**
     * viewType is a layout id from getLayout, so it is inflated directly, and it must be a
     * data-binding layout. attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder =
        BindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.binding.setVariable(ITEM_VARIABLE, getItem(position))
        holder.binding.setVariable(LISTENER_VARIABLE, listener)
        /**
         * Applies the values now instead of on the next frame, so a recycled row never draws its
         * previous item.
         */
        holder.binding.executePendingBindings()
    }

    /**
     * T & Any because ListAdapter only compares non-null items.
     */
    private class ItemCallback<T> : DiffUtil.ItemCallback<T & Any>() {
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean =
            if (oldItem is DiffableItem && newItem is DiffableItem) oldItem.isSameItem(newItem) else oldItem == newItem

        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean =
            if (oldItem is DiffableItem && newItem is DiffableItem) oldItem.hasSameContent(newItem) else oldItem == newItem
    }

    /**
     * These must match the variable ids that the item layouts' generated bindings accept.
     * setVariable's result is ignored, so a layout without one of these variables simply skips it.
     */
    companion object {
        const val ITEM_VARIABLE = 1
        const val LISTENER_VARIABLE = 2
    }
}
