/*
 * Binds an image card for a PhotoGalleryVisual item and a PhotoGalleryPresenter, stored in the
 * inherited data and label properties as variables 1 and 2. Dirty bit 0x1 marks a new item, 0x2 a
 * new presenter and 0x4 a full invalidation. executeBindings snapshots and clears the bits,
 * refreshes visibility, corner shape and image when the item or a reset is pending, and forwards
 * item and presenter to the included placeholder binding. That placeholder binding comes from the
 * include in sIncludes and joins in pending checks, invalidation and lifecycle-owner updates.
 */
package bindings

import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.imageview.ShapeableImageView
import com.openrelationship.main.R
import soltalia.android.ui.dataBinding.ImageViewBindingAdapters
import soltalia.android.ui.dataBinding.ViewVisibilityBindingAdapters
import soltalia.android.ui.photoGallery.PhotoGalleryPresenter
import soltalia.android.ui.photoGallery.PhotoGalleryVisual
import bindings.PhotoGalleryFragmentBinding as PlaceholderMemberZensaZaBinding

class ZensaZaBinding private constructor(
    component: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ImageCardBinding(
    component,
    root,
    bindings[2] as ShapeableImageView,
    bindings[1] as ShapeableImageView
) {
    /**
     * Starts with every bit set; init replaces it with 0x4 through invalidateAll.
     */
    var mDirtyFlags: Long = -1
    val placeholderMemberBinding: PlaceholderMemberZensaZaBinding?

    constructor(component: DataBindingComponent?, root: View) :
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, null))

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 1 and 2 are the binding ids of the item and presenter variables
        if (1 == variableId) {
            data = variable as PhotoGalleryVisual?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(1)
            requestRebind()
        } else if (2 == variableId) {
            label = variable as PhotoGalleryPresenter?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(2)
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
        var dataIsPrivatePlaceholder = false
        var dataAvatarImg = 0
        var dataIsPrivate = false
        var dataCornerSize = 0
        var dataUrl: String? = null

        // dirty flag
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item = data as PhotoGalleryVisual?
        val presenter = label as PhotoGalleryPresenter?
        val secondaryView = secondaryView as ShapeableImageView
        // 0x5 selects the item bit and the reset bit, so a presenter-only change (0x2) skips
        // reading the item and leaves the card views untouched.
        val boolDataIsPrivatePlaceholder: Boolean = dirtyFlags and 0x5 != 0L
        if (boolDataIsPrivatePlaceholder) {
            if (item != null) {
                // read data.avatarImg
                dataAvatarImg = item.avatarImg
                // read data.isPrivate
                dataIsPrivate = item.isPrivate
                // read data.url
                dataUrl = item.url
                // read data.isPrivatePlaceholder
                dataIsPrivatePlaceholder = item.isPrivatePlaceholder
                // read data.cornerSize
                dataCornerSize = item.cornerSize
            }
            // The flag is inverted so the secondary image shows only when the item is not a
            // private placeholder; with a null item the false default becomes true and that view
            // is shown.
            dataIsPrivatePlaceholder = !dataIsPrivatePlaceholder
        }
        if (dirtyFlags and 0x5 != 0L) {
            placeholderMemberBinding!!.setItem(item)
            ViewVisibilityBindingAdapters.setVisibleOrGone(primaryView, dataIsPrivate)
            ViewVisibilityBindingAdapters.setVisibleOrGone(
                secondaryView,
                dataIsPrivatePlaceholder
            )
            // cornerSize is a dimension resource applied to every corner
            val cornerRadius = secondaryView.resources.getDimension(dataCornerSize)
            val shapeBuilder = secondaryView.shapeAppearanceModel.toBuilder()
            shapeBuilder.setAllCornerSizes(cornerRadius)
            secondaryView.shapeAppearanceModel = shapeBuilder.build()
            ImageViewBindingAdapters.loadImage(
                secondaryView,
                dataUrl,
                dataAvatarImg,
                null
            )
        }
        // 0x6 selects the presenter bit and the reset bit; after invalidateAll the flags are 0x4,
        // so both this block and the item block run.
        if (dirtyFlags and 0x6 != 0L) {
            placeholderMemberBinding!!.setPresenter(presenter)
        }
        // Runs the included binding's pending work right away on every pass, so its views update
        // in the same pass as the card.
        ViewDataBinding.executeBindingsOn(placeholderMemberBinding)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        // The card counts as pending while the included placeholder binding still has work, even
        // when this binding's own flags are zero.
        return if (placeholderMemberBinding!!.hasPendingBindings()) {
            true
        } else false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L
        }
        // The reset is passed down so the included binding rebinds as well.
        placeholderMemberBinding!!.invalidateAll()
        requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // The owner is forwarded so the included layout observes LiveData with the same lifecycle
        // as the card.
        placeholderMemberBinding!!.setLifecycleOwner(lifecycleOwner)
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(4)

        init {
            // the placeholder layout is included at view index 3 of the root
            sIncludes.setIncludes(
                0,
                arrayOf("placeholder_member_private_photo"),
                intArrayOf(3),
                intArrayOf(R.layout.placeholder_member_private_photo)
            )
        }
    }

    init {
        placeholderMemberBinding = bindings[3] as PlaceholderMemberZensaZaBinding?
        val mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        // Marks the placeholder binding as contained in this one, so its rebind requests go
        // through this binding.
        setContainedBinding(placeholderMemberBinding)
        primaryView.setTag(null)
        secondaryView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
