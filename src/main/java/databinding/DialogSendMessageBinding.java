/*
 * Data binding for the send-message dialog that records pending work in a bit mask: setVariable,
 * the two observed StateFlows and invalidateAll set bits. executeBindings copies and clears the
 * mask under the lock, then rebinds only the matching views. Clicks and text edits come back
 * through the ClickListener and PasswordTextWatcher callbacks and go to whatever view model is set
 * at that moment.
 */
package databinding;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.jalriza.soltalia.android.memberProfile.viewModel.MemberProfileViewModel2;
import com.openrelationship.main.R;

import callback.ClickListener;
import kotlinx.coroutines.flow.MutableStateFlow;
import listeners.PasswordTextWatcher;

/**
 * Binding of dialog_send_message to the send-message dialog's view model (variable 5): the member's
 * name in the title, the message two-way, Send and Cancel as the dialog's events.
 */
public final class DialogSendMessageBinding extends ViewDataBinding implements ClickListener.Listener, PasswordTextWatcher.Listener {

    public final TextView title;
    public final EditText message;
    public final MaterialButton cancelButton;
    public final MaterialButton sendButton;
    public MemberProfileViewModel2 viewModel;

    /** 1 username, 2 message, 4 view model replaced, 8 the one-time full bind. */
    private long pendingFlags = -1;

    public DialogSendMessageBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed flows: local field 0 is the username, 1 the message.
        super(bindingComponent, root, 2);
        title = root.findViewById(R.id.sendMessageTitle);
        message = root.findViewById(R.id.sendMessageText);
        cancelButton = root.findViewById(R.id.sendMessageCancel);
        sendButton = root.findViewById(R.id.sendMessageSend);
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 instead of or-ing it drops other pending bits, but 8 alone still rebinds
            // everything because every mask below includes it.
            pendingFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId != 5) {
            return false;
        }
        viewModel = (MemberProfileViewModel2) value;
        synchronized (this) {
            pendingFlags |= 4L;
        }
        notifyPropertyChanged(5);
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value changes (fieldId 0) of slots 0 and 1 count; other field ids and slots
        // are ignored.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            pendingFlags |= localFieldId == 0 ? 1L : 2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing inside the lock means a change during the rebind sets fresh
            // bits and schedules another pass rather than being lost.
            flags = pendingFlags;
            pendingFlags = 0;
        }
        MemberProfileViewModel2 model = viewModel;
        // 13 is 8|4|1: first bind, new view model or username change; typing, which sets only bit
        // 2, skips this block.
        if ((flags & 13L) != 0) {
            MutableStateFlow<String> username = model != null ? model.getUsername() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, username);
            TextViewBindingAdapter.setText(title, username != null ? username.getValue() : null);
        }
        // 14 is 8|4|2: first bind, new view model or message change.
        if ((flags & 14L) != 0) {
            MutableStateFlow<String> text = model != null ? model.getAskForPhotoMessage() : null;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, text);
            // setText skips a value the view already shows, so typing isn't echoed back.
            TextViewBindingAdapter.setText(message, text != null ? text.getValue() : null);
        }
        // Listeners are attached once, on the full bind, and look up the view model on each event.
        if ((flags & 8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(message, null, null, new PasswordTextWatcher(this), null);
            cancelButton.setOnClickListener(new ClickListener(this, 1));
            sendButton.setOnClickListener(new ClickListener(this, 2));
        }
    }

    @Override
    public void _internalCallbackOnClick(int sourceId) {
        MemberProfileViewModel2 model = viewModel;
        if (model == null) {
            return;
        }
        // Source 2 (Send) carries the current message text; any other source, such as 1 (Cancel),
        // sends Idle.
        model.sendNavigationAction(sourceId == 2
                ? new MemberProfileViewModel2.Event.SendMessage(model.getAskForPhotoMessage().getValue())
                : MemberProfileViewModel2.Event.Idle.INSTANCE);
    }

    @Override
    public void _internalCallbackAfterTextChanged(Editable text) {
        MemberProfileViewModel2 model = viewModel;
        if (model != null) {
            // Each edit writes back to the flow, and the flow's change then sets bit 2; a null
            // Editable becomes an empty string.
            model.getAskForPhotoMessage().setValue(text != null ? text.toString() : "");
        }
    }
}
