/*
 * Drives the visibility of main activity views from two boolean state flows on the view model:
 * overlayVisible controls the bottom navigation and the overlay view, and autoLoginDialogVisible
 * controls the Compose view. Each flow is registered as an observed field (0 and 1), so an
 * emission sets dirty bit 1 or 2 through onFieldChange. A new view model sets bit 4 and
 * invalidateAll sets bit 8. executeBindings re-reads and re-registers only the flows whose own
 * bit, the model bit or the full-rebind bit is set.
 */
package mainactivity;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.fragment.app.FragmentContainerView;

import com.jalriza.soltalia.MainActivityViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.openrelationship.main.R;

import soltalia.android.ui.dataBinding.ViewVisibilityBindingAdapters;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class MainActivityBindingImpl extends MainActivityBinding {
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to bit 8.
     */
    public long dirtyFlags = -1L;
    public static final SparseIntArray viewsWithIds;

    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (BottomNavigationView) views[2], (View) views[1], (ComposeView) views[3]);
        FragmentContainerView navHostFragment = (FragmentContainerView) views[4];
        this.bottomNavigationView.setTag(null);
        this.overlayView.setTag(null);
        this.composeView.setTag(null);
        ((ConstraintLayout) views[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Only the nav host container is looked up by id, into slot 4 of the 5-slot array.
        sparseIntArray.put(R.id.navHostFragment, 4);
    }

    public MainActivityBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewsWithIds));
    }

    @Override
    public final void executeBindings() {
        boolean overlay;
        boolean logoutDialogVisible;
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainActivityViewModel mainViewModel = this.viewModel;
        // Mask 15 covers all four bits; the inner masks split the work between the two flows.
        if ((dirty & 15) != 0) {
            // Mask 13 is bits 1, 4 and 8. Example: if only the dialog flow emits, bit 2 is set, 2
            // & 13 = 0, and the overlay views are left alone.
            if ((dirty & 13) != 0) {
                MutableStateFlow overlayVisible;
                if (mainViewModel != null) {
                    overlayVisible = mainViewModel.overlayVisible;
                } else {
                    overlayVisible = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, overlayVisible);
                // safeUnbox turns a null flow or null value into false, which hides both views.
                overlay = ViewDataBinding.safeUnbox(overlayVisible != null ? (Boolean) overlayVisible.getValue() : null);
            } else {
                overlay = false;
            }
            // Mask 14 is bits 2, 4 and 8: the dialog flow emitted, the model changed or a full
            // rebind.
            if ((dirty & 14) != 0) {
                MutableStateFlow logoutDialog = null;
                if (mainViewModel != null) {
                    logoutDialog = mainViewModel.autoLoginDialogVisible;
                }
                // Slot 1 mirrors slot 0 for the dialog flow, so after a model change only the new
                // model's flow is observed.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, logoutDialog);
                logoutDialogVisible = ViewDataBinding.safeUnbox(logoutDialog != null ? (Boolean) logoutDialog.getValue() : null);
            } else {
                logoutDialogVisible = false;
            }
        } else {
            overlay = false;
            logoutDialogVisible = false;
        }
        if ((dirty & 13) != 0) {
            // Bottom navigation and overlay share one flag, so they are shown or hidden together.
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.bottomNavigationView, overlay);
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.overlayView, overlay);
        }
        if ((dirty & 14) != 0) {
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.composeView, logoutDialogVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object value, int fieldId) {
        boolean comparinvalid;
        boolean mm;
        // Field 0 (overlay flow) sets bit 1 and field 1 (dialog flow) sets bit 2, each only when
        // fieldId is 0; true schedules a rebind and false ignores the change.
        if (i != 0) {
            if (i == 1) {
                StateFlow flow = (StateFlow) value;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    mm = true;
                } else {
                    mm = false;
                }
                return mm;
            }
            return false;
        } else {
            StateFlow flow = (StateFlow) value;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                comparinvalid = true;
            } else {
                comparinvalid = false;
            }
            return comparinvalid;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Variable id 5 is the view model; bit 4 makes the next pass re-register both flows
        // against it.
        if (5 != variableId) {
            return false;
        }
        this.viewModel = (MainActivityViewModel) value;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(5);
        requestRebind();
        return true;
    }
}
