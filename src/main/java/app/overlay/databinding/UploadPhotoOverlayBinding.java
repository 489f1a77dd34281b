/*
 * Binds a phone verification overlay to a PhoneVerificationViewModel2. It covers fifteen inherited
 * buttons, two extra buttons, a text input and the title and subtitle views. Three state flows are
 * observed under local ids 0, 1 and 2: backendStatusFlow fills titleText, statusFlow fills the
 * input, and firebaseStatusFlow fills subtitleText. phoneInputWatcher writes typed text back into
 * statusFlow. Flow emissions and setVariable set bits in mDirtyFlags and request a rebind.
 * executeBindings copies and clears the bits, then re-reads only the flows those bits name. Clicks
 * reach onCallbackClick with ids 1 to 17, which send verification events or navigation actions.
 */
package app.overlay.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.openrelationship.main.R;

import soltalia.android.ui.data.profile.UserPhoneVerificationStatus;
import soltalia.android.ui.navigation.NavigationAction;
import soltalia.android.ui.overlays.uploadPhoto.UploadPhotoOverlayType;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickListener;
import kotlinx.coroutines.flow.MutableStateFlow;
import overlay.viewmodels.PhoneVerificationViewModel2;

public final class UploadPhotoOverlayBinding extends ButtonOverlayBinding implements ClickListener.ClickCallback {
  /**
   * Puts the view with id notificationStatus in slot 21, so mapBindings also finds it by its id.
   * It is passed on as descriptionText and gets no binding expression.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // pushes text typed into the input back into the view model's status flow
  public final InverseBindingListener phoneInputWatcher = new InverseBindingListener() {
    @Override
    public final void onChange() {
      // Runs on every text change and drops the text when either the view model or its statusFlow
      // is null. A successful write makes statusFlow emit, which sets bit 0x2 through
      // onFieldChange.
      String text = mboundView15.getText().toString();
      PhoneVerificationViewModel2 viewModel = mViewModel;
      if (viewModel != null) {
        MutableStateFlow viewModelStatusFlow = viewModel.statusFlow;
        if (viewModelStatusFlow != null) {
          viewModelStatusFlow.setValue(text);
        }
      }
    }
  };

  /**
   * Bits: 0x1 backendStatusFlow emitted, 0x2 statusFlow emitted, 0x4 firebaseStatusFlow emitted,
   * 0x8 view model replaced, 0x10 full invalidation. The -1 start value is overwritten with 0x10
   * by invalidateAll in the constructor.
   */
  public long mDirtyFlags = -1L;

  /**
   * The input and the two extra buttons have no field in the base class, so they are kept here.
   */
  public final TextInputEditText mboundView15;

  public final MaterialButton mboundView19;

  public final MaterialButton mboundView20;

  /**
   * mCallbackN carries id N for onCallbackClick. The numbers do not follow button order;
   * executeBindings pairs them with buttons.
   */
  public final ClickListener mCallback9;

  public final ClickListener mCallback17;

  public final ClickListener mCallback7;

  public final ClickListener mCallback15;

  public final ClickListener mCallback5;

  public final ClickListener mCallback13;

  public final ClickListener mCallback3;

  public final ClickListener mCallback11;

  public final ClickListener mCallback12;

  public final ClickListener mCallback8;

  public final ClickListener mCallback6;

  public final ClickListener mCallback4;

  public final ClickListener mCallback16;

  public final ClickListener mCallback2;

  public final ClickListener mCallback14;

  public final ClickListener mCallback1;

  public final ClickListener mCallback10;

  static {
    sViewsWithIds.put(R.id.notificationStatus, 21);
  }

  public UploadPhotoOverlayBinding(DataBindingComponent bindingComponent, View root) {
    // Twenty-two slots, indices 0 to 21: 0 is the root ScrollView and 21 is the view found through
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
  }

  private UploadPhotoOverlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The array index does not follow the field order. For example, firstButton comes from
    // bindings[3], eighthButton from bindings[1], and descriptionText from bindings[21].
    super(bindingComponent, root, (MaterialButton) bindings[3],
        (MaterialButton) bindings[16], (MaterialButton) bindings[4],
        (MaterialButton) bindings[7], (MaterialButton) bindings[2],
        (MaterialButton) bindings[11], (MaterialButton) bindings[6],
        (TextView) bindings[21], (MaterialButton) bindings[1],
        (TextView) bindings[18], (TextView) bindings[17],
        (MaterialButton) bindings[8], (MaterialButton) bindings[9],
        (MaterialButton) bindings[10], (MaterialButton) bindings[13],
        (MaterialButton) bindings[14], (MaterialButton) bindings[12],
        (MaterialButton) bindings[5]);
    // Clears the tags mapBindings used. descriptionText is found by its id rather than a tag, so
    // it is left alone.
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.thirdButton.setTag(null);
    this.fourthButton.setTag(null);
    this.fifthButton.setTag(null);
    ((ScrollView) bindings[0]).setTag(null);
    this.mboundView15 = (TextInputEditText) bindings[15];
    this.mboundView15.setTag(null);
    this.mboundView19 = (MaterialButton) bindings[19];
    this.mboundView19.setTag(null);
    this.mboundView20 = (MaterialButton) bindings[20];
    this.mboundView20.setTag(null);
    this.sixthButton.setTag(null);
    this.seventhButton.setTag(null);
    this.eighthButton.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.ninthButton.setTag(null);
    this.tenthButton.setTag(null);
    this.eleventhButton.setTag(null);
    this.twelfthButton.setTag(null);
    this.thirteenthButton.setTag(null);
    this.fourteenthButton.setTag(null);
    this.fifteenthButton.setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this binding.
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback9 = new ClickListener(this, 9);
    mCallback17 = new ClickListener(this, 17);
    mCallback7 = new ClickListener(this, 7);
    mCallback15 = new ClickListener(this, 15);
    mCallback5 = new ClickListener(this, 5);
    mCallback13 = new ClickListener(this, 13);
    mCallback3 = new ClickListener(this, 3);
    mCallback11 = new ClickListener(this, 11);
    mCallback12 = new ClickListener(this, 12);
    mCallback8 = new ClickListener(this, 8);
    mCallback6 = new ClickListener(this, 6);
    mCallback4 = new ClickListener(this, 4);
    mCallback16 = new ClickListener(this, 16);
    mCallback2 = new ClickListener(this, 2);
    mCallback14 = new ClickListener(this, 14);
    mCallback1 = new ClickListener(this, 1);
    mCallback10 = new ClickListener(this, 10);
    // Runs after every listener field is set, so the first executeBindings attaches no null
    // listener.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // A copy is taken and the flags are cleared under the lock, so an emission during this pass
    // sets bits for the next pass.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String viewModelStatusFlowGetValue = null;
    PhoneVerificationViewModel2 viewModel = mViewModel;
    MutableStateFlow viewModelStatusFlow = null;
    String viewModelBackendStatusFlowGetValue = null;
    String viewModelFirebaseStatusFlowGetValue = null;
    MutableStateFlow viewModelBackendStatusFlow = null;
    MutableStateFlow viewModelFirebaseStatusFlow = null;

    // 0x1f is the union of every bit, so this whole block is skipped when nothing is dirty.
    if ((dirtyFlags & 0x1fL) != 0) {
      // 0x19 is 0x10 | 0x8 | 0x1. The backend flow is re-read on a full invalidation, on a new
      // view model, or when it emits. Flags of 0x4 alone skip it.
      if ((dirtyFlags & 0x19L) != 0) {
          if (viewModel != null) {
              // read viewModel.backendStatusFlow
              viewModelBackendStatusFlow = viewModel.backendStatusFlow;
          }
          // Points slot 0 at the current flow, which may be null, before its value is read. After
          // a view model swap, later emissions then come from the new flow and reach onFieldChange
          // case 0.
          ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelBackendStatusFlow);


          if (viewModelBackendStatusFlow != null) {
              // read viewModel.backendStatusFlow.getValue()
              viewModelBackendStatusFlowGetValue = (String) viewModelBackendStatusFlow.getValue();
          }
      }
      // 0x1a is 0x10 | 0x8 | 0x2. Typing that writes statusFlow lands here and refreshes only the
      // input.
      if ((dirtyFlags & 0x1aL) != 0) {

          if (viewModel != null) {
              // read viewModel.statusFlow
              viewModelStatusFlow = viewModel.statusFlow;
          }
          // Slot 1 tracks statusFlow; its emissions reach onFieldChange case 1.
          ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelStatusFlow);


          if (viewModelStatusFlow != null) {
              // read viewModel.statusFlow.getValue()
              viewModelStatusFlowGetValue = (String) viewModelStatusFlow.getValue();
          }
      }
      // 0x1c is 0x10 | 0x8 | 0x4. With flags 0x4, only this block runs, so titleText and the input
      // keep their text.
      if ((dirtyFlags & 0x1cL) != 0) {

          if (viewModel != null) {
              // read viewModel.firebaseStatusFlow
              viewModelFirebaseStatusFlow = viewModel.firebaseStatusFlow;
          }
          // Slot 2 tracks firebaseStatusFlow; its emissions reach onFieldChange case 2.
          ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelFirebaseStatusFlow);


          if (viewModelFirebaseStatusFlow != null) {
              // read viewModel.firebaseStatusFlow.getValue()
              viewModelFirebaseStatusFlowGetValue = (String) viewModelFirebaseStatusFlow.getValue();
          }
      }
    }
    // Listeners are attached only on a full invalidation, not for a new view model, because the
    // handlers read mViewModel at click time. The pairing is: first 3, second 15, third 4, fourth
    // 7, fifth 2, mboundView19 16, mboundView20 17, sixth 11, seventh 6, eighth 1, ninth 8, tenth
    // 9, eleventh 10, twelfth 13, thirteenth 14, fourteenth 12, fifteenth 5.
    if ((dirtyFlags & 0x10L) != 0) {
      this.firstButton.setOnClickListener(mCallback3);
      this.secondButton.setOnClickListener(mCallback15);
      this.thirdButton.setOnClickListener(mCallback4);
      this.fourthButton.setOnClickListener(mCallback7);
      this.fifthButton.setOnClickListener(mCallback2);
      // Only the after-change slot is filled, so phoneInputWatcher runs once each edit has been
      // applied to the text.
      TextViewBindingAdapter.setTextWatcher(this.mboundView15, null, null, null, phoneInputWatcher);
      this.mboundView19.setOnClickListener(mCallback16);
      this.mboundView20.setOnClickListener(mCallback17);
      this.sixthButton.setOnClickListener(mCallback11);
      this.seventhButton.setOnClickListener(mCallback6);
      this.eighthButton.setOnClickListener(mCallback1);
      this.ninthButton.setOnClickListener(mCallback8);
      this.tenthButton.setOnClickListener(mCallback9);
      this.eleventhButton.setOnClickListener(mCallback10);
      this.twelfthButton.setOnClickListener(mCallback13);
      this.thirteenthButton.setOnClickListener(mCallback14);
      this.fourteenthButton.setOnClickListener(mCallback12);
      this.fifteenthButton.setOnClickListener(mCallback5);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // Writes statusFlow's value back into the input. The adapter leaves the view untouched when
      // the text is already the same, so the watcher's own write does not echo back in a loop.
      TextViewBindingAdapter.setText(this.mboundView15, viewModelStatusFlowGetValue);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, viewModelBackendStatusFlowGetValue);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      TextViewBindingAdapter.setText(this.subtitleText, viewModelFirebaseStatusFlowGetValue);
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
      // 0x10 falls inside every mask in executeBindings, so a full invalidation refreshes all
      // three texts and reattaches every listener.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // The local id is the slot given to updateStateFlowRegistration; an unknown id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelBackendStatusFlow((MutableStateFlow) object, fieldId);
      case 1 :
        return onChangeViewModelStatusFlow((MutableStateFlow) object, fieldId);
      case 2 :
        return onChangeViewModelFirebaseStatusFlow((MutableStateFlow) object, fieldId);
    }
    return false;
  }
  // field id 0 stands for a change of the whole observed value
  private boolean onChangeViewModelBackendStatusFlow(MutableStateFlow ViewModelBackendStatusFlow, int fieldId) {
    // Returning true makes the binding request a rebind, and bit 0x1 then limits the refresh to
    // the backend block and titleText.
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelStatusFlow(MutableStateFlow ViewModelStatusFlow, int fieldId) {
    // Bit 0x2 limits the next pass to reading statusFlow and setting the input text.
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelFirebaseStatusFlow(MutableStateFlow ViewModelFirebaseStatusFlow, int fieldId) {
    // Bit 0x4 limits the next pass to reading firebaseStatusFlow and setting subtitleText.
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    // 5 is the binding id of the view model variable
    if (5 == variableId) {
      this.mViewModel = (PhoneVerificationViewModel2) variable;
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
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
      // Each case reads mViewModel at click time and does nothing while it is null. Case 1 is
      // eighthButton, which sends RefreshEvent.
      case 1 : {
        PhoneVerificationViewModel2 viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.sendNavigationAction(PhoneVerificationViewModel2.PhoneVerificationEvent.RefreshEvent.INSTANCE);
        }
        break;
      }
      // fifthButton sends RetryEvent.
      case 2 : {
        PhoneVerificationViewModel2 viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.sendNavigationAction(PhoneVerificationViewModel2.PhoneVerificationEvent.RetryEvent.INSTANCE);
        }
        break;
      }
      // firstButton sends CancelEvent.
      case 3 : {
        PhoneVerificationViewModel2 viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.sendNavigationAction(PhoneVerificationViewModel2.PhoneVerificationEvent.CancelEvent.INSTANCE);
        }
        break;
      }
      // thirdButton sends ConfirmEvent.
      case 4 : {
        PhoneVerificationViewModel2 viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.sendNavigationAction(PhoneVerificationViewModel2.PhoneVerificationEvent.ConfirmEvent.INSTANCE);
        }
        break;
      }
      // fifteenthButton sends DismissEvent.
      case 5 : {
        PhoneVerificationViewModel2 viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.sendNavigationAction(PhoneVerificationViewModel2.PhoneVerificationEvent.DismissEvent.INSTANCE);
        }
        break;
      }
      // seventhButton sends ResetEvent.
      case 6 : {
        PhoneVerificationViewModel2 viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.sendNavigationAction(PhoneVerificationViewModel2.PhoneVerificationEvent.ResetEvent.INSTANCE);
        }
        break;
      }
      case 7 : {
        PhoneVerificationViewModel2 viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // fourthButton skips sendNavigationAction and calls the view model's navigator directly
          // with ShowInvalidEmailOverlay.
          final NavigationAction navigationAction = new NavigationAction(NavigationAction.Action.ShowInvalidEmailOverlay.INSTANCE);
          viewModel.navigator.navigate(navigationAction);
        }
        break;
      }
      case 8 : {
        PhoneVerificationViewModel2 viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // Cases 8, 9 and 10 come from the ninth, tenth and eleventh buttons and open the upload
          // photo overlay as FIRST, SECOND and THIRD.
          final NavigationAction navigationAction = new NavigationAction(new NavigationAction.Action.ShowUploadPhotoOverlay(UploadPhotoOverlayType.FIRST));
          viewModel.navigator.navigate(navigationAction);
        }
        break;
      }
      case 9 : {
        PhoneVerificationViewModel2 viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          final NavigationAction navigationAction = new NavigationAction(new NavigationAction.Action.ShowUploadPhotoOverlay(UploadPhotoOverlayType.SECOND));
          viewModel.navigator.navigate(navigationAction);
        }
        break;
      }
      case 10 : {
        PhoneVerificationViewModel2 viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          final NavigationAction navigationAction = new NavigationAction(new NavigationAction.Action.ShowUploadPhotoOverlay(UploadPhotoOverlayType.THIRD));
          viewModel.navigator.navigate(navigationAction);
        }
        break;
      }
      case 11 : {
        PhoneVerificationViewModel2 viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // sixthButton sends SubmitEvent.
          viewModel.sendNavigationAction(PhoneVerificationViewModel2.PhoneVerificationEvent.SubmitEvent.INSTANCE);
        }
        break;
      }
      case 12 : {
        PhoneVerificationViewModel2 viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // fourteenthButton sends CloseEvent.
          viewModel.sendNavigationAction(PhoneVerificationViewModel2.PhoneVerificationEvent.CloseEvent.INSTANCE);
        }
        break;
      }
      case 13 : {
        PhoneVerificationViewModel2 viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // twelfthButton sends NoneEvent.
          viewModel.sendNavigationAction(PhoneVerificationViewModel2.PhoneVerificationEvent.NoneEvent.INSTANCE);
        }
        break;
      }
      case 14 : {
        PhoneVerificationViewModel2 viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // thirteenthButton sends OpenSettingsEvent.
          viewModel.sendNavigationAction(PhoneVerificationViewModel2.PhoneVerificationEvent.OpenSettingsEvent.INSTANCE);
        }
        break;
      }
      case 15 : {
        PhoneVerificationViewModel2 viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // viewModel.statusFlow
          MutableStateFlow viewModelStatusFlow = viewModel.statusFlow;
          // secondButton forwards the current input text only when it is non-empty. An empty
          // string sends nothing, while "12" sends an event carrying "12", read a second time from
          // the flow.
          if (((CharSequence) viewModelStatusFlow.getValue()).length() > 0) {
            viewModel.sendNavigationAction(new PhoneVerificationViewModel2.PhoneVerificationEvent.ShowGarvaNixOverlayEvent((String) viewModelStatusFlow.getValue()));
          }
        }
        break;
      }
      case 16 : {
        PhoneVerificationViewModel2 viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          // Cases 16 and 17 come from mboundView19 and mboundView20 and call the repository
          // directly, with REQUIRED and SUBMITTED respectively and the same true flag.
          viewModel.phoneVerificationRepository.navigateForStatus(UserPhoneVerificationStatus.REQUIRED, true);
        }
        break;
      }
      case 17 : {
        PhoneVerificationViewModel2 viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.phoneVerificationRepository.navigateForStatus(UserPhoneVerificationStatus.SUBMITTED, true);
        }
        break;
      }
    }
  }
}
