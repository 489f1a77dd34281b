/*
 * Binds one gallery request item. setItem and setPresenter store their value, set a dirty bit and
 * request a rebind, and executeBindings then copies the PhotoGalleryVisual's count, title,
 * subtitle and flags into the views. The share button's only click listener forwards taps to the
 * presenter, which is read at click time, so a presenter change needs no view update. This class
 * registers no observable, so a new item value shows only after setItem is called.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import com.google.android.material.button.MaterialButton;
import com.openrelationship.main.R;

import soltalia.android.ui.dataBinding.ViewVisibilityBindingAdapters;
import soltalia.android.ui.photoGallery.PhotoGalleryPresenter;
import soltalia.android.ui.photoGallery.PhotoGalleryVisual;

public final class GalleryRequestBinding
  extends PhotoGalleryFragmentBinding
  implements ClickListener.Listener
{
  /**
   * Layout ids for the untagged lock image and barrier, placed in slots 6 and 7 of the mapBindings
   * array. Neither is kept in a field.
   */
  public static final SparseIntArray sViewsWithIds;
  public final ClickListener mCallback2;
  // bit 0: item, bit 1: presenter, bit 2: initial binding
  public long mDirtyFlags = -1L;
  public final ConstraintLayout mboundView0;
  
  static
  {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    viewsWithIds.put(R.id.lockImageView, 6);
    viewsWithIds.put(R.id.requestBarrier, 7);
  }
  
  public GalleryRequestBinding(DataBindingComponent bindingComponent, View root)
  {
    // mapBindings collects 8 views: slots 0 to 5 come from binding tags, and slots 6 and 7 come
    // from sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  
  private GalleryRequestBinding(DataBindingComponent bindingComponent, View root, Object[] boundViews)
  {
    super(bindingComponent, root, (TextView)boundViews[1], (MaterialButton)boundViews[5], (MaterialButton)boundViews[4], (TextView)boundViews[3], (TextView)boundViews[2]);
    this.mboundView0 = (ConstraintLayout)boundViews[0];
    this.mboundView0.setTag(null);
    this.titleTextView.setTag(null);
    this.shareButton.setTag(null);
    this.deleteButton.setTag(null);
    this.descriptionTextView.setTag(null);
    this.dateTextView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Callback id 1 is wired only to shareButton, and _internalCallbackOnClick ignores the id.
    this.mCallback2 = new ClickListener(this, 1);
    invalidateAll();
  }
  
  @Override
  public final void _internalCallbackOnClick(int sourceId)
  {
    // Taps that arrive before a presenter is set do nothing.
    PhotoGalleryPresenter presenter = this.presenter;
    if (presenter != null) {
      presenter.onRequestClick();
    }
  }
  
  @Override
  public final void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    PhotoGalleryVisual item = this.item;
    // Mask 0x5 means the item bit or the initial bit. A presenter change alone (bit 1) skips every
    // view update here.
    long itemDirty = dirtyFlags & 0x5;
    int zensaZaCount = 0;
    String countText = null;
    String title = null;
    String description = null;
    boolean isRequest = false;
    boolean isNotRequest = false;
    boolean isPrivatePlaceholder = false;
    if (itemDirty != 0L)
    {
      // With a null item the defaults stand: the count shows "0", and isRequest is false, so
      // deleteButton gets true and shareButton false. The root gets false, and the three texts
      // receive null.
      if (item != null)
      {
        zensaZaCount = item.getZensaZaCount();
        isRequest = item.isRequest();
        title = item.getTitle();
        description = item.getSubtitle();
        isPrivatePlaceholder = item.isPrivatePlaceholder();
      }
      countText = String.valueOf(zensaZaCount);
      isNotRequest = !isRequest;
    }
    if (itemDirty != 0L)
    {
      // The whole root follows isPrivatePlaceholder. shareButton and deleteButton get opposite
      // values, so exactly one of them receives true.
      ViewVisibilityBindingAdapters.setVisibleOrGone(this.mboundView0, isPrivatePlaceholder);
      // titleTextView receives the count text, while dateTextView receives getTitle() and
      // descriptionTextView receives getSubtitle().
      TextViewBindingAdapter.setText(this.titleTextView, countText);
      ViewVisibilityBindingAdapters.setVisibleOrGone(this.shareButton, isRequest);
      ViewVisibilityBindingAdapters.setVisibleOrGone(this.deleteButton, isNotRequest);
      TextViewBindingAdapter.setText(this.descriptionTextView, description);
      TextViewBindingAdapter.setText(this.dateTextView, title);
    }
    // Only invalidateAll sets bit 2, so the listener is attached once per invalidation.
    if ((dirtyFlags & 0x4) != 0L) {
      this.shareButton.setOnClickListener(this.mCallback2);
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
    // Returns false because this binding registers no observable fields.
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable)
  {
    boolean handled = true;
    // Variable id 1 is the item and id 2 is the presenter. Any other id returns false without
    // changing anything.
    if (1 == variableId) {
      setItem((PhotoGalleryVisual)variable);
    } else if (2 == variableId) {
      setPresenter((PhotoGalleryPresenter)variable);
    } else {
      handled = false;
    }
    return handled;
  }
  
  @Override
  public final void setItem(PhotoGalleryVisual item)
  {
    this.item = item;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }
  
  @Override
  public final void setPresenter(PhotoGalleryPresenter presenter)
  {
    this.presenter = presenter;
    synchronized (this) {
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(2);
    requestRebind();
  }
}
