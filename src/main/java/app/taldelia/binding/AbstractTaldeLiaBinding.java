/*
 * Base type for the main card screen's binding. The constructor stores the card stack, the pass,
 * skip, like and info controls, the three profile text views, the gallery image, the compose view
 * and the nested empty-state binding as final fields. TaldeLiaBindingImpl fills them from its
 * bindings array and reads them when it binds values and attaches click listeners.
 */
package app.taldelia.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.jalriza.soltalia.android.taldelia.viewModel.TaldeLiaViewModel;
import com.google.android.material.button.MaterialButton;

import soltalia.android.ui.cardStackView.CardStackView;

public abstract class AbstractTaldeLiaBinding extends ViewDataBinding {
  public AbstractTaldeLiaBinding(Object _bindingComponent, View _root,
      CardStackView cardStackView, MaterialButton passButton, ImageView galleryImage,
      TextView titleText, ImageView likeButton, ImageView infoButton, TextView subtitleText,
      AbstractEmptyStateBinding emptyStateBinding, ComposeView composeView, TextView nameText,
      MaterialButton skipButton) {
    // The 5 must match the count of fields registered in TaldeLiaBindingImpl, ids 0 to 4.
    super(_bindingComponent, _root, 5);
    this.cardStackView = cardStackView;
    this.passButton = passButton;
    this.galleryImage = galleryImage;
    this.titleText = titleText;
    this.likeButton = likeButton;
    this.infoButton = infoButton;
    this.subtitleText = subtitleText;
    this.emptyStateBinding = emptyStateBinding;
    this.composeView = composeView;
    this.nameText = nameText;
    this.skipButton = skipButton;
  }

  public final CardStackView cardStackView;

  /**
   * Binding of the included empty-state layout; TaldeLiaBindingImpl forwards the view model, the
   * lifecycle owner and invalidation to it.
   */
  public final AbstractEmptyStateBinding emptyStateBinding;

  public final MaterialButton passButton;

  public final MaterialButton skipButton;

  public final ImageView galleryImage;

  public final ImageView likeButton;

  public final ImageView infoButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView nameText;

  public final ComposeView composeView;

  /**
   * Not final: TaldeLiaBindingImpl.setVariable replaces it and may store null, which its click
   * handler and executeBindings check for.
   */
  public TaldeLiaViewModel viewModel;
}
