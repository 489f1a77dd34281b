package base;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Generated-style base of the photo gallery pager layout: the pager, its guideline, the next and
 * previous arrows, and the view model variable (a PhotoGalleryViewModel, kept as Object).
 */
public abstract class ButtonBindingBase extends ViewDataBinding {
  public final ViewPager2 galleryViewPager;
  public final Guideline guideline3;
  public final ShapeableImageView nextButton;
  public final ShapeableImageView previousButton;
  protected Object viewModel;

  protected ButtonBindingBase(Object bindingComponent, View root, int localFieldCount,
      ViewPager2 galleryViewPager, Guideline guideline3, ShapeableImageView nextButton,
      ShapeableImageView previousButton) {
    super(bindingComponent, root, localFieldCount);
    this.galleryViewPager = galleryViewPager;
    this.guideline3 = guideline3;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
  }
}
