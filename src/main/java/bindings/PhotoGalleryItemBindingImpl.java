/*
 * Binds one photo gallery visual to a grid item built on CommonItemBinding. The item's flags
 * choose which of the photo, group and thumbnail views are visible, its short title fills the text
 * view and its partial image url is loaded into the thumbnail. A single click listener on the root
 * forwards taps to the actions listener's onItemClick. setVariable records bit 1 for a new item
 * and bit 2 for a new listener, invalidateAll sets bit 4, and executeBindings uses these bits to
 * update only what changed.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.openrelationship.main.R;

import actions.ItemActionListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import soltalia.android.ui.dataBinding.ImageViewBindingAdapters;
import soltalia.android.ui.dataBinding.ViewVisibilityBindingAdapters;
import soltalia.android.ui.photoGallery.PhotoGalleryActions;
import soltalia.android.ui.photoGallery.PhotoGalleryVisual;
import callback.ClickListener;

public final class PhotoGalleryItemBindingImpl extends CommonItemBinding implements ClickListener.ClickCallback {
    public long dirtyFlags;
    /**
     * Uses callback id 1, the only callback here, so onCallbackClick ignores its index.
     */
    public final ClickListener clickListener;
    public final ConstraintLayout rootLayout;
    /**
     * Puts backgroundView and lockImageView into slots 5 and 6 of the 7-slot array.
     */
    public static final SparseIntArray sViewsWithIds;

    private PhotoGalleryItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // Slot mapping into CommonItemBinding: 5 background, 2 photo, 3 text, 4 group, 1
        // thumbnail; this picks the seven-argument constructor, which passes local field count 0.
        super(bindingComponent, view, (View) views[5], (ShapeableImageView) views[2], (TextView) views[3], (Group) views[4], (ShapeableImageView) views[1]);
        this.dirtyFlags = -1;
        ImageView lockImageView = (ImageView) views[6];
        ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.photoImageView.setTag(null);
        this.textView.setTag(null);
        this.groupView.setTag(null);
        this.thumbnailImageView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.backgroundView, 5);
        sparseIntArray.put(R.id.lockImageView, 6);
    }

    public PhotoGalleryItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    @Override
    public final void onCallbackClick(int index) {
        // A null listener makes the click a no-op.
        ItemActionListener itemActionListener = (PhotoGalleryActions) this.listener;
        if (itemActionListener != null) {
            itemActionListener.onItemClick();
        }
    }

    @Override
    public final void executeBindings() {
        String thumbnailUrl;
        String text;
        boolean itemVisible;
        boolean empty;
        boolean isSelf;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PhotoGalleryVisual item = (PhotoGalleryVisual) this.item;
        // Mask 5 is bits 1 and 4: the item changed or a full rebind. A listener-only change (bit
        // 2) needs no view update, because onCallbackClick reads this.listener at tap time.
        long itemDirty = dirty & 5;
        if (itemDirty != 0) {
            // A null item gives null text and a null url, hides the photo and group, and shows the
            // thumbnail, since empty becomes true.
            if (item != null) {
                isSelf = item.isSelf;
                text = item.shortTitle;
                thumbnailUrl = item.partialImageUrl;
                itemVisible = item.positionPlaceholder;
            } else {
                isSelf = false;
                text = null;
                thumbnailUrl = null;
                itemVisible = false;
            }
            // Group and thumbnail are shown as opposites: positionPlaceholder true shows the group
            // and hides the thumbnail, and false does the reverse.
            empty = !itemVisible;
        } else {
            isSelf = false;
            itemVisible = false;
            // Defaults for the no-change case; they never reach the views because the update block
            // below uses the same mask.
            empty = false;
            text = null;
            thumbnailUrl = null;
        }
        // Bit 4 alone: the click listener is attached once per full rebind.
        if ((dirty & 4) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
        if (itemDirty != 0) {
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.photoImageView, isSelf);
            TextViewBindingAdapter.setText(this.textView, text);
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.groupView, itemVisible);
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.thumbnailImageView, empty);
            ImageViewBindingAdapters.loadImage((ShapeableImageView) this.thumbnailImageView, thumbnailUrl, null, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets exactly bit 4, which both update masks include, so one pass rebinds everything.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object value, int flags) {
        // No fields are observed (count 0 passed up), so a field change never dirties this
        // binding.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Variable id 1 is the item (bit 1) and id 2 the actions listener (bit 2); unknown ids
        // return false.
        if (1 == variableId) {
            this.item = (PhotoGalleryVisual) value;
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            notifyPropertyChanged(1);
            requestRebind();
            return true;
        } else if (2 != variableId) {
            return false;
        } else {
            this.listener = (PhotoGalleryActions) value;
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            notifyPropertyChanged(2);
            requestRebind();
            return true;
        }
    }
}
