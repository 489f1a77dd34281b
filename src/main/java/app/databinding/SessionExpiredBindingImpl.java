/*
 * Binds the session-expired screen's views to a SessionExpiredViewModel. Four observed flows
 * (login text color, user name, login button state and loading) each set a bit in pendingFlags, as
 * does a new view model, and executeBindings reads and clears those bits so it updates only the
 * affected views. Clicks and password edits flow back through the ClickListener and
 * PasswordTextWatcher callbacks into the view model. Bits 1, 2, 4 and 8 match flow ids 0 to 3, 16
 * marks a new view model and 32 a full rebind; masks 49, 50, 52 and 56 each join one flow bit with
 * 16 and 32.
 */
package app.databinding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.jalriza.soltalia.android.registration.login.model.ui.UserLoginVisual;
import com.jalriza.soltalia.android.registration.sessionExpired.viewModel.SessionExpiredViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.openrelationship.main.R;

import soltalia.android.ui.dataBinding.ViewVisibilityBindingAdapters;
import soltalia.android.ui.loadingIndicator.LoadingIndicatorView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import colors.TextInputBindingAdapter;

import kotlinx.coroutines.flow.MutableStateFlow;
import soltalia.android.ui.navigation.NavigationAction;
import kotlinx.coroutines.flow.StateFlow;

import callback.ClickListener;
import listeners.PasswordTextWatcher;

public final class SessionExpiredBindingImpl extends SessionExpiredBindingBase implements ClickListener.Listener, PasswordTextWatcher.Listener {

    /**
     * Maps view ids to slots 8 to 16 of the 17-slot array filled by mapBindings; slots 0 to 7 hold
     * the views the private constructor casts.
     */
    public static final SparseIntArray viewIndices;

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.logoBackground, 8);
        viewIndices.put(R.id.logo, 9);
        viewIndices.put(R.id.logoDesc, 10);
        viewIndices.put(R.id.logoFree, 11);
        viewIndices.put(R.id.container, 12);
        viewIndices.put(R.id.sessionExpiredContainer, 13);
        viewIndices.put(R.id.sessionExpiredImageView, 14);
        viewIndices.put(R.id.sessionExpiredTitle, 15);
        viewIndices.put(R.id.passwordLabel, 16);
    }
    public final LoadingIndicatorView loadingIndicator;
    public final ClickListener continueListener;
    public final ClickListener resendListener;
    public final ClickListener closeListener;
    public final PasswordTextWatcher passwordTextWatcher;

    /**
     * Bit set of pending updates, -1 only until the constructor's invalidateAll replaces it with
     * 32. Every read and write of it happens under synchronized(this).
     */
    public long pendingFlags = -1;

    public SessionExpiredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fills a 17-slot array with the root's views, both the numbered slots the private
        // constructor casts and those listed in viewIndices.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIndices));
    }

    private SessionExpiredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] component) {
        // Slot order fixes which view becomes which field: 0 root layout, 1 message text, 2
        // password layout, 3 password input, 4 resend, 5 close, 6 continue, 7 loading indicator; a
        // view of the wrong type in a slot fails the cast here.
        super(bindingComponent, root, (MaterialButton) component[5], (ConstraintLayout) component[0],
                (MaterialButton) component[4], (MaterialButton) component[6], (TextInputEditText) component[3],
                (TextInputLayout) component[2], (TextView) component[1]);

        // Clears each mapped view's tag once the view is held in a field.
        this.closeButton.setTag(null);
        this.rootLayout.setTag(null);
        this.resendButton.setTag(null);
        this.continueButton.setTag(null);
        this.loadingIndicator = (LoadingIndicatorView) component[7];
        this.loadingIndicator.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordLayout.setTag(null);
        this.messageText.setTag(null);

        // Stores this binding on the root view under the dataBinding key, so it can be looked up
        // from the view.
        root.setTag(R.id.dataBinding, this);

        // listeners
        this.continueListener = new ClickListener(this, 4);
        // Each listener carries the source id that _internalCallbackOnClick switches on: 2 resend,
        // 3 close, 4 continue.
        this.resendListener = new ClickListener(this, 2);
        this.closeListener = new ClickListener(this, 3);
        this.passwordTextWatcher = new PasswordTextWatcher(this);

        // Sets pendingFlags to 32 and schedules the first pass, which attaches the listeners and
        // reads every flow.
        invalidateAll();
    }

    // *******************
    // * Binding methods *
    // *******************

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a pass is still owed.
            return pendingFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, because bit 32 alone passes every mask in
            // executeBindings.
            pendingFlags = 32L;
        }

        requestRebind();
    }

    @Override
    public final void executeBindings() {
        final String value;

        int loginTextColor;
        String passwordError;
        boolean isLoading;
        boolean passwordErrorEnabled;
        int isPassword;

        long flags;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a change that arrives during the
            // pass sets fresh bits for the next pass instead of being lost.
            flags = this.pendingFlags;
            this.pendingFlags = 0;
        }

        SessionExpiredViewModel viewModel = this.viewModel;

        // With no relevant bit, the values keep their defaults and no view update below runs,
        // since every later test uses a subset of 63.
        if((flags & 63L) == 0) {
            loginTextColor = 0;
            value = null;
            passwordError = null;
            isLoading = false;
            passwordErrorEnabled = false;
            isPassword = 0;
        } else {

            // Example: a new login text color emits and onFieldChange(0, …) sets bit 1, so flags
            // is 1. Since 1 & 49 is nonzero, this branch rereads the color, while the tests with
            // 50, 52 and 56 all give zero and leave those views untouched.
            if((flags & 49) != 0) {
                final StateFlow loginTextColorFlow = viewModel != null ? viewModel.getLoginTextColor() : null;
                // Registers field 0 on whatever flow the current view model returns, so its later
                // emissions reach onFieldChange with id 0.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, loginTextColorFlow);

                final Integer integer = loginTextColorFlow != null ? (Integer) loginTextColorFlow.getValue() : null;
                // A null view model, flow or value falls back to color 0.
                loginTextColor = integer != null ? integer : 0;
            } else {
                loginTextColor = 0;
            }

            if((flags & 50) != 0) {
                final MutableStateFlow userNameFlow = viewModel != null ? viewModel.getUserName() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, userNameFlow);
                final String str = userNameFlow != null ? (String) userNameFlow.getValue() : null;

                // The flow's current user name fills the message string's format argument.
                value = messageText.getResources().getString(R.string.session_expired_message, str);
            } else {
                value = null;
            }

            // Reads the password part of the button state, which supplies the input's text color
            // and the layout's error text.
            if((flags & 52) != 0) {
                final StateFlow loginButtonStateFlow = viewModel != null ? viewModel.getLoginButtonState() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, loginButtonStateFlow);

                final UserLoginVisual visual = loginButtonStateFlow != null ? (UserLoginVisual) loginButtonStateFlow.getValue() : null;
                final UserLoginVisual.Password password = visual != null ? visual.getPassword() : null;

                // Without a password state, color 0 and no error text are used.
                if(password != null) {
                    isPassword = password.getTextColorRes();
                    passwordError = password.getError();
                } else {
                    passwordError = null;
                    isPassword = 0;
                }

                // Error display is on unless the error text is empty; an empty string turns it
                // off.
                passwordErrorEnabled = !(passwordError != null ? passwordError.isEmpty() : false);
            } else {
                passwordErrorEnabled = false;
                passwordError = null;
                isPassword = 0;
            }

            if((flags & 56) != 0) {
                final StateFlow isLoadingFlow = viewModel != null ? viewModel.isLoading() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, isLoadingFlow);

                final Boolean isLoadingValue = isLoadingFlow != null ? (Boolean) isLoadingFlow.getValue() : null;
                // safeUnbox turns a null Boolean into false, so without a view model the indicator
                // is hidden.
                isLoading = ViewDataBinding.safeUnbox(isLoadingValue);
            } else {
                isLoading = false;
            }
        }

        // Listeners and the text watcher are attached only on a full rebind (bit 32), so swapping
        // the view model (bit 16) does not reattach them.
        if((flags & 32) != 0) {
            this.closeButton.setOnClickListener(this.closeListener);
            this.resendButton.setOnClickListener(this.resendListener);
            this.continueButton.setOnClickListener(this.continueListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, this.passwordTextWatcher, null);
        }

        // Each view update runs only when its own flow bit, the view-model bit 16 or the
        // full-rebind bit 32 is set.
        if((flags & 49L) != 0) {
            TextInputBindingAdapter.setTextColor(this.continueButton, loginTextColor);
        }

        if((flags & 56L) != 0) {
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.loadingIndicator, isLoading);
        }

        if((flags & 52L) != 0) {
            TextInputBindingAdapter.setTextColor(this.passwordInput, isPassword);
            this.passwordLayout.setError(passwordError);
            this.passwordLayout.setErrorEnabled(passwordErrorEnabled);
        }

        if((flags & 50L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, value);
        }
    }

    /**
     * localFieldId is the id passed to updateStateFlowRegistration. A callbackId of 0 marks that
     * flow's bit and returns true; any other callback id or unknown field returns false and leaves
     * the flags unchanged.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int callbackId) {
        switch(localFieldId) {
            case 0: {
                final StateFlow loginTextColorFlow = (StateFlow) obj;

                if(callbackId == 0) {
                    synchronized(this) {
                        pendingFlags |= 0x01L;
                    }

                    return true;
                }
            }
            break;
            case 1: {
                final MutableStateFlow userNameFlow = (MutableStateFlow) obj;

                if(callbackId == 0) {
                    synchronized(this) {
                        pendingFlags |= 0x02L;
                    }

                    return true;
                }
            }
            break;
            case 2: {
                final StateFlow loginButtonStateFlow = (StateFlow) obj;

                if(callbackId == 0) {
                    synchronized(this) {
                        pendingFlags |= 0x04L;
                    }

                    return true;
                }
            }
            break;
            case 3: {
                final StateFlow isLoadingFlow = (StateFlow) obj;

                if(callbackId == 0) {
                    synchronized(this) {
                        pendingFlags |= 0x08L;
                    }

                    return true;
                }
            }
            break;
        }

        return false;
    }

    /**
     * Only variable id 5 is accepted. Bit 16 is in all four flow masks, so the next pass registers
     * every flow on the new view model and refreshes all bound views; other ids return false and
     * change nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object viewModel) {
        boolean value = true;

        if(5 == variableId) {
            this.viewModel = (SessionExpiredViewModel) viewModel;

            synchronized(this) {
                pendingFlags |= 0x10L;
            }

            notifyPropertyChanged(5);

            requestRebind();
        } else {
            value = false;
        }

        return value;
    }

    // *******************
    // * Callbacks       *
    // *******************

    @Override
    public final void _internalCallbackOnClick(int sourceId) {
        // Clicks that arrive before a view model is set are dropped. Source 2 navigates to forgot
        // password, 3 navigates with Logout(false), and 4 submits the login.
        SessionExpiredViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        switch (sourceId) {
            case 2:
                viewModel.getNavigationChannel().navigate(new NavigationAction(NavigationAction.Action.NavigateFromSessionExpiredToForgotPassword.INSTANCE));
                break;
            case 3:
                viewModel.getNavigationChannel().navigate(new NavigationAction(new NavigationAction.Action.Logout(false)));
                break;
            case 4:
                viewModel.submitLogin();
                break;
        }
    }

    /**
     * Pushes each edit into the password flow. A null Editable is stored as an empty string, and
     * edits made before a view model exists are dropped.
     */
    @Override
    public final void _internalCallbackAfterTextChanged(Editable text) {
        SessionExpiredViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.getPasswordFlow().setValue(text != null ? text.toString() : "");
        }
    }
}
