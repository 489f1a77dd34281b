/*
 * Base binding for the session-expired screen. It holds final references to the close, resend and
 * continue buttons, the password input and its layout, the message text and the root layout. It
 * also holds a mutable SessionExpiredViewModel slot, which SessionExpiredBindingImpl sets and
 * reads.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jalriza.soltalia.android.registration.sessionExpired.viewModel.SessionExpiredViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SessionExpiredBindingBase extends ViewDataBinding {

    public SessionExpiredBindingBase (Object bindingComponent, View root, MaterialButton closeButton, ConstraintLayout rootLayout, MaterialButton resendButton, MaterialButton continueButton, TextInputEditText passwordInput, TextInputLayout passwordLayout, TextView messageText) {
        // The 4 reserves four observed fields, which SessionExpiredBindingImpl uses as ids 0 to 3
        // for its four flows.
        super(bindingComponent, root, 4);
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
        this.resendButton = resendButton;
        this.continueButton = continueButton;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.messageText = messageText;
    }
    public final MaterialButton closeButton;
    public final ConstraintLayout rootLayout;
    public final MaterialButton resendButton;
    public final MaterialButton continueButton;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final TextView messageText;
    /**
     * Not final: setVariable replaces it, and the click and text callbacks read it, doing nothing
     * while it is null.
     */
    public SessionExpiredViewModel viewModel;

}
