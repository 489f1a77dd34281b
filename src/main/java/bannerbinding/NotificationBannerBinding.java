package bannerbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Generated-style base of the notification banner layout: its views and the handler variable
 * (the banner's banner.ListTracker, kept as Object; variable id 3). One observed field, the banner
 * state flow.
 */
public abstract class NotificationBannerBinding extends ViewDataBinding {
  public final TextView action;
  public final ImageView dismissImageView;
  public final ImageView iconImageView;
  public final TextView message;
  public final TextView title;
  protected Object handler;

  protected NotificationBannerBinding(Object bindingComponent, View root, TextView action,
      ImageView dismissImageView, ImageView iconImageView, TextView message, TextView title) {
    super(bindingComponent, root, 1);
    this.action = action;
    this.dismissImageView = dismissImageView;
    this.iconImageView = iconImageView;
    this.message = message;
    this.title = title;
  }
}
