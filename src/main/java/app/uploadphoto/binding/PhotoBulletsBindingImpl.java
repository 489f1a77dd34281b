/*
 * Binds the upload-photo overlay view model to a layout with a bullet container, a ComposeView, a
 * loading indicator and two buttons. Setting the view model, or a change reported by one of three
 * observed StateFlows, sets a dirty bit and requests a rebind. executeBindings reads and clears
 * the bits, re-registers the flows whose masks match, reads their current values and updates only
 * the views those bits affect. Clicks on both buttons go through ClickListener instances whose ids
 * handleClick routes to the view model.
 */
package app.uploadphoto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.talvilio.android.overlay.uploadphoto.model.ui.UploadPhotoOverlayVisual;
import com.talvilio.android.overlay.uploadphoto.viewModel.UploadPhotoOverlayViewModel;
import com.google.android.material.button.MaterialButton;
import com.openrelationship.main.R;

import soltalia.android.ui.dataBinding.ViewVisibilityBindingAdapters;
import soltalia.android.ui.loadingIndicator.LoadingIndicatorView;

import java.util.ArrayList;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import callback.ClickListener;

public final class PhotoBulletsBindingImpl extends PhotoBulletsBinding implements ClickListener.ClickHandler {
    /**
     * Gives views without a binding expression slots 6 to 10; slots 0 to 5 are the root, the
     * container, the two buttons, the loading indicator and the ComposeView.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Dirty bits: 1 uploading flow, 2 dialog-visible flow, 4 buttons flow, 8 view model, 16 full
     * invalidation; every bit starts set.
     */
    public long objectIds = -1L;
    public final LoadingIndicatorView loadingIndicatorView;
    public final ClickListener firstButtonClickListener;
    public final ClickListener secondButtonClickListener;

    static {
        sViewsWithIds.put(R.id.titleComposeView, 6);
        sViewsWithIds.put(R.id.descriptionContainer, 7);
        sViewsWithIds.put(R.id.bulletsTitleTextView, 8);
        sViewsWithIds.put(R.id.whyTextView, 9);
        sViewsWithIds.put(R.id.nudityWarningTextView, 10);
    }

    public PhotoBulletsBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sViewsWithIds));
    }

    // The views are mapped once and shared between the base constructor and the setup below.
    private PhotoBulletsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3 becomes firstButton and slot 2 secondButton, while slot 7 becomes titleView.
        super(bindingComponent, view, (LinearLayout) bindings[1], (ComposeView) bindings[5], (LinearLayoutCompat) bindings[7], (MaterialButton) bindings[3], (MaterialButton) bindings[2]);
        TextView txtView = (TextView) bindings[8];
        TextView txtView2 = (TextView) bindings[10];
        ComposeView composeView = (ComposeView) bindings[6];
        TextView txtView3 = (TextView) bindings[9];
        this.bulletsContainer_.setTag(null);
        this.composeView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.loadingIndicatorView = (LoadingIndicatorView) bindings[4];
        this.loadingIndicatorView.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // firstButton's listener carries id 2 and secondButton's carries id 1; swapping them would
        // swap the view-model actions the buttons fire.
        this.firstButtonClickListener = new ClickListener(this, 2);
        this.secondButtonClickListener = new ClickListener(this, 1);
        // Called last so that the first pass, with bit 16 set, finds every view and listener in
        // place.
        invalidateAll();
    }

    // 1: second button, 2: first button
    @Override
    public final void handleClick(int i) {
        // Id 1 calls onContinueClick and id 2 calls onAskLaterClick; without a view model, or for
        // any other id, nothing happens.
        if (i == 1) {
            UploadPhotoOverlayViewModel uploadPhotoOverlayViewModel = this.mViewModel;
            if (uploadPhotoOverlayViewModel != null) {
                uploadPhotoOverlayViewModel.onContinueClick();
            }
        } else if (i != 2) {
        } else {
            UploadPhotoOverlayViewModel uploadPhotoOverlayViewModel2 = this.mViewModel;
            if (uploadPhotoOverlayViewModel2 != null) {
                uploadPhotoOverlayViewModel2.onAskLaterClick();
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing together under the lock means a change that arrives mid-pass sets a
        // new bit and is not lost.
        synchronized (this) {
            dirtyFlags = this.objectIds;
            this.objectIds = 0;
        }
        UploadPhotoOverlayViewModel uploadPhotoOverlayViewModel = this.mViewModel;
        boolean isLoading;
        java.util.List list;
        int firstButtonText;
        boolean isComposeViewShown;
        int secondButtonText;
        // 31 is every bit. Each block below checks its own bit plus 8 and 16; for example, 25 = 16
        // + 8 + 1 for the uploading flow.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 25) != 0) {
                MutableStateFlow uploadingStateFlow;
                if (uploadPhotoOverlayViewModel != null) {
                    uploadingStateFlow = uploadPhotoOverlayViewModel.isUploading();
                } else {
                    uploadingStateFlow = null;
                }
                // Registers the current flow under local field 0, replacing any earlier one, so
                // its emissions reach onFieldChange with id 0. safeUnbox maps a null value to
                // false, which hides the indicator.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, uploadingStateFlow);
                isLoading = ViewDataBinding.safeUnbox(uploadingStateFlow != null ? (Boolean) uploadingStateFlow.getValue() : null);
            } else {
                isLoading = false;
            }
            if ((dirtyFlags & 26) != 0) {
                StateFlow isDialogVisibleFlow;
                if (uploadPhotoOverlayViewModel != null) {
                    isDialogVisibleFlow = uploadPhotoOverlayViewModel.isDialogVisible();
                } else {
                    isDialogVisibleFlow = null;
                }
                // Uses local field 1; with no view model the ComposeView is set to gone.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, isDialogVisibleFlow);
                isComposeViewShown = ViewDataBinding.safeUnbox(isDialogVisibleFlow != null ? (Boolean) isDialogVisibleFlow.getValue() : null);
            } else {
                isComposeViewShown = false;
            }
            if ((dirtyFlags & 28) != 0) {
                StateFlow visualFlow;
                if (uploadPhotoOverlayViewModel != null) {
                    visualFlow = uploadPhotoOverlayViewModel.getButtons();
                } else {
                    visualFlow = null;
                }
                // Uses local field 2; the block runs under mask 28 = 16 + 8 + 4.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, visualFlow);
                UploadPhotoOverlayVisual uploadPhotoOverlayVisual;
                if (visualFlow != null) {
                    uploadPhotoOverlayVisual = (UploadPhotoOverlayVisual) visualFlow.getValue();
                } else {
                    uploadPhotoOverlayVisual = null;
                }
                if (uploadPhotoOverlayVisual != null) {
                    // The positive title goes to secondButton and the negative title to
                    // firstButton; both stay 0 when there is no visual.
                    secondButtonText = uploadPhotoOverlayVisual.positiveButtonTitle;
                    firstButtonText = uploadPhotoOverlayVisual.negativeButtonTitle;
                } else {
                    secondButtonText = 0;
                    firstButtonText = 0;
                }
            } else {
                secondButtonText = 0;
                firstButtonText = 0;
            }
            // The options list is not a flow, so it is only read when the view model changes or on
            // full invalidation (mask 24 = 16 + 8).
            list = (dirtyFlags & 24) != 0 && uploadPhotoOverlayViewModel != null ? uploadPhotoOverlayViewModel.getOptions() : null;
        } else {
            list = null;
            firstButtonText = 0;
            isLoading = false;
            secondButtonText = 0;
            isComposeViewShown = false;
        }
        if ((dirtyFlags & 24) != 0) {
            // In this binding bulletsContainer_ holds the LinearLayout from slot 1, so the cast
            // holds; setEntries receives the options and the numbered-text item layout.
            soltalia.android.ui.dataBinding.LinearLayoutBindingAdapters.setEntries((LinearLayout) this.bulletsContainer_, list, R.layout.view_number_list_text);
        }
        if ((dirtyFlags & 26) != 0) {
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.composeView, isComposeViewShown);
        }
        if ((dirtyFlags & 25) != 0) {
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.loadingIndicatorView, isLoading);
        }
        // The listeners are final fields that never change, so they are attached only on full
        // invalidation.
        if ((dirtyFlags & 16) != 0) {
            this.firstButton.setOnClickListener(this.firstButtonClickListener);
            this.secondButton.setOnClickListener(this.secondButtonClickListener);
        }
        if ((dirtyFlags & 28) != 0) {
            // The int overload of setText treats the titles as string resource ids.
            this.firstButton.setText(firstButtonText);
            this.secondButton.setText(secondButtonText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.objectIds == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in every mask of executeBindings, so the next pass rewrites every view.
            this.objectIds = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int changeId, Object obj, int index) {
        boolean changed = false;
        // changeId is the local field of the flow: 0 uploading, 1 dialog visibility, 2 buttons.
        // With index 0 it sets bit 1, 2 or 4 and returns true; otherwise it returns false.
        if (changeId != 0) {
            if (changeId != 1) {
                if (changeId != 2) {
                    return false;
                }
                StateFlow visualFlow = (StateFlow) obj;
                if (index == 0) {
                    synchronized (this) {
                        this.objectIds |= 4;
                        changed = true;
                    }
                }
                return changed;
            }
            StateFlow visibilityFlow = (StateFlow) obj;
            if (index == 0) {
                synchronized (this) {
                    this.objectIds |= 2;
                    changed = true;
                }
            }
            return changed;
        }
        StateFlow loadingFlow = (StateFlow) obj;
        if (index == 0) {
            synchronized (this) {
                this.objectIds |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled;
        // Only variable id 5 sets the view model. Bit 8 is in every flow mask, so a new view model
        // re-registers all three flows.
        if (5 != variableId) {
            handled = false;
        } else {
            this.mViewModel = (UploadPhotoOverlayViewModel) value;
            synchronized (this) {
                this.objectIds |= 8;
            }
            notifyPropertyChanged(5);
            requestRebind();
            handled = true;
        }
        return handled;
    }
}
