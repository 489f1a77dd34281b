package soltalia.android.ui.dataBinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

object LinearLayoutBindingAdapters {
    /** Binding id of the `data` variable that the row layouts declare. */
    private const val VARIABLE_DATA = 6

    /**
     * Replaces the container's children with one data-bound row of [layoutId] per item; a null
     * list leaves the container empty.
     */
    @JvmStatic
    fun setEntries(container: LinearLayout, items: List<*>?, layoutId: Int) {
        container.removeAllViews()
        if (items == null) return
        val inflater = LayoutInflater.from(container.context)
        for (item in items) {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, container, true)
            binding.setVariable(VARIABLE_DATA, item)
            binding.executePendingBindings()
        }
    }
}
