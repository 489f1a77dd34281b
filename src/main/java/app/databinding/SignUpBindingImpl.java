/*
 * Binds the sign-up screen's loading indicator to the view model's loadingState flow and turns off
 * swiping on the view pager. The flow (bit 1), a new view model (bit 2) and invalidateAll (bit 4)
 * each mark pendingFlags, and executeBindings reads and clears them. It rereads loadingState when
 * any of the three is set, and disables user input on the pager only on a full rebind.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.viewpager2.widget.ViewPager2;

import com.jalriza.soltalia.android.registration.signUp.viewModel.SignUpViewModel;
import com.openrelationship.main.R;

import soltalia.android.ui.dataBinding.ViewVisibilityBindingAdapters;
import soltalia.android.ui.loadingIndicator.LoadingIndicatorView;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class SignUpBindingImpl extends SignUpBindingBase {

    public final LoadingIndicatorView loadingIndicator;

    public long pendingFlags = -1;

    public SignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots with no extra id map: 0 root layout, 1 view pager, 2 loading indicator.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private SignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] component) {
        super(bindingComponent, root, (ViewPager2) component[1]);

        ((ConstraintLayout) component[0]).setTag(null);
        this.loadingIndicator = (LoadingIndicatorView) component[2];
        this.loadingIndicator.setTag(null);
        this.viewPager.setTag(null);

        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    // *******************
    // * Binding methods *
    // *******************

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets only the full-rebind bit; it lies inside mask 7, so the pass also reads
            // loadingState.
            pendingFlags = 0x04L;
        }

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized(this) {
            // Snapshot and reset under the lock, so flow changes made during the pass are kept for
            // the next one.
            flags = this.pendingFlags;
            this.pendingFlags = 0;
        }

        final SignUpViewModel viewModel = this.viewModel;

        final boolean isLoading;

        // Mask 7 covers all three bits, so any trigger rereads the flow. Example: setting the view
        // model makes flags 2, and 2 & 7 is nonzero, so field 0 is registered on the new
        // loadingState and the indicator follows its value. A null view model or value gives false
        // and hides the indicator.
        if((flags & 7) == 0) {
            isLoading = false;
        } else {
            final MutableStateFlow loadingStateFlow = viewModel != null ? viewModel.loadingState : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, loadingStateFlow);

            final Boolean loadingStateValue = loadingStateFlow != null ? (Boolean) loadingStateFlow.getValue() : null;
            isLoading = ViewDataBinding.safeUnbox(loadingStateValue);
        }

        if((flags & 7) != 0) {
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.loadingIndicator, isLoading);
        }

        // Runs only on a full rebind, turning off user swiping on the pager.
        if((flags & 4) != 0) {
            this.viewPager.setUserInputEnabled(false);
        }
    }

    /**
     * Only field 0 with callback 0 marks bit 1 and returns true; anything else returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int callbackId) {
        switch(localFieldId) {
            case 0: {
                final StateFlow loadingStateFlow = (StateFlow) obj;

                if(callbackId == 0) {
                    synchronized(this) {
                        pendingFlags |= 0x01L;
                    }

                    return true;
                }
            }
            break;
        }

        return false;
    }

    /**
     * Accepts only variable id 5: it stores the view model and sets bit 2 so the loading flow is
     * registered again. Other ids return false.
     */
    @Override
    public final boolean setVariable(int variableId, Object viewModel) {
        boolean value = true;

        if(5 == variableId) {
            this.viewModel = (SignUpViewModel) viewModel;

            synchronized(this) {
                pendingFlags |= 0x02L;
            }

            notifyPropertyChanged(5);

            requestRebind();
        } else {
            value = false;
        }

        return value;
    }

}
