/*
 * Abstract data binding for the notification settings layout: it keeps the five buttons and the
 * status text as final view references and leaves the view model to be set by a subclass.
 */
package app.notifications.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import viewmodel.NotificationSender;

public abstract class NotificationSettingsBinding extends ViewDataBinding {

    // --- DATA BINDING FIELDS ---

    public final MaterialButton enableButton;
    public final MaterialButton disableButton;
    public final MaterialButton allowButton;
    public final MaterialButton denyButton;
    public final TextView statusText;
    public final MaterialButton closeButton;
    /**
     * Set by NotificationsPlaygroundBinding.setVariable; null until a view model is bound.
     */
    public NotificationSender viewModel;

    // --- CONSTRUCTOR ---

    public NotificationSettingsBinding(Object bindingComponent, View root, MaterialButton enableButton, MaterialButton disableButton, MaterialButton allowButton, MaterialButton denyButton, TextView statusText, MaterialButton closeButton) {
        // Zero local fields: the binding observes no observable objects for change callbacks.
        super(bindingComponent, root, 0);
        this.enableButton = enableButton;
        this.disableButton = disableButton;
        this.allowButton = allowButton;
        this.denyButton = denyButton;
        this.statusText = statusText;
        this.closeButton = closeButton;
    }

}
