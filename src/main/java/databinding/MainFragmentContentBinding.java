/*
 * Binds a content layout's root ConstraintLayout and shimmer placeholder to two StateFlows of a
 * view model. The root is shown only in list view, and the shimmer is shown while the has-more
 * flow holds true. Flow emissions reported to onFieldChange and a new model from setVariable set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the
 * lock and refreshes only the affected views. The bits are 1 for the has-more flow, 2 for the view
 * option flow, 4 for the model and 8 for a full invalidation.
 */
package databinding;

import android.view.View;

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

public final class MainFragmentContentBinding extends ViewModelBaseBinding {
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public final ShimmerFrameLayout shimmerLayout;

    public MainFragmentContentBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots and no id map: slot 0 is the root layout and slot 1 is the shimmer.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private MainFragmentContentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two local fields, one for each observed flow, under ids 0 and 1.
        super(2, view, bindingComponent);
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
        boolean listView = false;
        // 15 covers every bit; 13 (bits 1, 4 and 8) drives the shimmer, and 14 (bits 2, 4 and 8)
        // drives the root.
        if ((dirtyFlags & 15) != 0) {
            MemberViewOption memberViewOption = null;
            if ((dirtyFlags & 13) != 0) {
                StateFlow hasMoreFlow = mainFragmentViewModel != null ? mainFragmentViewModel.getHasMoreFlow() : null;
                // Keeps local field 0 observing the model's current has-more flow, so its
                // emissions come back through onFieldChange.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, hasMoreFlow);
                // A missing model, flow or value unboxes to false and hides the shimmer.
                shimmerVisible = safeUnbox(hasMoreFlow != null ? (Boolean) hasMoreFlow.getValue() : null);
            } else {
                shimmerVisible = false;
            }
            if ((dirtyFlags & 14) != 0) {
                MutableStateFlow viewOptionFlow = mainFragmentViewModel != null ? mainFragmentViewModel.getViewOptionState() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewOptionFlow);
                if (viewOptionFlow != null) {
                    memberViewOption = (MemberViewOption) viewOptionFlow.getValue();
                }
                if (memberViewOption != null) {
                    // The value is used as is: the root shows only when isListView is true, and a
                    // missing model, flow or option leaves it false and gone.
                    listView = memberViewOption.isListView();
                }
            }
        } else {
            shimmerVisible = false;
        }
        // Each view is touched only when its own inputs changed; a single view option emission
        // (flags 2) updates the root and leaves the shimmer alone.
        if ((dirtyFlags & 14) != 0) {
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.rootLayout, listView);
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
            // 8 lies in both masks, so the first pass after construction sets both visibilities.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        switch (localFieldId) {
            case 0:
                StateFlow hasMoreFlow = (StateFlow) obj;
                // Only field id 0, the flow's value, marks the flow's bit as dirty.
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
        // Variable id 5 is the view model; setting it marks bit 4, which both masks include, so
        // both views are refreshed.
        if (5 != i) {
            return false;
        }
        this.viewModel = (MainFragmentViewModel) obj;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(5);
        requestRebind();
        return true;
    }
}
