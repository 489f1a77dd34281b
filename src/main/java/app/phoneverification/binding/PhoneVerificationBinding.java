/*
 * Abstract data-binding base for the phone verification screen that holds typed references to ten
 * views and a slot for the screen's view model. The constructor stores the views it is given and
 * passes the component and root view on to ViewDataBinding. It never reads or sets viewModel and
 * does not update any view.
 */
package app.phoneverification.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.example.phone_verification.viewModel.PhoneVerificationViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PhoneVerificationBinding extends ViewDataBinding {

    /**
     * Mutable and not set by the constructor, so it stays null until other code assigns it. Every
     * view field below is final and non-null instead.
     */
    public PhoneVerificationViewModel viewModel;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextInputEditText phoneInput;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextInputLayout phoneInputLayout;

    @NonNull
    public final MaterialButton submitButton;

    public PhoneVerificationBinding(
            final Object component,
            @NonNull final View view,
            @NonNull final TextView descriptionText,
            @NonNull final ComposeView composeView,
            @NonNull final ConstraintLayout containerLayout,
            @NonNull final Button actionButton,
            @NonNull final TextView subtitleText,
            @NonNull final ImageView iconImage,
            @NonNull final TextInputEditText phoneInput,
            @NonNull final ConstraintLayout rootLayout,
            @NonNull final TextInputLayout phoneInputLayout,
            @NonNull final MaterialButton submitButton) {
        // The third argument reserves two local observable slots in ViewDataBinding. That is the
        // number of observables a subclass can register by index.
        super(component, view, 2);

        this.descriptionText = descriptionText;
        this.composeView = composeView;
        this.containerLayout = containerLayout;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.phoneInput = phoneInput;
        this.rootLayout = rootLayout;
        this.phoneInputLayout = phoneInputLayout;
        this.submitButton = submitButton;
    }
}
