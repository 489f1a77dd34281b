package app.taldelia.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.h_2;

/**
 * Toolbar binding with two shapes: an image logo with its layout, or a linear layout as the logo.
 */
public abstract class AbstractToolbarBinding extends h_2 {
  public AbstractToolbarBinding(Object _bindingComponent, View _root,
      ImageView logoView, ConstraintLayout toolbarLayout) {
    super(0, _root, _bindingComponent);
    this.logoView = logoView;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * This form leaves toolbarLayout null.
   */
  public AbstractToolbarBinding(Object _bindingComponent, View _root, LinearLayout logoView) {
    super(0, _root, _bindingComponent);
    this.logoView = logoView;
  }

  public final View logoView;

  public Object toolbarLayout;
}
