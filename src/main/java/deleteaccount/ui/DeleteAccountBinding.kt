/*
 * Binds a delete-account overlay layout to DeleteAccountOverlayViewModel. The view model's alpha,
 * confirmation and buttonColor flows drive the alpha of groupView, the visibility of textView and
 * the check box tint. Clicks and check changes go back to the view model. setVariable,
 * invalidateAll and the onChange handlers record changes as bits in mDirtyFlags. executeBindings
 * later takes a snapshot of those bits, clears them and refreshes only the views whose bits are
 * set, so nothing shows or reacts until a view model is passed through setVariable.
 */
package deleteaccount.ui

import android.util.SparseIntArray
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import callback.ClickListener
import listeners.CheckedChangeListener as CheckedListener
import bindings.CommonItemBinding
import com.brasazo.android.overlay.deleteaccount.viewModel.DeleteAccountOverlayViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.openrelationship.main.R
import soltalia.android.ui.dataBinding.ViewVisibilityBindingAdapters
import androidx.core.content.ContextCompat

public class DeleteAccountBinding
private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
        CommonItemBinding(
                bindingComponent,
                root,
                3,
                bindings[1] as MaterialCheckBox,
                bindings[2] as TextView,
                bindings[6] as TextView,
                bindings[4] as MaterialButton,
                bindings[3] as MaterialButton,
                bindings[5] as TextView
        ),
        ClickListener.Listener,
        CheckedListener.CheckedChangeHandler {
    // listeners
    private val firstButtonListener: ClickListener
    private val checkBoxListener: CheckedListener
    private val secondButtonListener: ClickListener
    // Bits are 0x1 alpha, 0x2 confirmation, 0x4 buttonColor, 0x8 view model replaced and 0x10 full
    // rebind. The value starts as all ones, then the invalidateAll call in init narrows it to
    // 0x10, which every block in executeBindings also tests.
    private var mDirtyFlags = -0x1L

    // mapBindings walks root into an 8-slot array and places the views listed in sViewsWithIds at
    // their indexes.
    constructor(
            bindingComponent: DataBindingComponent?,
            root: View
    ) : this(
            bindingComponent,
            root,
            ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds)
    )

    // Stays true while any dirty bit is still waiting for executeBindings.
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    public override fun invalidateAll() {
        // Replaces the pending bits rather than adding to them; 0x10 alone is enough because each
        // block in executeBindings also tests it.
        synchronized(this) { mDirtyFlags = 0x10L }
        requestRebind()
    }

    // Local ids 0 to 2 match the ids given to updateStateFlowRegistration for alpha, confirmation
    // and buttonColor; any other id is ignored and returns false.
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelAlpha(`object`, fieldId)
            1 -> return onChangeViewModelConfirmation(`object`, fieldId)
            2 -> return onChangeViewModelButtonColor(`object`, fieldId)
        }
        return false
    }

    // fieldId 0 means all properties changed
    private fun onChangeViewModelAlpha(`object`: Any?, fieldId: Int): Boolean {
        // Returning true tells the data binding framework to schedule a rebind, and bit 0x1 then
        // limits the next pass to the alpha-driven views.
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            return true
        }
        return false
    }

    private fun onChangeViewModelConfirmation(`object`: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            return true
        }
        return false
    }

    private fun onChangeViewModelButtonColor(`object`: Any?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
            return true
        }
        return false
    }

    // variable id 5 is the view model
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (5 == variableId) {
            // A value of another type throws ClassCastException here. Null is accepted: the next
            // pass sets alpha to 0.0f and confirmation to false and leaves the tint unchanged. Bit
            // 0x8 makes all three flow blocks rerun, so their registrations move to the new view
            // model's flows.
            listener = variable as DeleteAccountOverlayViewModel?
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x8L }
            notifyPropertyChanged(5)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        // The snapshot is taken and cleared under the lock. Changes that arrive while views update
        // set new bits and cause another pass instead of being lost.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // The defaults below stay in place when the view model or a flow value is null.
        val viewModel = listener as DeleteAccountOverlayViewModel?
        var alpha = 0.0f
        var confirmation = false
        var buttonColor = 0

        if (dirtyFlags and 0x1fL != 0L) {

            // Each block re-registers its flow under its local id before reading it. For example,
            // flags 0x8 pass the 0x19, 0x1a and 0x1c tests alike, so all three observations switch
            // together.
            if (dirtyFlags and 0x19L != 0L) {
                val viewModelAlpha = viewModel?.alpha
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelAlpha)
                val alphaValue = viewModelAlpha?.value
                if (alphaValue != null) {
                    alpha = alphaValue
                }
            }

            if (dirtyFlags and 0x1aL != 0L) {
                val viewModelConfirmation = viewModel?.confirmation
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelConfirmation)
                // safeUnbox turns a null Boolean into false.
                confirmation = ViewDataBinding.safeUnbox(viewModelConfirmation?.value)
            }

            if (dirtyFlags and 0x1cL != 0L) {
                val viewModelButtonColor = viewModel?.buttonColor
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelButtonColor)
                buttonColor = viewModelButtonColor?.value ?: 0
            }
        }

        if (dirtyFlags and 0x1cL != 0L) {
            val checkBox = backgroundView as MaterialCheckBox
            // buttonColor is used as a color resource id. A value of 0 skips the call, so the
            // previous tint stays instead of resource 0 being resolved.
            if (buttonColor != 0) {
                checkBox.buttonTintList = ContextCompat.getColorStateList(checkBox.context, buttonColor)
            }
        }

        // Listeners are attached only on a full rebind (bit 0x10), which the invalidateAll call in
        // init guarantees for the first pass.
        if (dirtyFlags and 0x10L != 0L) {
            (backgroundView as MaterialCheckBox).setOnCheckedChangeListener(checkBoxListener)
            (thumbnailImageView as MaterialButton).setOnClickListener(firstButtonListener)
            (groupView as MaterialButton).setOnClickListener(secondButtonListener)
        }

        if (dirtyFlags and 0x1aL != 0L) {
            ViewVisibilityBindingAdapters.setVisibleOrGone(textView, confirmation)
        }

        // This is skipped below API 11. Otherwise, with no view model or a null alpha, the value
        // stays 0.0f and groupView becomes fully transparent.
        if (dirtyFlags and 0x19L != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            (groupView as MaterialButton).alpha = alpha
        }
    }

    // Source 2 is the delete button, 3 the cancel button; without a view model the click is dropped.
    override fun _internalCallbackOnClick(sourceId: Int) {
        val viewModel = listener as DeleteAccountOverlayViewModel? ?: return
        when (sourceId) {
            2 -> viewModel.onDeleteButtonClick()
            3 -> viewModel.sendNavigationAction(DeleteAccountOverlayViewModel.Event.Dismiss)
        }
    }

    // Ignored until setVariable has supplied a view model.
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val viewModelConfirmation = listener as DeleteAccountOverlayViewModel?
        if (viewModelConfirmation != null) {
            viewModelConfirmation.onChangeChecked(isChecked)
        }
    }

    companion object {
        /**
         * Lists views that carry ids but have no binding expressions; mapBindings stores them at
         * slots 5 to 7 of the bindings array.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.titleTextView, 5)
            sViewsWithIds.put(R.id.messageTextView, 6)
            sViewsWithIds.put(R.id.isPermanentTextView, 7)
        }
    }

    init {
        (this.backgroundView as MaterialCheckBox).setTag(null)
        // The bound views' layout tags are cleared after mapBindings has used them, and root is
        // tagged so the binding can be looked up from its root view.
        this.textView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        (this.thumbnailImageView as MaterialButton).setTag(null)
        (this.groupView as MaterialButton).setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Callback ids 3 and 2 distinguish the two buttons.
        this.firstButtonListener = ClickListener(this, 3)
        this.checkBoxListener = CheckedListener(this)
        // groupView gets this id-2 listener, which _internalCallbackOnClick maps to
        // onDeleteButtonClick, while thumbnailImageView gets id 3, the dismiss path.
        this.secondButtonListener = ClickListener(this, 2)
        // Must come after the listeners are created, because the first executeBindings attaches
        // them.
        invalidateAll()
    }
}
