/*
 * Binds the TaldeLia photo gallery screen to a TaldeLiaPhotoGalleryViewModel. The
 * hasMultiplePhotos StateFlow drives five views at once: the two arrow images, the header and
 * footer images and the tab view. Taps reach _internalCallbackOnClick by callback id. A title tap
 * sends a navigation action, while the two arrows step the model's size flow, used here as the
 * current index, wrapping over items. setViewModel, flow emissions and invalidateAll only set bits
 * in mDirtyFlags, and executeBindings consumes those bits in one pass.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.openrelationship.main.R;

import soltalia.android.ui.dataBinding.ViewVisibilityBindingAdapters;
import soltalia.android.ui.navigation.NavigationAction;
import soltalia.android.ui.photoGallery.ImageTabCustomView;
import soltalia.android.ui.photoGallery.TaldeLiaPhotoGalleryViewModel;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import callback.ClickListener;

public final class TaldeLiaGalleryBinding
  extends TaldeLiaBindingBase
  implements ClickListener.Listener
{
  /**
   * Layout ids for the untagged views in slots 7 to 11. Only slot 7, the pager, is passed on to
   * the base class.
   */
  public static final SparseIntArray sViewsWithIds;
  public final ClickListener mCallback11;
  public final ClickListener mCallback12;
  public final ClickListener mCallback13;
  // bit 0: hasMultiplePhotos flow, bit 1: viewModel, bit 2: initial binding
  public long mDirtyFlags = -1L;
  public final ShapeableImageView mboundView1;
  public final ShapeableImageView mboundView3;
  
  static
  {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    viewsWithIds.put(R.id.gallery_view_pager, 7);
    viewsWithIds.put(R.id.headerBg, 8);
    viewsWithIds.put(R.id.footerBg, 9);
    viewsWithIds.put(R.id.titleTextView, 10);
    viewsWithIds.put(R.id.guideline3, 11);
  }
  
  public TaldeLiaGalleryBinding(DataBindingComponent bindingComponent, View root)
  {
    // mapBindings collects 12 views: slots 0 to 6 come from binding tags, and slots 7 to 11 come
    // from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  
  private TaldeLiaGalleryBinding(DataBindingComponent bindingComponent, View root, Object[] boundViews)
  {
    // The slots go to the base class out of order: 5 becomes headerImage, 3 footerImage, 1
    // titleTextView and 2 tabView. Slots 4 and 6 are the arrow images kept in this class.
    super(bindingComponent, root, (ViewPager2)boundViews[7], (ShapeableImageView)boundViews[5], (ShapeableImageView)boundViews[3], (TextView)boundViews[1], (ImageTabCustomView)boundViews[2]);
    ((ConstraintLayout)boundViews[0]).setTag(null);
    this.mboundView1 = (ShapeableImageView)boundViews[4];
    this.mboundView1.setTag(null);
    this.mboundView3 = (ShapeableImageView)boundViews[6];
    this.mboundView3.setTag(null);
    this.headerImage.setTag(null);
    this.footerImage.setTag(null);
    this.titleTextView.setTag(null);
    this.tabView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // The ids match the branches in _internalCallbackOnClick: 2 is wired to mboundView1
    // (previous), 3 to mboundView3 (next) and 1 to titleTextView.
    this.mCallback12 = new ClickListener(this, 2);
    this.mCallback13 = new ClickListener(this, 3);
    this.mCallback11 = new ClickListener(this, 1);
    // Replaces the -1 initializer with bit 2 alone, so the first pass wires all three listeners
    // and reads the flow.
    invalidateAll();
  }
  
  @Override
  public final void _internalCallbackOnClick(int sourceId)
  {
    if (sourceId != 1)
    {
      if (sourceId != 2)
      {
        // next photo, wrapping to the first one
        if (sourceId == 3)
        {
          TaldeLiaPhotoGalleryViewModel viewModel = this.viewModel;
          if (viewModel != null)
          {
            // The model's size flow holds the index being shown. It is read and written here, and
            // this binding never touches the pager itself.
            MutableStateFlow sizeState = viewModel.size;
            int position = ((Number)sizeState.getValue()).intValue();
            int lastIndex = CollectionsKt.getLastIndex((List)viewModel.items.getValue());
            int newPosition;
            // Example with four items: lastIndex is 3, so position 3 becomes 0 and position 2
            // becomes 3.
            if (position == lastIndex) {
              newPosition = 0;
            } else {
              newPosition = ((Number)sizeState.getValue()).intValue() + 1;
            }
            sizeState.setValue(newPosition);
          }
        }
      }
      else
      {
        // previous photo, wrapping to the last one
        TaldeLiaPhotoGalleryViewModel viewModel = this.viewModel;
        if (viewModel != null)
        {
          MutableStateFlow sizeState = viewModel.size;
          int position = ((Number)sizeState.getValue()).intValue();
          int newPosition;
          // Example with four items: position 0 wraps to lastIndex 3, and position 3 becomes 2.
          if (position > 0) {
            newPosition = ((Number)sizeState.getValue()).intValue() - 1;
          } else {
            newPosition = CollectionsKt.getLastIndex((List)viewModel.items.getValue());
          }
          sizeState.setValue(newPosition);
        }
      }
    }
    else
    {
      TaldeLiaPhotoGalleryViewModel viewModel = this.viewModel;
      if (viewModel != null) {
        // A title tap sends a navigation action through the dispatcher and does not change the
        // position.
        viewModel.navigationDispatcher.navigate(new NavigationAction(NavigationAction.Action.NavigateToTaldeLia.INSTANCE));
      }
    }
  }
  
  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      // The flags are snapshotted and cleared under the lock, so bits set during the update
      // survive for the next pass.
      this.mDirtyFlags = 0L;
    }
    TaldeLiaPhotoGalleryViewModel viewModel = this.viewModel;
    // Under mask 0x7, a flow emission, a new view model or the initial pass each re-read
    // hasMultiplePhotos.
    long viewModelDirty = dirtyFlags & 0x7;
    boolean hasMultiplePhotos = false;
    if (viewModelDirty != 0L)
    {
      kotlinx.coroutines.flow.StateFlow hasMultiplePhotosFlow;
      if (viewModel != null) {
        hasMultiplePhotosFlow = viewModel.hasMultiplePhotos;
      } else {
        hasMultiplePhotosFlow = null;
      }
      // Registers the flow at local field 0 so emissions arrive in onFieldChange. With no model it
      // passes null, and no flow is observed.
      androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, hasMultiplePhotosFlow);
      // safeUnbox maps a null Boolean to false, so without a model all five views receive false.
      hasMultiplePhotos = ViewDataBinding.safeUnbox(hasMultiplePhotosFlow != null ? (Boolean)hasMultiplePhotosFlow.getValue() : null);
    }
    // Only invalidateAll sets bit 2, so the listeners are attached on the pass that follows it.
    if ((dirtyFlags & 0x4) != 0L)
    {
      this.mboundView1.setOnClickListener(this.mCallback12);
      this.mboundView3.setOnClickListener(this.mCallback13);
      this.titleTextView.setOnClickListener(this.mCallback11);
    }
    if (viewModelDirty != 0L)
    {
      ViewVisibilityBindingAdapters.setVisibleOrGone(this.mboundView1, hasMultiplePhotos);
      ViewVisibilityBindingAdapters.setVisibleOrGone(this.mboundView3, hasMultiplePhotos);
      ViewVisibilityBindingAdapters.setVisibleOrGone(this.headerImage, hasMultiplePhotos);
      ViewVisibilityBindingAdapters.setVisibleOrGone(this.footerImage, hasMultiplePhotos);
      ViewVisibilityBindingAdapters.setVisibleOrGone(this.tabView, hasMultiplePhotos);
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
    // Local field 0, the hasMultiplePhotos flow, is the only one observed.
    if (localFieldId != 0) {
      return false;
    }
    kotlinx.coroutines.flow.StateFlow hasMultiplePhotosFlow = (kotlinx.coroutines.flow.StateFlow)object;
    if (fieldId == 0)
    {
      synchronized (this)
      {
        // Setting bit 0 and returning true lets the base class schedule a rebind.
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
    // Variable id 5 is the view model. Any other id is ignored and reported as unhandled.
    if (5 == variableId)
    {
      setViewModel((TaldeLiaPhotoGalleryViewModel)variable);
      handled = true;
    }
    else
    {
      handled = false;
    }
    return handled;
  }
  
  @Override
  public final void setViewModel(TaldeLiaPhotoGalleryViewModel viewModel)
  {
    // Bit 1 causes a rebind, and that pass moves the flow registration from the old model to the
    // new one.
    this.viewModel = viewModel;
    synchronized (this) {
      this.mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(5);
    requestRebind();
  }
}
