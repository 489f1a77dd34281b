/*
 * Binds a fragment layout's root ConstraintLayout and shimmer placeholder to two StateFlows of a
 * view model. The root is shown unless the view option is list view, and the shimmer is shown
 * while the has-more flow holds true. setVariable stores the model and onFieldChange records flow
 * emissions. Both set bits in mDirtyFlags and request a rebind. executeBindings then takes the
 * flags under the lock and refreshes only the views whose bits are set. Bit 1 is the has-more
 * flow, 2 the view option flow, 4 the model and 8 a full invalidation.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.jalriza.soltalia.android.search.browseProfiles.module.ui.MemberViewOption;
import com.jalriza.soltalia.android.search.browseProfiles.viewModel.MainFragmentViewModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.openrelationship.main.R;

import soltalia.android.ui.dataBinding.ViewVisibilityBindingAdapters;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class MainFragmentBinding extends GridViewMembersSkeletonLoadingBinding {
    /**
     * Maps the eight card view ids to slots 2 to 9; slots 0 and 1, the root and the shimmer, are
     * found without ids.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public final ShimmerFrameLayout shimmerLayout;

    public MainFragmentBinding(DataBindingComponent bindingComponent, View view) {
        // Ten slots: the root, the shimmer and the eight cards listed in sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, sViewsWithIds));
    }

    private MainFragmentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 matches the two local field ids, 0 and 1, under which executeBindings registers
        // the flows.
        super(bindingComponent, view, 2, (CardView) bindings[2], (CardView) bindings[3], (CardView) bindings[4], (CardView) bindings[5], (CardView) bindings[6], (CardView) bindings[7], (CardView) bindings[8], (CardView) bindings[9]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) bindings[1];
        this.shimmerLayout = shimmerFrameLayout;
        shimmerFrameLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public final void executeBindings() {
        long dirtyFlags;
        boolean shimmerVisible;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MainFragmentViewModel mainFragmentViewModel = (MainFragmentViewModel) this.viewModel;
        boolean rootVisible = false;
        // 15 covers bits 1, 2, 4 and 8; when none is set there is nothing to recompute.
        if ((dirtyFlags & 15) != 0) {
            MemberViewOption memberViewOption = null;
            // 13 is bits 1, 4 and 8: the has-more flow emitted, the model changed, or everything
            // was invalidated.
            if ((dirtyFlags & 13) != 0) {
                StateFlow hasMoreFlow = mainFragmentViewModel != null ? mainFragmentViewModel.getHasMoreFlow() : null;
                // Re-registers local field 0 on the model's current flow, so later emissions come
                // back through onFieldChange.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, hasMoreFlow);
                // A null model, flow or value unboxes to false, so the shimmer stays gone until
                // has-more is known to be true.
                shimmerVisible = safeUnbox(hasMoreFlow != null ? (Boolean) hasMoreFlow.getValue() : null);
            } else {
                shimmerVisible = false;
            }
            // 14 is bits 2, 4 and 8, the inputs of the root layout's visibility.
            if ((dirtyFlags & 14) != 0) {
                MutableStateFlow viewOptionFlow = mainFragmentViewModel != null ? mainFragmentViewModel.getViewOptionState() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewOptionFlow);
                if (viewOptionFlow != null) {
                    memberViewOption = (MemberViewOption) viewOptionFlow.getValue();
                }
                if (memberViewOption != null) {
                    rootVisible = memberViewOption.isListView();
                }
                // The inversion makes a null option count as not list view, so the root is shown;
                // for example, isListView true gives rootVisible false and the root is gone.
                rootVisible = !rootVisible;
            }
        } else {
            shimmerVisible = false;
        }
        // Views are touched only when their own inputs changed; with flags equal to 2, only the
        // root is updated and the shimmer keeps its visibility.
        if ((dirtyFlags & 14) != 0) {
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.rootLayout, rootVisible);
        }
        if ((dirtyFlags & 13) != 0) {
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.shimmerLayout, shimmerVisible);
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
            // 8 falls inside both the 13 and 14 masks, so the next pass refreshes both views.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                StateFlow hasMoreFlow = (StateFlow) obj;
                // Only field id 0, the flow's value, counts as a change; it sets the has-more bit
                // 1.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 1:
                StateFlow viewOptionFlow = (StateFlow) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    public final boolean setVariable(int i, Object obj) {
        // 5 is the view model variable id; any other id is refused.
        if (5 != i) {
            return false;
        }
        this.viewModel = (MainFragmentViewModel) obj;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Bit 4 lies in both masks, so both visibilities are recomputed against the new model's
        // flows.
        notifyPropertyChanged(5);
        requestRebind();
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cardView1, 2);
        sparseIntArray.put(R.id.cardView2, 3);
        sparseIntArray.put(R.id.cardView3, 4);
        sparseIntArray.put(R.id.cardView4, 5);
        sparseIntArray.put(R.id.cardView5, 6);
        sparseIntArray.put(R.id.cardView6, 7);
        sparseIntArray.put(R.id.cardView7, 8);
        sparseIntArray.put(R.id.cardView8, 9);
    }
}
