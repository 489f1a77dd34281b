/*
 * Holds the views of a button overlay layout: fifteen MaterialButtons and three TextViews, all
 * final, plus a mutable PhoneVerificationViewModel2 reference. Subclasses pick each view out of
 * their mapped bindings array and pass it in. The super call declares three observed local fields,
 * which matches the three state-flow slots a subclass can register.
 */
package app.overlay.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import overlay.viewmodels.PhoneVerificationViewModel2;

public abstract class ButtonOverlayBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialButton fourthButton;

  @NonNull
  public final MaterialButton fifthButton;

  @NonNull
  public final MaterialButton sixthButton;

  @NonNull
  public final MaterialButton seventhButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final MaterialButton eighthButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton ninthButton;

  @NonNull
  public final MaterialButton tenthButton;

  @NonNull
  public final MaterialButton eleventhButton;

  @NonNull
  public final MaterialButton twelfthButton;

  @NonNull
  public final MaterialButton thirteenthButton;

  @NonNull
  public final MaterialButton fourteenthButton;

  @NonNull
  public final MaterialButton fifteenthButton;

  /**
   * Set by a subclass's setVariable and read at bind and click time. It stays null until a view
   * model is given.
   */
  public PhoneVerificationViewModel2 mViewModel;

  public ButtonOverlayBinding(Object _bindingComponent, View _root,
      MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton,
      MaterialButton fourthButton, MaterialButton fifthButton, MaterialButton sixthButton,
      MaterialButton seventhButton, TextView descriptionText, MaterialButton eighthButton,
      TextView titleText, TextView subtitleText, MaterialButton ninthButton,
      MaterialButton tenthButton, MaterialButton eleventhButton, MaterialButton twelfthButton,
      MaterialButton thirteenthButton, MaterialButton fourteenthButton,
      MaterialButton fifteenthButton) {
    // 3 is the number of local field slots. A subclass registers its observed flows under ids 0, 1
    // and 2, and onFieldChange receives those same ids.
    super(_bindingComponent, _root, 3);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.seventhButton = seventhButton;
    this.descriptionText = descriptionText;
    this.eighthButton = eighthButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.ninthButton = ninthButton;
    this.tenthButton = tenthButton;
    this.eleventhButton = eleventhButton;
    this.twelfthButton = twelfthButton;
    this.thirteenthButton = thirteenthButton;
    this.fourteenthButton = fourteenthButton;
    this.fifteenthButton = fifteenthButton;
  }
}
