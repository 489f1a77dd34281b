package app.taldelia.binding;

import android.view.View;

import androidx.databinding.h_2;

import soltalia.android.ui.photoGallery.SwipeablePhotoGalleryWidget;

/**
 * Binding for the photo gallery layout; it observes no fields, hence the 0 passed to super.
 */
public abstract class AbstractPhotoGalleryBinding extends h_2 {
  public AbstractPhotoGalleryBinding(Object _bindingComponent, View _root,
      SwipeablePhotoGalleryWidget photoGallery) {
    super(0, _root, _bindingComponent);
    this.photoGallery = photoGallery;
  }

  public final SwipeablePhotoGalleryWidget photoGallery;
}
