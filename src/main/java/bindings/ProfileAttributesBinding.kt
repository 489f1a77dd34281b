/*
 * Binds one attribute row: a ProfileAttributeItem set as variable 6 supplies a string resource id
 * for the inherited label view and a DisplayText resolved into the second text view. setVariable
 * and invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock and writes both views when either bit is set. The
 * constructor maps four views out of the inflated root, and its init block tags the root and calls
 * invalidateAll, so the first pass runs even before any data is set.
 */
package bindings

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import attributes.AttributeRowBinding
import com.openrelationship.main.R
import soltalia.android.ui.data.profile.attributes.ProfileAttributeItem
import soltalia.android.ui.extensions.DisplayText
import soltalia.android.ui.extensions.resolve

class ProfileAttributesBinding private constructor(
    component: DataBindingComponent,
    root: View,
    bindings: Array<Any?>
) : AttributeRowBinding(component, root, bindings[3] as Guideline, bindings[1] as TextView) {
    /**
     * Bit 0x1 marks a new data item and 0x2 a full invalidation; the initial -1 is replaced by 0x2
     * when init calls invalidateAll.
     */
    var mDirtyFlags: Long = -1
    val textView: TextView

    /**
     * mapBindings fills four slots: 0 the root layout, 1 the label, 2 the text view and 3 the
     * guideline found through sViewsWithIds.
     */
    constructor(component: DataBindingComponent, root: View) :
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds))

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 6 is the binding id of the data variable
        if (6 == variableId) {
            data = variable as ProfileAttributeItem?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(6)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any,
        fieldId: Int
    ): Boolean {
        return false
    }

    override fun executeBindings() {
        var dataid = 0

        // dirty flag
        var dirtyFlags: Long
        // Snapshot and clear under the same lock setVariable uses, so a bit set during this pass
        // waits for the next one rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val data = data as ProfileAttributeItem?
        var dataAttribute: DisplayText? = null
        if (dirtyFlags and 0x3L != 0L) {
            if (data != null) {
                // read data.label
                dataid = data.label
                // read data.attribute
                dataAttribute = data.attribute
            }
        }
        if (dirtyFlags and 0x3L != 0L) {
            // With null data, dataid stays 0, so the label is cleared instead.
            if (dataid != 0) labelView.setText(dataid) else labelView.text = null
            val textViewTextContext = textView.context
            // With null data, including the first bind before data is set, the text is cleared.
            textView.text = dataAttribute?.resolve(textViewTextContext)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.guideline, 3)
        }
    }

    init {
        labelView.setTag(null)
        val mboundView0 = bindings[0] as ConstraintLayout
        mboundView0.setTag(null)
        textView = bindings[2] as TextView
        textView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
