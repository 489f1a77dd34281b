/*
 * Base type for the empty-state layout binding: it holds the action button and the view model, and
 * leaves setViewModel to subclasses such as EmptyStateBindingImpl.
 */
package app.taldelia.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.jalriza.soltalia.android.taldelia.viewModel.TaldeLiaViewModel;

public abstract class AbstractEmptyStateBinding extends ViewDataBinding {
  public AbstractEmptyStateBinding(Object _bindingComponent, View _root,
      Button actionButton) {
    // The 1 is the count of observed fields; EmptyStateBindingImpl registers exactly one, local
    // field id 0, for the empty-state flow.
    super(_bindingComponent, _root, 1);
    this.actionButton = actionButton;
  }

  public final Button actionButton;

  public abstract void setViewModel(TaldeLiaViewModel viewModel);

  public TaldeLiaViewModel viewModel;
}
