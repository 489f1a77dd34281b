/*
 * Binds a pager screen's previous and next buttons to a PhotoGalleryViewModel. setVariable stores
 * the model, and executeBindings reads its hasMultipleImages StateFlow to show or hide both
 * buttons. It also registers that flow, so later emissions come back through onFieldChange. Taps
 * reach _internalCallbackOnClick by callback id and step the model's currentPosition, wrapping at
 * either end. Each change only sets bits in mDirtyFlags and requests a rebind, and executeBindings
 * consumes all pending bits together in one pass.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import kotlin.collections.CollectionsKt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import base.ButtonBindingBase;
import callback.ClickListener;
import com.google.android.material.imageview.ShapeableImageView;
import com.openrelationship.main.R;

import soltalia.android.ui.dataBinding.ViewVisibilityBindingAdapters;
import soltalia.android.ui.photoGallery.PhotoGalleryViewModel;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class GalleryPagerBinding
  extends ButtonBindingBase
  implements ClickListener.Listener
{
  /**
   * Layout ids for the two untagged views: slot 3 is the ViewPager2 and slot 4 is the Guideline.
   */
  public static final SparseIntArray sViewsWithIds;
  public final ClickListener mCallback7;
  public final ClickListener mCallback8;
  // bit 0: hasMultiplePhotos flow, bit 1: viewModel, bit 2: initial binding
  public long mDirtyFlags = -1L;
  
  static
  {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    viewsWithIds.put(R.id.gallery_view_pager, 3);
    viewsWithIds.put(R.id.guideline3, 4);
  }
  
  public GalleryPagerBinding(DataBindingComponent bindingComponent, View root)
  {
    // mapBindings collects 5 views: slots 0 to 2 come from binding tags, and slots 3 and 4 come
    // from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  
  private GalleryPagerBinding(DataBindingComponent bindingComponent, View root, Object[] boundViews)
  {
    super(bindingComponent, root, 1, (ViewPager2)boundViews[3], (Guideline)boundViews[4], (ShapeableImageView)boundViews[2], (ShapeableImageView)boundViews[1]);
    ((ConstraintLayout)boundViews[0]).setTag(null);
    ((ShapeableImageView)this.nextButton).setTag(null);
    ((ShapeableImageView)this.previousButton).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Id 2 is wired to the next button and id 1 to the previous button, and the id picks the
    // branch on a tap.
    this.mCallback8 = new ClickListener(this, 2);
    this.mCallback7 = new ClickListener(this, 1);
    // Replaces the -1 field initializer with bit 2 alone. The first pass therefore attaches the
    // listeners and, because the 0x7 mask includes bit 2, also reads the flow.
    invalidateAll();
  }
  
  @Override
  public final void _internalCallbackOnClick(int sourceId)
  {
    if (sourceId != 1)
    {
      // next photo, wrapping to the first one
      if (sourceId == 2)
      {
        PhotoGalleryViewModel viewModel = (PhotoGalleryViewModel)this.viewModel;
        if (viewModel != null)
        {
          MutableStateFlow currentPosition = (MutableStateFlow)viewModel.getCurrentPosition();
          int position = ((Number)currentPosition.getValue()).intValue();
          int lastIndex = CollectionsKt.getLastIndex((List)viewModel.getPhotos().getValue());
          int newPosition;
          // Example with three photos: lastIndex is 2, so position 2 becomes 0 and position 1
          // becomes 2.
          if (position == lastIndex) {
            newPosition = 0;
          } else {
            newPosition = ((Number)currentPosition.getValue()).intValue() + 1;
          }
          currentPosition.setValue(newPosition);
        }
      }
    }
    else
    {
      // previous photo, wrapping to the last one
      PhotoGalleryViewModel viewModel = (PhotoGalleryViewModel)this.viewModel;
      if (viewModel != null)
      {
        MutableStateFlow currentPosition = (MutableStateFlow)viewModel.getCurrentPosition();
        int position = ((Number)currentPosition.getValue()).intValue();
        int newPosition;
        // Example with three photos: position 2 becomes 1, and position 0 wraps to lastIndex 2.
        if (position > 0) {
          newPosition = ((Number)currentPosition.getValue()).intValue() - 1;
        } else {
          newPosition = CollectionsKt.getLastIndex((List)viewModel.getPhotos().getValue());
        }
        currentPosition.setValue(newPosition);
      }
    }
  }
  
  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // The flags are copied and cleared under the lock. A change that arrives while the views
      // update sets fresh bits and gets its own pass.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    PhotoGalleryViewModel viewModel = (PhotoGalleryViewModel)this.viewModel;
    long viewModelDirty = dirtyFlags & 0x7;
    boolean hasMultiplePhotos = false;
    if (viewModelDirty != 0L)
    {
      kotlinx.coroutines.flow.StateFlow hasMultiplePhotosFlow;
      if (viewModel != null) {
        hasMultiplePhotosFlow = viewModel.getHasMultipleImages();
      } else {
        hasMultiplePhotosFlow = null;
      }
      // Ties the flow to local field 0 so its emissions reach onFieldChange. With no model it is
      // given null, and no flow is observed.
      androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, hasMultiplePhotosFlow);
      // safeUnbox turns a null Boolean into false, so without a model both buttons receive false.
      hasMultiplePhotos = ViewDataBinding.safeUnbox(hasMultiplePhotosFlow != null ? (Boolean)hasMultiplePhotosFlow.getValue() : null);
    }
    // Only invalidateAll sets bit 2, so the listeners are attached once per invalidation.
    if ((dirtyFlags & 0x4) != 0L)
    {
      ((ShapeableImageView)this.nextButton).setOnClickListener(this.mCallback8);
      ((ShapeableImageView)this.previousButton).setOnClickListener(this.mCallback7);
    }
    if (viewModelDirty != 0L)
    {
      ViewVisibilityBindingAdapters.setVisibleOrGone((ShapeableImageView)this.nextButton, hasMultiplePhotos);
      ViewVisibilityBindingAdapters.setVisibleOrGone((ShapeableImageView)this.previousButton, hasMultiplePhotos);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      long dirtyFlags = this.mDirtyFlags;
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this) {
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    boolean changed = false;
    if (localFieldId != 0) {
      return false;
    }
    kotlinx.coroutines.flow.StateFlow hasMultiplePhotosFlow = (kotlinx.coroutines.flow.StateFlow)object;
    // Setting bit 0 and returning true lets the base class schedule a rebind.
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x1;
        changed = true;
      }
    }
    return changed;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    boolean handled;
    // Variable id 5 is the view model. Storing it sets bit 1, so the next pass registers the new
    // model's flow.
    if (5 == variableId)
    {
      this.viewModel = ((PhotoGalleryViewModel)variable);
      synchronized (this) {
        this.mDirtyFlags |= 0x2;
      }
      notifyPropertyChanged(5);
      requestRebind();
      handled = true;
    }
    else
    {
      handled = false;
    }
    return handled;
  }
}
