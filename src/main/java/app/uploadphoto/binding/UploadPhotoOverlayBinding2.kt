/*
 * Binds the upload-photo overlay layout to an UploadPhotoOverlayViewModel. Four StateFlows from
 * the view model drive what the views show: the loading indicator, the ComposeView, the image, the
 * two buttons' titles and width, and the title visibility. invalidateAll, setVariable and
 * onFieldChange record changes as bits in dirtyFlags and ask for a rebind. executeBindings then
 * takes and clears those bits and updates only the views whose bits were set. Button clicks come
 * back through _internalCallbackOnClick and go to the current view model.
 */
package app.uploadphoto.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx

import com.talvilio.android.overlay.uploadphoto.model.ui.UploadPhotoOverlayVisual
import com.talvilio.android.overlay.uploadphoto.viewModel.UploadPhotoOverlayViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.openrelationship.main.R

import soltalia.android.ui.dataBinding.ImageViewBindingAdapters
import soltalia.android.ui.dataBinding.ViewVisibilityBindingAdapters
import soltalia.android.ui.loadingIndicator.LoadingIndicatorView

import kotlinx.coroutines.flow.StateFlow

import callback.ClickListener

class UploadPhotoOverlayBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : PhotoBulletsBinding(
    bindingComponent,
    view,
    bindings[6] as ComposeView,
    bindings[4] as MaterialButton,
    bindings[1] as ShapeableImageView,
    bindings[3] as MaterialButton,
    bindings[2] as TextView
), ClickListener.Listener {

    /**
     * Builds the view array with mapBindings over 11 slots, with VIEW_ID_MAP placing four ids at
     * slots 7–10, and hands it to the private constructor, which reads slots 0–6.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 11, null, VIEW_ID_MAP)
    )

    /**
     * Bit 1 is the uploading flow, 2 the dialog-visible flow, 4 the photo URL flow, 8 the buttons
     * flow, 0x10 the view model and 0x20 a full rebind; every group mask in executeBindings
     * includes 0x20, and init replaces -1 with 32.
     */
    var dirtyFlags = -1L

    val loadingIndicator: LoadingIndicatorView

    val dismissClickListener: ClickListener
    val confirmClickListener: ClickListener

    init {
        // Clears the tag of every mapped view, root included, once the views have been taken from
        // the mapping.
        composeView.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        loadingIndicator = bindings[5] as LoadingIndicatorView
        loadingIndicator.tag = null
        firstButton.tag = null
        bulletsContainer_.tag = null
        secondButton.tag = null
        titleView.tag = null
        // Stores this binding on the root view under R.id.dataBinding, so it can be found from the
        // view.
        view.setTag(R.id.dataBinding, this)
        // The ids 2 and 1 are the source ids _internalCallbackOnClick switches on: 2 calls
        // onAskLaterClick and 1 calls onContinueClick.
        dismissClickListener = ClickListener(this, 2)
        confirmClickListener = ClickListener(this, 1)
        // Sets the full-rebind bit and schedules the first binding pass.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because bit 0x20 alone is enough: every group check in
            // executeBindings includes it.
            dirtyFlags = 32
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Map an observed-field slot to its dirty bit; the slot numbers must match those passed to
        // ViewDataBindingKtx.a in c(), e.g. slot 2 is the photo URL flow, bit 4.
        val bi: Long = when (localFieldId) {
            0 -> UPLOADING_STATE
            1 -> DIALOG_VISIBLE
            2 -> PHOTO_URL
            3 -> BUTTONS
            else -> return false
        }
        val obj = `object` as StateFlow<*>
        // Only field id 0 marks the slot dirty; for example, a change in slot 1 sets bit 2, and
        // the next pass updates only the ComposeView visibility through mask 0x32.
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or bi
        }
        return true
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 5 is the binding variable id of the view model
        if (5 == variableId) {
            mViewModel = variable as UploadPhotoOverlayViewModel?
            synchronized(this) {
                // Bit 0x10 is in every flow group's mask, so a new view model re-reads and
                // re-registers all four flows; the click listeners (0x20 only) are not reset,
                // since they read mViewModel at click time.
                dirtyFlags = dirtyFlags or 0x10L
            }
            notifyPropertyChanged(5)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        var bindingUploading = false
        var bindingDialogVisible = false
        var photoUrlGet: String? = null
        var imageRes = 0
        var buttonsTitleFirst = 0
        var buttonsGetTitleSecond = 0
        var buttonsGetWidth = 0
        var buttonsGetVisible = false
        // Takes and clears the flags under the lock, so a change that arrives while the views are
        // updated sets new bits for a later pass instead of being lost.
        val dirtyFlags = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0L
            flags
        }
        val viewModel = mViewModel
        // 0x3f covers all six bits; with none set, no view is touched.
        if ((dirtyFlags and 0x3fL) != 0L) {
            if ((dirtyFlags and 0x31L) != 0L) {
                val uploadingState = viewModel?.isUploadingState
                // Moves the slot-0 observer onto the current view model's flow, or drops it when
                // there is none, so later emissions arrive through onFieldChange.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, uploadingState)

                // safeUnbox turns a missing view model or value into false, which hides the
                // indicator.
                bindingUploading = ViewDataBinding.safeUnbox(uploadingState?.value)
            }
            if ((dirtyFlags and 0x32L) != 0L) {
                val dialogVisibleState = viewModel?.dialogVisible
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, dialogVisibleState)

                bindingDialogVisible = ViewDataBinding.safeUnbox(dialogVisibleState?.value)
            }
            if ((dirtyFlags and 0x34L) != 0L) {
                val photoUrl = viewModel?.photoUrl
                // avatarRes is not observed; it is re-read only when bit 4, 0x10 or 0x20 is set.
                imageRes = viewModel?.avatarRes ?: 0

                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, photoUrl)

                photoUrlGet = photoUrl?.value
            }
            if ((dirtyFlags and 0x38L) != 0L) {

                val buttonsState = viewModel?.buttons
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, buttonsState)

                // With no view model or a null value, the titles, width and visibility keep their
                // defaults of 0 and false.
                val buttonsGet = buttonsState?.value as UploadPhotoOverlayVisual?
                if (buttonsGet != null) {
                    buttonsTitleFirst = buttonsGet.negativeButtonTitle
                    buttonsGetTitleSecond = buttonsGet.positiveButtonTitle
                    buttonsGetWidth = buttonsGet.negativeButtonWidth
                    buttonsGetVisible = buttonsGet.uploadedTextVisible
                }
            }
            if ((dirtyFlags and 0x32L) != 0L) {
                ViewVisibilityBindingAdapters.setVisibleOrGone(this.composeView, bindingDialogVisible)
            }
            if ((dirtyFlags and 0x31L) != 0L) {
                ViewVisibilityBindingAdapters.setVisibleOrGone(this.loadingIndicator, bindingUploading)
            }
            if ((dirtyFlags and 0x38L) != 0L) {
                val context = firstButton.context
                val resources = context.resources
                // buttonsGetWidth is a dimension resource id; its pixel value is truncated, so
                // 120.75 px gives a width of 120.
                val dimension = resources.getDimension(buttonsGetWidth)
                val widthInt = dimension.toInt()
                val layParams = firstButton.getLayoutParams()
                layParams.width = widthInt
                firstButton.setLayoutParams(layParams)
                firstButton.setText(buttonsTitleFirst)
                secondButton.setText(buttonsGetTitleSecond)
                ViewVisibilityBindingAdapters.setVisibleOrGone(this.titleView, buttonsGetVisible)
            }
            // The listeners are fixed objects, so they are attached only on a full rebind.
            if ((dirtyFlags and 0x20L) != 0L) {
                this.firstButton.setOnClickListener(dismissClickListener)
                this.secondButton.setOnClickListener(confirmClickListener)
            }
            if ((dirtyFlags and 0x34L) != 0L) {
                // Passes the photo URL together with the avatar resource; bulletsContainer_ is
                // cast to ImageView for the adapter.
                ImageViewBindingAdapters.loadImage(this.bulletsContainer_ as ImageView, photoUrlGet, imageRes, null)
            }
        }
    }

    override fun _internalCallbackOnClick(sourceId: Int) {
        // Reads mViewModel at click time, so a swapped view model gets the click and a null one
        // ignores it.
        when (sourceId) {
            1 -> {
                val viewModel = mViewModel
                viewModel?.onContinueClick()
            }
            2 -> {
                val viewModel = mViewModel
                viewModel?.onAskLaterClick()
            }
        }
    }

    companion object {
        /**
         * Dirty bits for the observed slots 0–3, used by onFieldChange.
         */
        private const val UPLOADING_STATE = 1L
        private const val DIALOG_VISIBLE = 2L
        private const val PHOTO_URL = 4L
        private const val BUTTONS = 8L

        @JvmField
        val VIEW_ID_MAP = SparseIntArray().apply {
            put(R.id.titleTextView, 7)
            put(R.id.titleDivider, 8)
            put(R.id.messageTextView, 9)
            put(R.id.nudityWarningTextView, 10)
        }
    }
}
