/*
 * Binds an eight-button overlay to a view model so that each button reports a choice. Construction
 * maps the laid-out views, wraps ids 1 to 8 in ClickListener objects and calls invalidateAll,
 * which sets the dirty bit 0x2 and requests a rebind. executeBindings then attaches the listeners.
 * A click comes back through onCallbackClick, which reads the view model current at that moment,
 * so setVariable only has to store it. Ids 1 to 7 pass a notification type from ZERO to SIX, and
 * id 8 navigates back.
 */
package app.overlay.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvilio.android.overlay.pushnotification.data.AllowNotificationsOverlayType;
import com.google.android.material.button.MaterialButton;
import com.openrelationship.main.R;

import soltalia.android.ui.navigation.NavigationAction;

import databinding.BaseOverlayBinding;
import callback.ClickListener;
import overlay.viewmodels.AllowNotificationsOverlayViewModel;

/**
 * Every ClickListener here is built with this instance as its ClickCallback and an id that
 * onCallbackClick switches on.
 */
public final class AllowNotificationsOverlayBinding extends BaseOverlayBinding implements ClickListener.ClickCallback {
  /**
   * mCallbackN carries id N and is attached to the Nth button: for example, mCallback7 goes on
   * seventhButton and mCallback8 goes on eighthButton.
   */
  public final ClickListener mCallback7;

  public final ClickListener mCallback8;

  public final ClickListener mCallback5;

  public final ClickListener mCallback6;

  public final ClickListener mCallback3;

  public final ClickListener mCallback4;

  public final ClickListener mCallback1;

  public final ClickListener mCallback2;

  /**
   * Bit 0x2 means the listeners need attaching, and setVariable sets 0x1. executeBindings tests
   * only 0x2, because the click handlers read the view model when they run. The -1 start value is
   * replaced by invalidateAll in the constructor, and every read and write happens under
   * synchronized(this).
   */
  public long mDirtyFlags = -1L;

  public AllowNotificationsOverlayBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots: index 0 holds the root ScrollView and indices 1 to 8 hold the buttons, first to
    // eighth.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
  }

  private AllowNotificationsOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
    // handle. bindings[1] to bindings[8] fill the base-class buttons in order.
    super(bindingComponent, root, 0, (MaterialButton) bindings[1],
        (MaterialButton) bindings[2], (MaterialButton) bindings[3],
        (MaterialButton) bindings[4], (MaterialButton) bindings[5],
        (MaterialButton) bindings[6], (MaterialButton) bindings[7],
        (MaterialButton) bindings[8]);
    // Clears the tags that mapBindings used to locate each view.
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.thirdButton.setTag(null);
    this.fourthButton.setTag(null);
    this.fifthButton.setTag(null);
    this.sixthButton.setTag(null);
    this.seventhButton.setTag(null);
    this.eighthButton.setTag(null);
    ((ScrollView) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this binding.
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback7 = new ClickListener(this, 7);
    mCallback8 = new ClickListener(this, 8);
    mCallback5 = new ClickListener(this, 5);
    mCallback6 = new ClickListener(this, 6);
    mCallback3 = new ClickListener(this, 3);
    mCallback4 = new ClickListener(this, 4);
    mCallback1 = new ClickListener(this, 1);
    mCallback2 = new ClickListener(this, 2);
    // Runs last, so that the first executeBindings never attaches a listener field that is still
    // null.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // Taking a copy of the flags and clearing them under the lock means a change that arrives
    // during this pass sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only invalidateAll sets 0x2, so the listeners are reattached only after a full invalidation.
    if ((dirtyFlags & 0x2L) != 0) {
      this.fifthButton.setOnClickListener(mCallback5);
      this.firstButton.setOnClickListener(mCallback1);
      this.fourthButton.setOnClickListener(mCallback4);
      this.secondButton.setOnClickListener(mCallback2);
      this.seventhButton.setOnClickListener(mCallback7);
      this.sixthButton.setOnClickListener(mCallback6);
      this.thirdButton.setOnClickListener(mCallback3);
      this.eighthButton.setOnClickListener(mCallback8);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs: 0x2 already covers everything this binding can refresh.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // No field is observed, so no change is ever claimed and no rebind follows from here.
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    // 5 is the binding id of the view model variable
    if (5 == variableId) {
      this.viewModel = (AllowNotificationsOverlayViewModel) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      // Notifies observers of this binding that variable 5 changed. The rebind request that
      // follows finds no bit that executeBindings acts on.
      notifyPropertyChanged(5);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onCallbackClick(int id) {
    switch (id) {
      // Each case reads the view model at click time and does nothing while it is null. Cases 1 to
      // 7 map button N to type N-1, so firstButton sends ZERO and seventhButton sends SIX.
      case 1 : {
        final AllowNotificationsOverlayViewModel viewModel = (AllowNotificationsOverlayViewModel) this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onNotificationTypeSelected(AllowNotificationsOverlayType.ZERO);
        }
        break;
      }
      case 2 : {
        final AllowNotificationsOverlayViewModel viewModel = (AllowNotificationsOverlayViewModel) this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onNotificationTypeSelected(AllowNotificationsOverlayType.ONE);
        }
        break;
      }
      case 3 : {
        final AllowNotificationsOverlayViewModel viewModel = (AllowNotificationsOverlayViewModel) this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onNotificationTypeSelected(AllowNotificationsOverlayType.TWO);
        }
        break;
      }
      case 4 : {
        final AllowNotificationsOverlayViewModel viewModel = (AllowNotificationsOverlayViewModel) this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onNotificationTypeSelected(AllowNotificationsOverlayType.THREE);
        }
        break;
      }
      case 5 : {
        final AllowNotificationsOverlayViewModel viewModel = (AllowNotificationsOverlayViewModel) this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onNotificationTypeSelected(AllowNotificationsOverlayType.FOUR);
        }
        break;
      }
      case 6 : {
        final AllowNotificationsOverlayViewModel viewModel = (AllowNotificationsOverlayViewModel) this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onNotificationTypeSelected(AllowNotificationsOverlayType.FIVE);
        }
        break;
      }
      case 7 : {
        final AllowNotificationsOverlayViewModel viewModel = (AllowNotificationsOverlayViewModel) this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onNotificationTypeSelected(AllowNotificationsOverlayType.SIX);
        }
        break;
      }
      case 8 : {
        final AllowNotificationsOverlayViewModel viewModel = (AllowNotificationsOverlayViewModel) this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // eighthButton does not pick a type: it builds a Back action and hands it to the view
          // model's navigation dispatcher.
          final NavigationAction navigationAction = new NavigationAction(NavigationAction.Action.Back.INSTANCE);
          viewModel.getNavigationDispatcher().navigate(navigationAction);
        }
        break;
      }
    }
  }
}
