package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Generated-style base of the search toggle group layout: five buttons, no variable fields.
 */
public abstract class ButtonBindingBase extends ViewDataBinding {
  public final MaterialButton firstButton;
  public final MaterialButton secondButton;
  public final MaterialButton thirdButton;
  public final MaterialButton fourthButton;
  public final MaterialButton fifthButton;

  protected ButtonBindingBase(Object bindingComponent, View root, MaterialButton firstButton,
      MaterialButton secondButton, MaterialButton thirdButton, MaterialButton fourthButton,
      MaterialButton fifthButton) {
    super(bindingComponent, root, 0);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
  }
}
