/*
 * Binds a member card layout to a MemberVisual. The only bound expression shows the root shimmer
 * while the member is loading. setVariable stores the item and sets bit 1, and invalidateAll sets
 * bit 2. executeBindings takes both bits under the lock and applies the visibility when either bit
 * is set. The constructor finds and type-checks the fifteen other views but does not keep them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalriza.soltalia.android.search.browseProfiles.module.ui.MemberVisual;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.openrelationship.main.R;

import soltalia.android.ui.dataBinding.ViewVisibilityBindingAdapters;

public final class MemberCardBinding extends MemberItemBaseBinding {
    /**
     * Maps fifteen layout ids to slots 1 to 15; slot 0 is the shimmer root, found without an id.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ShimmerFrameLayout shimmerLayout;

    public MemberCardBinding(DataBindingComponent bindingComponent, View view) {
        // Sixteen slots: the shimmer root plus the fifteen ids in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, null, sViewsWithIds));
    }

    private MemberCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // There are no observed local fields, so onFieldChange has nothing to handle and returns
        // false.
        super(0, view, bindingComponent);
        // The casts check the types of the views found in the layout.
        Guideline bottomGuideline = (Guideline) bindings[6];
        Guideline endGuideline = (Guideline) bindings[4];
        Guideline horizontal25 = (Guideline) bindings[3];
        Guideline horizontalMiddle = (Guideline) bindings[2];
        CardView indicatorFavorite = (CardView) bindings[15];
        CardView indicatorMatch = (CardView) bindings[14];
        CardView indicatorPrivateImages = (CardView) bindings[13];
        CardView indicatorPublicImages = (CardView) bindings[12];
        CardView indicatorSex = (CardView) bindings[11];
        CardView loadingHolder = (CardView) bindings[7];
        CardView newMemberText = (CardView) bindings[9];
        ImageView photoImageView = (ImageView) bindings[8];
        Guideline startGuideline = (Guideline) bindings[1];
        Guideline topGuideline = (Guideline) bindings[5];
        CardView userName = (CardView) bindings[10];
        // The -1 is replaced by 2 in invalidateAll below, which also schedules the first rebind.
        this.mDirtyFlags = -1;
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) bindings[0];
        this.shimmerLayout = shimmerFrameLayout;
        shimmerFrameLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public final void executeBindings() {
        boolean loading;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MemberVisual memberVisual = this.memberItem;
        // 3 is bits 1 and 2; a null item or no pending bit gives false, and with no bit set the
        // view is not touched.
        if ((dirtyFlags & 3) == 0 || memberVisual == null) {
            loading = false;
        } else {
            // For example, a new item with isLoading true sets bit 1, so the shimmer becomes
            // visible; false makes it gone.
            loading = memberVisual.isLoading();
        }
        if ((dirtyFlags & 3) != 0) {
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.shimmerLayout, loading);
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-invalidation bit and lies inside the 3 mask.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    public final boolean setVariable(int i, Object obj) {
        // Variable id 1 is the member item; any other id is refused.
        if (1 != i) {
            return false;
        }
        MemberVisual memberVisual = (MemberVisual) obj;
        this.memberItem = memberVisual;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies observers of this binding that variable 1 changed, then schedules the rebind.
        notifyPropertyChanged(1);
        requestRebind();
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.start_guideline, 1);
        sparseIntArray.put(R.id.horizontal_middle, 2);
        sparseIntArray.put(R.id.horizontal_25, 3);
        sparseIntArray.put(R.id.end_guideline, 4);
        sparseIntArray.put(R.id.top_guideline, 5);
        sparseIntArray.put(R.id.bottom_guideline, 6);
        sparseIntArray.put(R.id.loading_holder, 7);
        sparseIntArray.put(R.id.photoImageView, 8);
        sparseIntArray.put(R.id.newMemberText, 9);
        sparseIntArray.put(R.id.user_name, 10);
        sparseIntArray.put(R.id.indicator_sex, 11);
        sparseIntArray.put(R.id.indicator_public_images, 12);
        sparseIntArray.put(R.id.indicator_private_images, 13);
        sparseIntArray.put(R.id.indicator_match, 14);
        sparseIntArray.put(R.id.indicator_favorite, 15);
    }
}
