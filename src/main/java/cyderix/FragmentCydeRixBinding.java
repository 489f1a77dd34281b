/*
 * Abstract data binding base that holds the email screen's views as final fields, set once by the
 * protected constructor of a subclass that inflated the layout. The view model field is public and
 * untyped, so whoever sets it must pass an object of the right kind.
 */
package cyderix;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Generated-style base of the new email layout: email field, two buttons, title, and the view
 * model variable (a CydeRixViewModel, kept as Object; variable id 5). Three observed fields: error
 * color, error text and loading.
 */
public abstract class FragmentCydeRixBinding extends ViewDataBinding {
  public final TextInputEditText emailEditText;
  public final TextInputLayout emailInputLayout;
  public final MaterialButton primaryButton;
  public final MaterialButton secondaryButton;
  public final TextView titleTextView;
  public Object viewModel;

  protected FragmentCydeRixBinding(Object bindingComponent, View root,
      TextInputEditText emailEditText, TextInputLayout emailInputLayout,
      MaterialButton primaryButton, MaterialButton secondaryButton, TextView titleTextView) {
    // The 3 tells ViewDataBinding how many observable slots to allocate for the subclass's change
    // listeners.
    super(bindingComponent, root, 3);
    this.emailEditText = emailEditText;
    this.emailInputLayout = emailInputLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleTextView = titleTextView;
  }
}
