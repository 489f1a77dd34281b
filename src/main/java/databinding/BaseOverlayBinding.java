/*
 * Abstract data binding base that exposes the overlay layout's eight buttons as final fields,
 * assigned once by the protected constructor. The subclass sets the number of observed fields
 * through localFieldCount and fills the protected viewModel.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Generated-style base of the allow-notifications overlays layout: eight buttons and the view
 * model variable.
 */
public abstract class BaseOverlayBinding extends ViewDataBinding {
  public final MaterialButton firstButton;
  public final MaterialButton secondButton;
  public final MaterialButton thirdButton;
  public final MaterialButton fourthButton;
  public final MaterialButton fifthButton;
  public final MaterialButton sixthButton;
  public final MaterialButton seventhButton;
  public final MaterialButton eighthButton;
  /**
   * Typed to AllowNotificationsOverlayViewModel, so whatever is stored here is checked against
   * that type at compile time.
   */
  protected overlay.viewmodels.AllowNotificationsOverlayViewModel viewModel;

  protected BaseOverlayBinding(Object bindingComponent, View root, int localFieldCount,
      MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton,
      MaterialButton fourthButton, MaterialButton fifthButton, MaterialButton sixthButton,
      MaterialButton seventhButton, MaterialButton eighthButton) {
    // localFieldCount sizes ViewDataBinding's table of observed-field listeners, one slot for each
    // observable the subclass registers.
    super(bindingComponent, root, localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.seventhButton = seventhButton;
    this.eighthButton = eighthButton;
  }
}
