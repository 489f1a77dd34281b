/*
 * Holds the views and view model shared by the TaldeLia gallery binding. The subclass constructor
 * passes the bound views in. setViewModel is left abstract so the subclass can mark its own dirty
 * flags and request a rebind.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;

import soltalia.android.ui.photoGallery.ImageTabCustomView;
import soltalia.android.ui.photoGallery.TaldeLiaPhotoGalleryViewModel;

public abstract class TaldeLiaBindingBase
  extends ViewDataBinding
{
  public final ShapeableImageView footerImage;
  public final ShapeableImageView headerImage;
  public final ViewPager2 pager;
  public final TextView titleTextView;
  public final ImageTabCustomView tabView;
  public TaldeLiaPhotoGalleryViewModel viewModel;
  
  public TaldeLiaBindingBase(Object bindingComponent, View root, ViewPager2 pager, ShapeableImageView headerImage, ShapeableImageView footerImage, TextView titleTextView, ImageTabCustomView tabView)
  {
    // The 1 is the count of local observable fields. It matches the single StateFlow that
    // TaldeLiaGalleryBinding registers at local field 0.
    super(bindingComponent, root, 1);
    this.pager = pager;
    this.headerImage = headerImage;
    this.footerImage = footerImage;
    this.titleTextView = titleTextView;
    this.tabView = tabView;
  }
  
  public ImageTabCustomView getTabLayout() { return tabView; }

  public abstract void setViewModel(TaldeLiaPhotoGalleryViewModel viewModel);
}
