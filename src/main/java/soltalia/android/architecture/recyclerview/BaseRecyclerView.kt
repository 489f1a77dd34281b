/*
 * Extends RecyclerView with a setupAdapter extension that creates a BaseAdapter on the first call
 * and passes every list to it. The first call runs onInitCompleted and clears initialLayoutPending
 * before submitting. Later calls only submit.
 */
package soltalia.android.architecture.recyclerview

import adapter.BaseAdapter
import adapter.ItemActionListener
import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleObserver
import androidx.recyclerview.widget.RecyclerView

open class BaseRecyclerView(
    context: Context,
    attributeSet: AttributeSet?,
) : RecyclerView(context, attributeSet), LifecycleObserver {

    var scope: LifecycleCoroutineScope? = null

    /**
     * Cleared once [setupAdapter] creates the adapter of this view.
     */
    var initialLayoutPending: Boolean = true

    companion object {

        const val INITIAL_FLAG = 0

        /**
         * If the adapter is not a BaseAdapter, the list is skipped and onUpdateCompleted never
         * runs.
         */
        fun <T> BaseRecyclerView.setupAdapter(
            list: List<T>,
            listener: ItemActionListener<T>?,
            getLayout: (Int) -> Int,
            onInitCompleted: () -> Unit = {},
            onUpdateCompleted: () -> Unit = {},
        ) {
            // An adapter is created only when none is set, so listener and getLayout from later
            // calls are ignored.
            if (adapter == null) {
                adapter = BaseAdapter<T>(listener, getLayout)
                onInitCompleted()
                initialLayoutPending = false
            }
            (adapter as? BaseAdapter<T>)?.let { mutable ->
                mutable.submitList(list) { onUpdateCompleted() }
            }
        }
    }
}
