/*
 * Concrete binding for the notifications playground layout. Construction maps eight tagged views,
 * wires one click listener per button and requests a first bind. executeBindings then applies
 * pending work chosen by dirty bits: bit 2 comes from invalidateAll and attaches the six
 * listeners, bit 1 comes from setVariable with a view model, and either bit refreshes the status
 * text.
 */
package app.notifications.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvilio.android.pushnotifications.NotificationsLab;
import com.google.android.material.button.MaterialButton;
import com.openrelationship.main.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

import notification.NotificationClickListener;

import viewmodel.NotificationSender;

import permissions.NotificationPermissions;

public final class NotificationsPlaygroundBinding extends NotificationSettingsBinding implements NotificationClickListener.ClickTarget {

    // --- DATA BINDING FIELDS ---

    public long dirtyFlags = -1L;
    public final NotificationClickListener closeListener;
    public final NotificationClickListener enableListener;
    public final NotificationClickListener allowListener;
    public final NotificationClickListener openSettingsListener;
    public final NotificationClickListener disableListener;
    public final NotificationClickListener denyListener;

    // --- CONSTRUCTOR ---

    public NotificationsPlaygroundBinding(DataBindingComponent context, View root) {
        // Collects the eight views tagged in the layout into an array indexed by their binding
        // index.
        this(context, root, ViewDataBinding.mapBindings(context, root, 8, null, null));
    }

    private NotificationsPlaygroundBinding(DataBindingComponent context, View root, Object[] bindings) {
        // Index order: 0 the ScrollView, 1 status text, 2 disable, 3 deny, 4 allow, 5 open
        // settings, 6 close, 7 enable.
        super(context, root,
                (MaterialButton) bindings[7],
                (MaterialButton) bindings[2],
                (MaterialButton) bindings[4],
                (MaterialButton) bindings[3],
                (TextView) bindings[1],
                (MaterialButton) bindings[6]
        );

        // Clears the tags mapBindings used to find each view.
        enableButton.setTag(null);
        disableButton.setTag(null);
        allowButton.setTag(null);
        denyButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        openSettingsButton = (MaterialButton) bindings[5];
        openSettingsButton.setTag(null);
        statusText.setTag(null);
        closeButton.setTag(null);
        // Tags the root with this binding so it can be found from the view.
        root.setTag(R.id.dataBinding, this);

        // Each listener gets this binding as its target plus a distinct id from 1 to 6.
        enableListener = new NotificationClickListener(this, 6);
        disableListener = new NotificationClickListener(this, 1);
        allowListener = new NotificationClickListener(this, 3);
        denyListener = new NotificationClickListener(this, 2);
        openSettingsListener = new NotificationClickListener(this, 4);
        closeListener = new NotificationClickListener(this, 5);

        // Sets bit 2 so the first pass attaches the listeners.
        invalidateAll();
    }

    // --- BINDING OVERRIDES ---

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means flags raised during this pass stay set for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        NotificationSender viewModel = this.viewModel;
        String status = null;

        // The status text is only built when a view model is bound.
        if ((dirtyFlags & 3) != 0 && viewModel != null) {
            NotificationsLab lab = viewModel.notificationsLab;
            status = "Notification status: ".concat(NotificationPermissions.INSTANCE.areEnabled(lab.getNotificationManagerCompat(), lab.getContext()) ? "ENABLED" : "DISABLED");
        }

        // Only invalidateAll sets bit 2; a view model change alone (flags 1) leaves the listeners
        // as they are.
        if ((dirtyFlags & 2) != 0) {
            enableButton.setOnClickListener(enableListener);
            disableButton.setOnClickListener(disableListener);
            allowButton.setOnClickListener(allowListener);
            denyButton.setOnClickListener(denyListener);
            openSettingsButton.setOnClickListener(openSettingsListener);
            closeButton.setOnClickListener(closeListener);
        }

        if ((dirtyFlags & 3) != 0) {
            // Example: after invalidateAll with no view model, flags are 2, so status stays null
            // and null is passed.
            TextViewBindingAdapter.setText(statusText, status);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so pending bits become 2; the status check masks with 3
            // and still runs.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // 5 is the only variable id handled; false tells the caller the id is unknown.
        if (5 == variableId) {
            this.viewModel = (NotificationSender) value;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(5);
            requestRebind();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only this subclass declares the open settings button, taken from binding index 5.
     */
    public final MaterialButton openSettingsButton;

}
