/*
 * Binds the upload-photo overlay view model to a layout with a ComposeView, a loading indicator,
 * two buttons and two included bullet layouts. Setting the view model, or a change reported by one
 * of three observed StateFlows or by an included bullet binding, sets a dirty bit and requests a
 * rebind. executeBindings reads and clears the bits, re-registers the flows whose masks match and
 * updates only the affected views. On full invalidation it also fills both bullets from string
 * resources and attaches the click listeners, then runs the bullets' own bindings in the same
 * pass.
 */
package app.uploadphoto.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import com.talvilio.android.overlay.uploadphoto.model.ui.UploadPhotoOverlayVisual;
import com.talvilio.android.overlay.uploadphoto.viewModel.UploadPhotoOverlayViewModel;
import com.google.android.material.button.MaterialButton;
import com.openrelationship.main.R;

import soltalia.android.ui.dataBinding.ViewVisibilityBindingAdapters;
import soltalia.android.ui.loadingIndicator.LoadingIndicatorView;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import callback.ClickListener;

public final class UploadPhotoOverlayBindingImpl extends UploadPhotoOverlayBinding implements ClickListener.ClickHandler {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * The loading indicator from slot 3, shown or hidden by the uploading flow.
     */
    public final LoadingIndicatorView firstView;
    /**
     * Dirty bits: 1 uploading flow, 2 dialog-visible flow, 4 and 8 bullet-binding changes, 16
     * buttons flow, 32 view model, 64 full invalidation; every bit starts set.
     */
    public long objectIds = -1L;
    /**
     * Listener with click id 2, attached to firstButton.
     */
    public final ClickListener secondView;
    /**
     * Listener with click id 1, attached to secondButton.
     */
    public final ClickListener thirdView;

    static {
        // Include table for the root view (entry 0): two view_bullet_text layouts go into slots 5
        // and 6, which the constructor casts to BulletTextBinding.
        String[] bullets = new String[2];
        bullets[0] = "view_bullet_text";
        bullets[1] = "view_bullet_text";

        int[] isArray = new int[2];
        isArray[0] = 5;
        isArray[1] = 6;

        int[] allArray = new int[2];
        allArray[0] = R.layout.view_bullet_text;
        allArray[1] = R.layout.view_bullet_text;

        sIncludes.layouts[0] = bullets;
        sIncludes.indexes[0] = isArray;
        sIncludes.layoutIds[0] = allArray;

        // Views without a binding expression get slots 7 to 11.
        sViewsWithIds.put(R.id.titleContainer, 7);
        sViewsWithIds.put(R.id.separatorView, 8);
        sViewsWithIds.put(R.id.admitItTextView, 9);
        sViewsWithIds.put(R.id.uploadPhotoButtonHighlight, 10);
        sViewsWithIds.put(R.id.nudityWarningTextView, 11);
    }

    public UploadPhotoOverlayBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    // The views are mapped once and shared between the base constructor and the setup below.
    private UploadPhotoOverlayBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 becomes firstButton and slot 1 secondButton; slot 4 is the ComposeView and slot
        // 10 the highlight view.
        super(bindingComponent, view, (ComposeView) bindings[4], (BulletTextBinding) bindings[5], (MaterialButton) bindings[2], (BulletTextBinding) bindings[6], (MaterialButton) bindings[1], (View) bindings[10]);
        TextView txtView = (TextView) bindings[9];
        TextView txtView2 = (TextView) bindings[11];
        View view2 = (View) bindings[8];
        TextView txtView3 = (TextView) bindings[7];
        this.composeView.setTag((Object) null);
        BulletTextBinding bulletTextBinding = this.firstBullet;
        ViewDataBinding containedBinding = bulletTextBinding;
        // Makes the included bullet binding a child of this one; the null check skips a slot that
        // produced no binding.
        if (bulletTextBinding != null) {
            setContainedBinding(containedBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        LoadingIndicatorView loadingIndicatorView = (LoadingIndicatorView) bindings[3];
        this.firstView = loadingIndicatorView;
        loadingIndicatorView.setTag((Object) null);
        this.firstButton.setTag((Object) null);
        BulletTextBinding bulletTextBinding2 = this.secondBullet;
        ViewDataBinding containedBinding2 = bulletTextBinding2;
        if (bulletTextBinding2 != null) {
            setContainedBinding(containedBinding2);
        }
        this.secondButton.setTag((Object) null);
        view.setTag(R.id.dataBinding, this);
        // Id 2 goes to firstButton's listener and id 1 to secondButton's; handleClick picks the
        // action by these ids.
        this.secondView = new ClickListener(this, 2);
        this.thirdView = new ClickListener(this, 1);
        // Called last so that the first pass, with bit 64 set, finds every view and listener in
        // place.
        invalidateAll();
    }

    // 1: second button, 2: first button
    @Override
    public final void handleClick(int i) {
        // Id 1 calls onContinueClick and id 2 calls onAskLaterClick; nothing happens without a
        // view model or for any other id.
        if (i == 1) {
            UploadPhotoOverlayViewModel uploadPhotoOverlayViewModel = this.mViewModel;
            if (uploadPhotoOverlayViewModel != null) {
                uploadPhotoOverlayViewModel.onContinueClick();
            }
        } else if (i != 2) {
            return;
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
        // Reading and clearing together means a change arriving during the pass sets a new bit
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = this.objectIds;
            this.objectIds = 0;
        }
        UploadPhotoOverlayViewModel uploadPhotoOverlayViewModel = this.mViewModel;
        boolean isLoading;
        boolean isComposeViewVisible;
        int secondButtonText;
        int firstButtonText;
        // 115 = 64 + 32 + 16 + 2 + 1, the union of the masks below. Each block checks its own bit
        // plus 32 and 64; for example, 97 = 64 + 32 + 1 for the uploading flow.
        if ((dirtyFlags & 115) != 0) {
            UploadPhotoOverlayVisual uploadPhotoOverlayVisual = null;
            if ((dirtyFlags & 97) != 0) {
                MutableStateFlow loadingFlow;
                if (uploadPhotoOverlayViewModel != null) {
                    loadingFlow = uploadPhotoOverlayViewModel.isUploading();
                } else {
                    loadingFlow = null;
                }
                // Registers the current flow under local field 0, replacing any earlier one, so
                // its emissions arrive in onFieldChange with id 0. safeUnbox then maps a null
                // value to false.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, loadingFlow);
                isLoading = ViewDataBinding.safeUnbox(loadingFlow != null ? (Boolean) loadingFlow.getValue() : null);
            } else {
                isLoading = false;
            }
            if ((dirtyFlags & 98) != 0) {
                StateFlow visibilityFlow;
                if (uploadPhotoOverlayViewModel != null) {
                    visibilityFlow = uploadPhotoOverlayViewModel.isDialogVisible();
                } else {
                    visibilityFlow = null;
                }
                // Uses local field 1; a missing view model or flow leaves the ComposeView gone.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, visibilityFlow);
                isComposeViewVisible = ViewDataBinding.safeUnbox(visibilityFlow != null ? (Boolean) visibilityFlow.getValue() : null);
            } else {
                isComposeViewVisible = false;
            }
            if ((dirtyFlags & 112) != 0) {
                StateFlow visualFlow;
                if (uploadPhotoOverlayViewModel != null) {
                    visualFlow = uploadPhotoOverlayViewModel.getButtons();
                } else {
                    visualFlow = null;
                }
                // The buttons flow uses local field 4, so its changes set bit 16.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, visualFlow);
                if (visualFlow != null) {
                    uploadPhotoOverlayVisual = (UploadPhotoOverlayVisual) visualFlow.getValue();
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
        } else {
            secondButtonText = 0;
            isLoading = false;
            isComposeViewVisible = false;
            firstButtonText = 0;
        }
        if ((dirtyFlags & 98) != 0) {
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.composeView, isComposeViewVisible);
        }
        // This runs on bit 64 only, because the bullet texts come from string resources and the
        // listeners are fixed, so neither depends on the view model.
        if ((dirtyFlags & 64) != 0) {
            this.firstBullet.setBulletText(getRoot().getResources().getString(R.string.overlays_upload_photo_1_overlay_first_bullet));
            this.firstButton.setOnClickListener(this.secondView);
            this.secondBullet.setBulletText(getRoot().getResources().getString(R.string.overlays_upload_photo_1_overlay_second_bullet));
            this.secondButton.setOnClickListener(this.thirdView);
        }
        if ((dirtyFlags & 97) != 0) {
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.firstView, isLoading);
        }
        if ((dirtyFlags & 112) != 0) {
            // The int overload of setText treats these titles as string resource ids.
            this.firstButton.setText(firstButtonText);
            this.secondButton.setText(secondButtonText);
        }
        // Runs each bullet binding's pending work inside this pass, so the text set above reaches
        // the bullet views now rather than on their own rebind.
        executeBindingsOn(this.firstBullet);
        executeBindingsOn(this.secondBullet);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.objectIds != 0) {
                return true;
            }
        }
        // Pending work in either included bullet binding also counts as pending.
        if (this.firstBullet.hasPendingBindings()) {
            return true;
        }
        if (this.secondBullet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 64 is part of every mask in executeBindings, so the next pass rewrites every
            // view. The bullets are invalidated as well, so they rewrite their text.
            this.objectIds = 64;
        }
        this.firstBullet.invalidateAll();
        this.secondBullet.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int changeId, Object obj, int index) {
        boolean changed = false;
        // changeId is the local field: 0, 1 and 4 are the uploading, dialog-visible and buttons
        // flows, and 2 and 3 are the bullet bindings. With index 0 they set bits 1, 2, 16, 4 and 8
        // respectively and return true; any other case returns false.
        if (changeId != 0) {
            if (changeId != 1) {
                if (changeId != 2) {
                    if (changeId != 3) {
                        if (changeId != 4) {
                            return false;
                        }
                        StateFlow visualFlow = (StateFlow) obj;
                        if (index == 0) {
                            synchronized (this) {
                                this.objectIds |= 16;
                                changed = true;
                            }
                        }
                        return changed;
                    }
                    BulletTextBinding bulletBinding = (BulletTextBinding) obj;
                    if (index == 0) {
                        synchronized (this) {
                            this.objectIds |= 8;
                            changed = true;
                        }
                    }
                    return changed;
                }
                BulletTextBinding bulletBinding2 = (BulletTextBinding) obj;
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
    public final void setLifecycleOwner(LifecycleOwner owner) {
        // The included bullet bindings get the same lifecycle owner as this binding.
        super.setLifecycleOwner(owner);
        this.firstBullet.setLifecycleOwner(owner);
        this.secondBullet.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Only variable id 5 sets the view model. Bit 32 is in every flow mask, so a new view
        // model re-registers all three flows.
        if (5 != i) {
            return false;
        }
        this.mViewModel = (UploadPhotoOverlayViewModel) obj;
        synchronized (this) {
            this.objectIds |= 32;
        }
        notifyPropertyChanged(5);
        requestRebind();
        return true;
    }
}
