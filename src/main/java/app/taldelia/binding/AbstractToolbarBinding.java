/*
 * Base type for the toolbar layout binding, which observes no fields. The logo is typed as View so
 * either constructor can supply it, and the LinearLayout constructor leaves toolbarLayout null.
 */
package app.taldelia.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractToolbarBinding extends ViewDataBinding {
  public AbstractToolbarBinding(Object _bindingComponent, View _root,
      ImageView logoView, ConstraintLayout toolbarLayout) {
    super(_bindingComponent, _root, 0);
    this.logoView = logoView;
    this.toolbarLayout = toolbarLayout;
  }

  public AbstractToolbarBinding(Object _bindingComponent, View _root, LinearLayout logoView) {
    super(_bindingComponent, _root, 0);
    this.logoView = logoView;
  }

  public final View logoView;

  public Object toolbarLayout;
}
