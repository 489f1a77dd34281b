/*
 * Data binding for the e-mail verification overlay, built on ImageCardBinding, which receives the
 * title, message and resend views. A new view model or a change in its two observed StateFlows
 * sets dirty bits, and executeBindings clears them under the lock and rebinds only what they name.
 * The two click listeners are created once and, by source id, call resend or close on the current
 * view model.
 */
package emailverification;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.brasazo.android.overlay.emailverification.viewModel.EmailVerificationOverlayViewModel;
import com.openrelationship.main.R;

import bindings.ImageCardBinding;
import callback.ClickListener;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The e-mail verification overlay's binding: title, the status message (with the address), the
 * resend and close buttons. Dirty bits: 0x1 message, 0x2 can resend, 0x4 viewModel, 0x8 first pass.
 */
public final class EmailVerificationOverlayBinding extends ImageCardBinding implements ClickListener.ClickHandler {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Gives the untagged title view index 4 in the mapped array, so mapBindings can find it by
        // id.
        viewIdMap.put(R.id.titleTextView, 4);
    }

    public final TextView closeButton;

    public EmailVerificationOverlayViewModel viewModel;

    private final ClickListener resendClickListener;

    private final ClickListener closeClickListener;

    private long dirtyFlags = -1;

    public EmailVerificationOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, viewIdMap));
    }

    private EmailVerificationOverlayBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two observed fields: slot 0 is the message, slot 1 the can-resend flag.
        super(bindingComponent, view, 2, (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[2]);
        this.closeButton = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        this.secondaryView.setTag(null);
        ((TextView) this.label).setTag(null);
        this.closeButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        resendClickListener = new ClickListener(this, 1);
        closeClickListener = new ClickListener(this, 2);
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
            // Assigning 8 replaces pending bits, but 8 is in every mask of executeBindings, so all
            // three blocks still run.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != 5) {
            return false;
        }
        this.viewModel = (EmailVerificationOverlayViewModel) variable;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (fieldId 0) of slots 0 and 1 count; anything else is ignored.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset under the lock, so changes during the pass schedule a new one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EmailVerificationOverlayViewModel viewModel = this.viewModel;
        // 0xd is 8|4|1: first bind, new view model or message change.
        if ((dirtyFlags & 0xdL) != 0) {
            StateFlow message = viewModel != null ? viewModel.getMessage() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, message);
            // The resource is formatted with the view model's email as its argument; a null value
            // clears the text.
            Integer messageRes = message != null ? (Integer) message.getValue() : null;
            ((TextView) this.secondaryView).setText(messageRes != null
                    ? getRoot().getContext().getString(messageRes, viewModel.getEmail()) : null);
        }
        // 0xe is 8|4|2: first bind, new view model or can-resend change.
        if ((dirtyFlags & 0xeL) != 0) {
            StateFlow canResend = viewModel != null ? viewModel.getCanResend() : null;
            // safeUnbox below turns a null value into false, so the resend view stays disabled
            // until the flow reports true.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, canResend);
            ((TextView) this.label).setEnabled(ViewDataBinding.safeUnbox(canResend != null ? (Boolean) canResend.getValue() : null));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ((TextView) this.label).setOnClickListener(resendClickListener);
            this.closeButton.setOnClickListener(closeClickListener);
        }
    }

    @Override
    public void handleClick(int sourceId) {
        EmailVerificationOverlayViewModel viewModel = this.viewModel;
        // Clicks before a view model is set are dropped.
        if (viewModel == null) {
            return;
        }
        // Source 1 is resend; any other id closes.
        if (sourceId == 1) {
            viewModel.resendEmail();
        } else {
            viewModel.close();
        }
    }
}
