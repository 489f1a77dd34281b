/*
 * Base type for the photo gallery layout binding, exposing the swipeable gallery widget; the 0
 * passed to ViewDataBinding matches PhotoGalleryBindingImpl, which observes no fields.
 */
package app.taldelia.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import soltalia.android.ui.photoGallery.SwipeablePhotoGalleryWidget;

public abstract class AbstractPhotoGalleryBinding extends ViewDataBinding {
  public AbstractPhotoGalleryBinding(Object _bindingComponent, View _root,
      SwipeablePhotoGalleryWidget photoGallery) {
    super(_bindingComponent, _root, 0);
    this.photoGallery = photoGallery;
  }

  public final SwipeablePhotoGalleryWidget photoGallery;
}
