/*
 * Abstract binding base for the SMS code verification screen, holding five view references and a
 * view model slot. The constructor stores the views and reserves two local observable slots in
 * ViewDataBinding. SmsCodeVerificationBindingImpl supplies these views from the mapped layout and
 * does the binding.
 */
package app.phoneverification.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.example.phone_verification.viewModel.SmsCodeVerificationViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class SmsCodeVerificationBinding extends ViewDataBinding {

    @NonNull
    public final Button resendButton;

    @NonNull
    public final TextView phoneNumberText;

    @NonNull
    public final TextView timerText;

    @NonNull
    public final MaterialButton verifyButton;

    @NonNull
    public final ComposeView composeView;

    /**
     * Not final and not set here. The implementation assigns it in setVariable and reads it on
     * each binding pass and click.
     */
    public SmsCodeVerificationViewModel viewModel;

    public SmsCodeVerificationBinding(
            @NonNull final Object component,
            @NonNull final View view,
            @NonNull final Button resendButton,
            @NonNull final TextView phoneNumberText,
            @NonNull final TextView timerText,
            @NonNull final MaterialButton verifyButton,
            @NonNull final ComposeView composeView
    ) {
        super(component, view, 2);
        this.resendButton = resendButton;
        this.phoneNumberText = phoneNumberText;
        this.timerText = timerText;
        this.verifyButton = verifyButton;
        this.composeView = composeView;
    }
}
