/*
 * Binds a detailed member card layout to a MemberVisual. The only bound expression shows the root
 * shimmer while the member is loading. setVariable stores the item and sets bit 1, and
 * invalidateAll sets bit 2. executeBindings swaps the flags out under the lock and updates the
 * shimmer when either bit is set. The constructor finds and type-checks twenty-two other views,
 * such as guidelines, chips and indicators, but does not keep them.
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

public final class MemberDetailCardBinding extends MemberItemBaseBinding {
    /**
     * Maps twenty-two layout ids to slots 1 to 22; slot 0 is the shimmer root, found without an
     * id.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ShimmerFrameLayout shimmerLayout;

    public MemberDetailCardBinding(DataBindingComponent bindingComponent, View view) {
        // Twenty-three slots: the shimmer root plus the twenty-two ids in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, null, sViewsWithIds));
    }

    private MemberDetailCardBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // There are no observed local fields, so onFieldChange has nothing to handle and returns
        // false.
        super(0, view, bindingComponent);
        // The casts check the types of the views found in the layout.
        CardView age = (CardView) bindings[14];
        Guideline bottomGuideline = (Guideline) bindings[4];
        CardView chip = (CardView) bindings[16];
        CardView chip1 = (CardView) bindings[17];
        CardView chip2 = (CardView) bindings[18];
        Guideline endGuideline = (Guideline) bindings[2];
        CardView indicatorFavorite = (CardView) bindings[22];
        CardView indicatorMatch = (CardView) bindings[21];
        CardView indicatorPublicImages = (CardView) bindings[20];
        CardView indicatorSex = (CardView) bindings[19];
        CardView loadingHolder = (CardView) bindings[5];
        CardView lookingFor = (CardView) bindings[9];
        CardView lookingFor1 = (CardView) bindings[10];
        CardView lookingFor2 = (CardView) bindings[11];
        CardView lookingFor3 = (CardView) bindings[12];
        CardView lookingFor4 = (CardView) bindings[13];
        CardView newMemberText = (CardView) bindings[7];
        CardView orientation = (CardView) bindings[15];
        ImageView photoImageView = (ImageView) bindings[6];
        Guideline startGuideline = (Guideline) bindings[1];
        Guideline topGuideline = (Guideline) bindings[3];
        CardView userName = (CardView) bindings[8];
        // The -1 is replaced by 2 in invalidateAll below, which also schedules the first rebind.
        this.mDirtyFlags = -1;
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) bindings[0];
        this.shimmerLayout = shimmerFrameLayout;
        // Clearing the tag after capture removes the layout's binding tag from the shimmer root.
        shimmerFrameLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public final void executeBindings() {
        boolean loading;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing under one lock means changes flagged during this pass stay
            // pending for the next pass and are not lost.
            this.mDirtyFlags = 0L;
        }
        MemberVisual memberVisual = this.memberItem;
        // 3 is bits 1 and 2; a null item or no pending bit gives false, and with no bit set the
        // view is not touched.
        if ((dirtyFlags & 3) == 0 || memberVisual == null) {
            loading = false;
        } else {
            // For example, an item whose isLoading is true makes the shimmer visible, and false
            // makes it gone.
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
        sparseIntArray.put(R.id.end_guideline, 2);
        sparseIntArray.put(R.id.top_guideline, 3);
        sparseIntArray.put(R.id.bottom_guideline, 4);
        sparseIntArray.put(R.id.loading_holder, 5);
        sparseIntArray.put(R.id.photoImageView, 6);
        sparseIntArray.put(R.id.newMemberText, 7);
        sparseIntArray.put(R.id.user_name, 8);
        sparseIntArray.put(R.id.looking_for, 9);
        sparseIntArray.put(R.id.looking_for_1, 10);
        sparseIntArray.put(R.id.looking_for_2, 11);
        sparseIntArray.put(R.id.looking_for_3, 12);
        sparseIntArray.put(R.id.looking_for_4, 13);
        sparseIntArray.put(R.id.age, 14);
        sparseIntArray.put(R.id.orientation, 15);
        sparseIntArray.put(R.id.chip, 16);
        sparseIntArray.put(R.id.chip_1, 17);
        sparseIntArray.put(R.id.chip_2, 18);
        sparseIntArray.put(R.id.indicator_sex, 19);
        sparseIntArray.put(R.id.indicator_public_images, 20);
        sparseIntArray.put(R.id.indicator_match, 21);
        sparseIntArray.put(R.id.indicator_favorite, 22);
    }
}
