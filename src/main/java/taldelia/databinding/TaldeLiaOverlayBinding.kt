/*
 * Binds the speed-match overlay, which shows a message with one bold part above a primary and a
 * secondary button. The constructor finds the views, makes one click listener per button with ids
 * 1 and 2, and calls invalidateAll. That call sets dirty bit 0x2 and asks for a rebind, and
 * executeBindings then writes the text and attaches the listeners. Setting the state through
 * setVariable id 5 only sets bit 0x1. Button clicks come back through onClick, which reads
 * taldeLiaOverlayState at click time. mDirtyFlags is read and written only inside
 * synchronized(this).
 */
package taldelia.databinding

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.navigation.click.NavigationClickListener
import androidx.databinding.adapters.TextViewBindingAdapter as BindingAdapters
import com.google.android.material.button.MaterialButton
import com.openrelationship.main.R
import overlay.SpeedMatchOverlayState
import taldelia.databinding.VideoOverlayBinding as BaseTaldeLiaOverlayBinding

class TaldeLiaOverlayBinding : BaseTaldeLiaOverlayBinding,
    NavigationClickListener.ClickHost {
        /**
         * Every bit starts set, but the invalidateAll call in the constructor overwrites this with
         * 0x2.
         */
        @JvmField var mDirtyFlags: Long = -1.toLong()

    @JvmField val mCallback6: NavigationClickListener
    @JvmField val mCallback7: NavigationClickListener

    /**
     * The seven slots hold the views that mapBindings finds. The slots at indexes 4 to 6 come from
     * sViewsWithIds.
     */
    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component,
            view, 7,
            null, sViewsWithIds)) {
    }
    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(bindingComponent, view,
            bindings[1] as TextView,
            bindings[3] as MaterialButton,
            bindings[2] as MaterialButton,
            bindings[6] as VideoView) {
        (bindings[0] as ConstraintLayout).setTag(null)
        this.primaryButton.setTag(null)
        this.secondaryButton.setTag(null)
        this.messageTextView.setTag(null)
        setRootTag(view)
        // listeners
        mCallback6 = NavigationClickListener(this, 1)
        mCallback7 = NavigationClickListener(this, 2)
        invalidateAll()
    }
    override fun invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags rather than adding to them, which drops any
                // pending 0x1 bit. Nothing in executeBindings reads 0x1.
                mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (5 == variableId) {
            this.taldeLiaOverlayState = variable as SpeedMatchOverlayState?
            synchronized(this) {
                // Bit 0x1 marks the state variable. The click callbacks read
                // taldeLiaOverlayState when the click happens, so no rebind step depends on this
                // bit.
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(5)
            super.requestRebind()
        }
        else {
            variableSet = false
        }
            return variableSet
    }

    override fun onFieldChange(localFieldId: Int, object0: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        // The flags are copied and cleared under the lock, so a change made while bindings run
        // starts a new pass instead of being lost.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0x0L
            flags
        }
        if ((dirtyFlags and 0x2L) != 0x0L) {

            // read the message with its bold part
            val TaldeLiaOverlayMessage = messageTextView.getResources().getString(R.string.overlays_speed_match_overlay_message, messageTextView.getResources().getString(R.string.overlays_speed_match_overlay_message_bold))
            // The formatted message already contains the bold substring, which the next steps look
            // for.
            BindingAdapters.setText(this.messageTextView, TaldeLiaOverlayMessage)
            // read the bold part of the message
            val TaldeLiaOverlayMessageBold = messageTextView.getResources().getString(R.string.overlays_speed_match_overlay_message_bold)
            val text = messageTextView.getText()
            // Only the first occurrence is made bold. For example, a bold part of 5 characters
            // found at index 10 gives a span from 10 to 15.
            val start = text.indexOf(TaldeLiaOverlayMessageBold)
            val end = TaldeLiaOverlayMessageBold.length + start
            // This wraps the text just set, so the span ranges refer to that same string.
            val spannable = SpannableString(messageTextView.getText())
            spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            this.messageTextView.setText(spannable)
        }
        // This also depends only on 0x2, so the listeners are attached once per full invalidation.
        if ((dirtyFlags and 0x2L) != 0x0L) {
            this.secondaryButton.setOnClickListener(mCallback7)
            this.primaryButton.setOnClickListener(mCallback6)
        }
    }
    // Listener Stub Implementations
    override fun onClick(callbackId: Int, view: View?) {
        // If there is no state or no action for that button, the click does nothing.
        when (callbackId) {
            2 -> {
                taldeLiaOverlayState?.secondaryClick?.run()
            }
            1 -> {
                taldeLiaOverlayState?.primaryClick?.run()
            }
        }
    }

    companion object {

        /**
         * These entries fill slots 4, 5 and 6 of the bindings array. Only slot 6, the video view,
         * is passed on to the superclass.
         */
        @JvmField val sViewsWithIds = SparseIntArray()
        init {
            sViewsWithIds.put(R.id.taldeLiaImageView, 4)
            sViewsWithIds.put(R.id.noTimeTextView, 5)
            sViewsWithIds.put(R.id.taldeLiaVideoView, 6)
        }
    }
}
