/*
 * Binding for an email entry screen backed by CydeRixViewModel that observes three StateFlows
 * (error color, error text, loading). It applies them to the email field, its input layout, a
 * loading indicator and the secondary button. Flow changes and view model replacement set bits in
 * dirtyFlags through onFieldChange and setVariable. executeBindings copies and clears the flags
 * under the lock and reruns only the matching blocks. Text edits go through a NewEmailWatcher
 * owned by this binding, and button clicks reach handleClick by listener id.
 */
package cyderix.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.talvilio.android.cyderix.viewModel.CydeRixViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.openrelationship.main.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

import soltalia.android.ui.dataBinding.ViewVisibilityBindingAdapters;
import soltalia.android.ui.loadingIndicator.LoadingIndicatorView;

import colors.TextInputBindingAdapter;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import callback.ClickListener;
import app.newemail.watcher.NewEmailWatcher;

public final class CydeRixBinding extends cyderix.FragmentCydeRixBinding implements ClickListener.ClickHandler, app.newemail.watcher.NewEmailWatcher.Owner {

    /**
     * Only titleTextView is located by id, at slot 6 of the seven-entry bindings array.
     * mapBindings fills the other slots from the layout itself.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.titleTextView, 6);
    }

    @Nullable
    public final ClickListener primaryClickListener;

    @Nullable
    public final ClickListener secondaryClickListener;

    @Nullable
    public final NewEmailWatcher emailTextWatcher;

    @NonNull
    public final LoadingIndicatorView loadingIndicator;

    /**
     * Bits are 0x1 for error color, 0x2 for error text, 0x4 for loading, 0x8 for a replaced view
     * model and 0x10 for full invalidation. The initial -1 is replaced by 16 in the constructor's
     * invalidateAll.
     */
    public long dirtyFlags = -1;

    public CydeRixBinding(
            @NonNull final androidx.databinding.DataBindingComponent bindingComponent,
            @NonNull final View view
    ) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIdMap));
    }

    private CydeRixBinding(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View view,
            final Object[] bindings
    ) {
        super(
                bindingComponent,
                view,
                ((TextInputEditText) bindings[2]),
                ((TextInputLayout) bindings[1]),
                ((MaterialButton) bindings[3]),
                ((MaterialButton) bindings[4]),
                ((TextView) bindings[6])
        );

        ((TextInputEditText) this.emailEditText).setTag(null);
        ((TextInputLayout) this.emailInputLayout).setTag(null);
        ((ConstraintLayout) bindings[/*rootView*/0]).setTag(null);

        // Kept here because the parent constructor takes only the email field, its layout, both
        // buttons and the title.
        this.loadingIndicator = (LoadingIndicatorView) bindings[5];
        this.loadingIndicator.setTag(null);

        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);

        view.setTag(R.id.dataBinding, this);

        // listeners
        primaryClickListener = new ClickListener(this, 2);
        // Ids 2 and 3 must match handleClick: 2 submits the email and 3 sends the cancel event.
        secondaryClickListener = new ClickListener(this, 3);
        // The watcher is given this binding as its owner and is attached to the email field during
        // the first pass.
        emailTextWatcher = new NewEmailWatcher(this);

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
            // 16 is bit 0x10, which every mask in executeBindings includes. The whole screen is
            // rebound and the listeners are installed.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId) {
        // Local ids 0, 1 and 2 match the indexes used with updateStateFlowRegistration for color,
        // error text and loading.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEmailErrorColor((StateFlow) object, fieldId);
            case 1:
                return onChangeViewModelEmailErrorSource((StateFlow) object, fieldId);
            case 2:
                return onChangeViewModelLoading((StateFlow) object, fieldId);
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String nViewModelEmailErrorSourceGetValue = null;
        boolean nViewModelEmailErrorSourceGetValueIsEmpty = false;
        boolean nViewModelLoadingGetValue = false;
        boolean nViewModelLoadingGetValueNot = false;
        int nViewModelEmailErrorColorGetValue = 0;
        CydeRixViewModel viewModel = (CydeRixViewModel) this.viewModel;

        // 0x1f covers every bit, so with no flags set the view model is never read.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is 0x1|0x8|0x10. The color is read again only when its flow changes, the view
            // model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x19L) != 0) {

                StateFlow nViewModelEmailErrorColor = viewModel != null ? viewModel.getEmailErrorColor() : null;

                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, nViewModelEmailErrorColor);

                Integer nViewModelEmailErrorColorGetValue1 = nViewModelEmailErrorColor != null ? (Integer) nViewModelEmailErrorColor.getValue() : null;
                // A missing view model, flow or value yields color 0.
                nViewModelEmailErrorColorGetValue = nViewModelEmailErrorColorGetValue1 != null ? nViewModelEmailErrorColorGetValue1 : 0;
            }

            if ((dirtyFlags & 0x1aL) != 0) {


                MutableStateFlow nViewModelEmailErrorSource = viewModel != null ? viewModel.getEmailError() : null;

                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, nViewModelEmailErrorSource);

                nViewModelEmailErrorSourceGetValue = nViewModelEmailErrorSource != null ? (String) nViewModelEmailErrorSource.getValue() : null;

                // True when the error is null or non-empty, and false only for an empty string.
                // For example, "" gives false, "Invalid" gives true and null gives true.
                nViewModelEmailErrorSourceGetValueIsEmpty = !(nViewModelEmailErrorSourceGetValue != null ? nViewModelEmailErrorSourceGetValue.isEmpty() : false);
            }

            if ((dirtyFlags & 0x1cL) != 0) {


                StateFlow nViewModelLoading = viewModel != null ? viewModel.getLoading() : null;

                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, nViewModelLoading);

                Boolean nViewModelLoadingGetValue1 = nViewModelLoading != null ? (Boolean) nViewModelLoading.getValue() : null;
                nViewModelLoadingGetValue = ViewDataBinding.safeUnbox(nViewModelLoadingGetValue1);
                // Negation of loading, so the secondary button is clickable only while not
                // loading. A missing loading value counts as false, which makes the button
                // clickable.
                nViewModelLoadingGetValueNot = ViewDataBinding.safeUnbox(!nViewModelLoadingGetValue);
            }
        }
        // Runs only on full invalidation. The text watcher and the primary click listener are
        // attached here, not on each flow change.
        if ((dirtyFlags & 0x10L) != 0) {

            // The watcher fills the after-text-changed slot. The before, on-changed and
            // inverse-listener slots are passed null.
            TextViewBindingAdapter.setTextWatcher(
                    (TextInputEditText) this.emailEditText, null, null,
                    this.emailTextWatcher,
                    null
            );

            this.primaryButton.setOnClickListener(this.primaryClickListener);

        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextInputBindingAdapter.setTextColor((TextInputEditText) this.emailEditText, nViewModelEmailErrorColorGetValue);

        }
        // Error text and error-enabled state come from the same flow value. With "" the error is
        // disabled, and in every other case setErrorEnabled(true) is called.
        if ((dirtyFlags & 0x1aL) != 0) {


            ((TextInputLayout) this.emailInputLayout).setError(nViewModelEmailErrorSourceGetValue);
            ((TextInputLayout) this.emailInputLayout).setErrorEnabled(nViewModelEmailErrorSourceGetValueIsEmpty);

        }
        // The secondary click listener is set again on each loading change, while its clickability
        // toggles with the loading value.
        if ((dirtyFlags & 0x1cL) != 0) {

            ViewVisibilityBindingAdapters.setVisibleOrGone(this.loadingIndicator, nViewModelLoadingGetValue);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
            this.secondaryButton.setClickable(nViewModelLoadingGetValueNot);

        }
    }

    /**
     * Clicks arriving while no view model is bound are dropped, as are ids other than 2 and 3.
     */
    @Override
    public final void handleClick(int sourceId) {
        // localize variables for thread safety
        if (sourceId == 2) {
            final CydeRixViewModel viewModel = (CydeRixViewModel) this.viewModel;
            if (viewModel != null) {
                viewModel.submitEmail();
            }
        } else if (sourceId == 3) {
            final CydeRixViewModel viewModel = (CydeRixViewModel) this.viewModel;
            if (viewModel != null) {

                // Cancelled.INSTANCE is a single shared event object passed to
                // sendNavigationAction.
                viewModel.sendNavigationAction(CydeRixViewModel.ViewEvent.Cancelled.INSTANCE);
            }
        }
    }

    /**
     * Copies newValue into the view model's email value. Text typed while no view model is bound
     * is dropped.
     */
    public final void onTextChanged(String newValue) {
        final CydeRixViewModel viewModel = (CydeRixViewModel) this.viewModel;
        if (viewModel != null) {
            viewModel.getEmail().setValue(newValue);
        }
    }

    private boolean onChangeViewModelEmailErrorColor(
            StateFlow ViewModelEmailErrorColor,
            final int fieldId
    ) {
        // Only fieldId 0, the whole-value change a StateFlow reports, sets bit 0x1. The two
        // handlers below do the same for bits 0x2 and 0x4.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelEmailErrorSource(
            StateFlow ViewModelEmailErrorSource,
            final int fieldId
    ) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLoading(
            StateFlow ViewModelLoading,
            final int fieldId
    ) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(
            final int variableId,
            @Nullable final Object variable
    ) {

        boolean variableSet = true;
        // Only variable id 5 is accepted. Setting bit 0x8 reruns all three flow blocks, so the
        // registrations move to the new view model's flows.
        if (5 == variableId) {

            this.viewModel = (CydeRixViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(5);
            requestRebind();
        } else {
            // Other ids return false, telling the caller this binding does not hold that variable.
            variableSet = false;
        }
        return variableSet;
    }
}
