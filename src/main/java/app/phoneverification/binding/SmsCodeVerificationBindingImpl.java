/*
 * Concrete binding for the SMS code screen that maps the layout's views, observes two StateFlows
 * from SmsCodeVerificationViewModel and pushes their values into buttons, texts and a loading
 * indicator. Changes arrive through onFieldChange or setVariable, which set bits in dirtyFlags and
 * request a rebind. executeBindings then takes and clears the flags under the lock and updates
 * only the views whose bits are set. Clicks route through two ClickListener instances into
 * handleClick, which dispatches on the listener id. A reused ViewModelAction forwards
 * double-click-protected taps to resendCode.
 */
package app.phoneverification.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.example.phone_verification.viewModel.SmsCodeVerificationViewModel;
import com.talvilio.android.analytics.model.AnalyticsEngine;
import com.talvilio.android.analytics.model.phoneVerification.PhoneVerificationLogoutLog;
import com.google.android.material.button.MaterialButton;
import com.openrelationship.main.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;

import soltalia.android.ui.dataBinding.PreventDoubleClickBindingAdaptersKt;
import soltalia.android.ui.dataBinding.ViewVisibilityBindingAdapters;
import soltalia.android.ui.loadingIndicator.LoadingIndicatorView;
import soltalia.android.ui.navigation.NavigationAction;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import smscode.ui.SmsCodeVisual;

public final class SmsCodeVerificationBindingImpl extends SmsCodeVerificationBinding implements ClickListener.ClickHandler
{

    /**
     * Ids found by view id rather than by layout tag. logo goes to slot 7 and stateScreen to slot
     * 8 of the nine-entry bindings array.
     */
    @NonNull
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.logo, 7);
        viewIdMap.put(R.id.stateScreen, 8);
    }

    /**
     * Kept across passes. executeBindings creates it once and afterwards only repoints its
     * viewModel.
     */
    public ViewModelAction resendCodeAction;

    @Nullable
    public final ClickListener submitClickListener;

    @Nullable
    public final ClickListener logoutClickListener;

    @NonNull
    public final LoadingIndicatorView loadingIndicator;

    /**
     * Bit layout is 0x1 for an isSubmitting flow change, 0x2 for a uiStateFlow change, 0x4 for a
     * replaced view model and 0x8 for full invalidation. The initial -1 is replaced by 8 when the
     * constructor calls invalidateAll.
     */
    public long dirtyFlags = -1;

    public SmsCodeVerificationBindingImpl(
            @NonNull final androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull final View view
    ) {
        // mapBindings runs before super, so a single array feeds both the parent constructor and
        // the fields set in the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,
                view,
                9,
                null,
                viewIdMap));
    }

    private SmsCodeVerificationBindingImpl(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View view,
            final Object[] bindings
    ) {
        // Slots 2 to 5 and 8 become the parent's views. Slot 7 (logo) is mapped but never kept.
        super(
                bindingComponent,
                view,
                ((Button) bindings[5]),
                ((TextView) bindings[4]),
                ((TextView) bindings[3]),
                ((MaterialButton) bindings[2]),
                ((ComposeView) bindings[8])
        );
        // Bound views have their layout tags cleared once mapped. The root then carries this
        // binding under R.id.dataBinding instead.
        this.resendButton.setTag(null);
        this.verifyButton.setTag(null);


        ((ScrollView) bindings[/*rootView*/0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);

        // Assigned after super because the parent constructor does not take the loading indicator.
        this.loadingIndicator = (LoadingIndicatorView) bindings[6];

        this.loadingIndicator.setTag(null);

        this.phoneNumberText.setTag(null);
        this.timerText.setTag(null);


        view.setTag(R.id.dataBinding, this);

        // listeners
        submitClickListener = new ClickListener(this, 1);
        // Ids 1 and 2 here must match the branches in handleClick: id 1 submits the code and id 2
        // logs out.
        logoutClickListener = new ClickListener(this, 2);

        // Runs the first pass with every dependent block enabled, because 8 falls inside every
        // mask in executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x8 is set, yet it lies inside 0xd, 0xe, 0xc and 0x8, so every block in
            // executeBindings runs.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId) {
        // Local id 0 is the isSubmitting flow and id 1 is uiStateFlow, matching the indexes passed
        // to updateStateFlowRegistration.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelResendCodeAvailable((StateFlow) object, fieldId);
            case 1:
                return onChangeViewModelUiStateFlow((StateFlow) object, fieldId);
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock. A change arriving during the pass sets
            // new bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Boolean nViewModelResendCodeAvailableGetValue = false;
        Boolean nViewModelResendCodeAvailableGetValue1 = false;
        ViewModelAction viewModelAction = null;
        String nViewModelUiStateFlowGetValueResendCodeText = null;
        SmsCodeVerificationViewModel viewModel = this.viewModel;
        boolean nViewModelUiStateFlowGetValueResendLogoutVisible = false;
        boolean valueOf;
        boolean nViewModelUiStateFlowGetValueGuideTextVisible = false;
        boolean nViewModelUiStateFlowGetValueResendCodeVisible = false;
        boolean nViewModelUiStateFlowGetValueResendCodeEnable = false;
        int nViewModelIsSmsCodeVerified = 0;

        // 0xf is the union of all bits. When no bit is set, the view model is not read at all.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1|0x4|0x8. For example, a change flagged only 0x1 gives 1 & 0xd = 1 and
            // refreshes the loading indicator, while 1 & 0xe = 0 leaves the UI-state views
            // untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                StateFlow nViewModelResendCodeAvailable = viewModel != null ? viewModel.isSubmitting() : null;
                // Points slot 0 at the current flow, replacing any flow from a previous view
                // model. A null flow leaves the slot unobserved.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, nViewModelResendCodeAvailable);


                nViewModelResendCodeAvailableGetValue = nViewModelResendCodeAvailable != null ? (Boolean) nViewModelResendCodeAvailable.getValue() : null;
                // safeUnbox turns a null Boolean, from a missing view model or flow, into false,
                // which hides the indicator.
                nViewModelResendCodeAvailableGetValue1 = ViewDataBinding.safeUnbox(nViewModelResendCodeAvailableGetValue);
            }
            // 0xc is 0x4|0x8, so the action changes only when the view model is replaced or
            // everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    // read viewModel::resendVerificationCode
                    viewModelAction = (this.resendCodeAction == null) ? (this.resendCodeAction = new ViewModelAction()) : this.resendCodeAction;
                    viewModelAction.viewModel = viewModel;
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {


                StateFlow nViewModelUiStateFlow = viewModel != null ? viewModel.uiStateFlow() : null;

                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, nViewModelUiStateFlow);




                SmsCodeVisual nViewModelUiStateFlowGetValue = nViewModelUiStateFlow != null ? (SmsCodeVisual) nViewModelUiStateFlow.getValue() : null;

                // With no view model or no state, every value keeps its default: false flags, null
                // text and text resource 0.
                if (nViewModelUiStateFlowGetValue != null) {
                    valueOf = nViewModelUiStateFlowGetValue.isMainButtonVisible();

                    nViewModelUiStateFlowGetValueResendLogoutVisible = nViewModelUiStateFlowGetValue.getSmsLogOutVisibility();

                    nViewModelUiStateFlowGetValueGuideTextVisible = nViewModelUiStateFlowGetValue.isResendVisible();

                    // verifyButton visibility follows isMainButtonVisible through valueOf.
                    nViewModelUiStateFlowGetValueResendCodeVisible = valueOf;
                    nViewModelUiStateFlowGetValueResendCodeEnable = nViewModelUiStateFlowGetValue.isBtnEnabled();

                    nViewModelUiStateFlowGetValueResendCodeText = nViewModelUiStateFlowGetValue.getResendText();

                    nViewModelIsSmsCodeVerified = nViewModelUiStateFlowGetValue.getMainButtonTextRes();

                }
            }
        }
        // Listeners are installed only on full invalidation. resendButton receives
        // logoutClickListener, so its clicks reach handleClick with id 2.
        if ((dirtyFlags & 0x8L) != 0) {

            this.resendButton.setOnClickListener(this.logoutClickListener);

            this.verifyButton.setOnClickListener(this.submitClickListener);

        }
        if ((dirtyFlags & 0xeL) != 0) {

            ViewVisibilityBindingAdapters.setVisibleOrGone(this.resendButton, nViewModelUiStateFlowGetValueResendLogoutVisible);

            // phoneNumberText shows getResendText. The single isResendVisible flag controls both
            // phoneNumberText and timerText.
            TextViewBindingAdapter.setText(this.phoneNumberText, nViewModelUiStateFlowGetValueResendCodeText);

            ViewVisibilityBindingAdapters.setVisibleOrGone(this.phoneNumberText,
                    nViewModelUiStateFlowGetValueGuideTextVisible);
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.timerText,
                    nViewModelUiStateFlowGetValueGuideTextVisible);
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.verifyButton,
                    nViewModelUiStateFlowGetValueResendCodeVisible);

            this.verifyButton.setEnabled(nViewModelUiStateFlowGetValueResendCodeEnable);
            // getMainButtonTextRes is passed to setText(int) as a string resource id.
            this.verifyButton.setText(nViewModelIsSmsCodeVerified);


        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewVisibilityBindingAdapters.setVisibleOrGone(this.loadingIndicator,
                    nViewModelResendCodeAvailableGetValue1);
        }
        // The tap handler passed for phoneNumberText stays null until a view model is bound.
        if ((dirtyFlags & 0xcL) != 0) {

            PreventDoubleClickBindingAdaptersKt.setOnClickPreventDoubleClick(this.phoneNumberText,
                    viewModelAction);
        }
    }

    /**
     * Clicks made while no view model is bound do nothing, and any id other than 1 or 2 is
     * ignored.
     */
    @Override
    public final void handleClick(int sourceId) {
        // localize variables for thread safety
        if (sourceId == 1) {
            final SmsCodeVerificationViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.submitCode();
            }
        } else if (sourceId == 2) {
            final SmsCodeVerificationViewModel viewModel = this.viewModel;
            if (viewModel != null) {

                AnalyticsEngine ae = viewModel.analyticsEngine;

                // The logout event is serialized with the engine's Moshi adapter and emitted
                // before the Logout(false) navigation is dispatched through the view model's
                // dataStore.
                ae.emitEvent(ae.getMoshi().adapter(PhoneVerificationLogoutLog.class).toJson(new PhoneVerificationLogoutLog()));
                NavigationAction navigationAction = new NavigationAction(new NavigationAction.Action.Logout(false));
                viewModel.dataStore.navigate(navigationAction);
            }
        }
    }

    private boolean onChangeViewModelResendCodeAvailable(
            final StateFlow ViewModelResendCodeAvailable, final int fieldId) {
        // Only fieldId 0, the whole-value change that a StateFlow reports, marks bit 0x1. Other
        // ids report no change.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelUiStateFlow(
            final StateFlow ViewModelUiStateFlow, final int fieldId) {
        // Same rule as the handler above, but marks bit 0x2 for the UI state flow.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(
            final int variableId,
            @Nullable final Object variable) {

        boolean variableSet = true;
        // Only variable id 5 is accepted. Storing the view model sets bit 0x4, which lies in 0xd,
        // 0xe and 0xc, so both flows are re-registered and the action is repointed.
        if (5 == variableId) {

            this.viewModel = (SmsCodeVerificationViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(5);
            requestRebind();
        } else {
            // Other ids return false, telling the caller this binding does not hold that variable.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Adapts resendCode to a Kotlin Function0 for the double-click adapter. executeBindings
     * creates it only when the view model is non-null, so viewModel is set before the action is
     * handed out.
     */
    public static final class ViewModelAction implements kotlin.jvm.functions.Function0 {
        public SmsCodeVerificationViewModel viewModel;

        @Override
        public final Object invoke() {
            viewModel.resendCode();
            return null;
        }
    }
}
