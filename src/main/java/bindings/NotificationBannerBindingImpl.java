/*
 * Binds a notification banner to a presenter: the presenter's visual state flow decides whether
 * the banner root is shown and which icon it displays. Two click listeners route taps on the root
 * and on the dismiss icon to onCallbackClick. executeBindings registers that flow as observed
 * field 0, so each emission reaches onFieldChange, which sets dirty bit 1 and returns true so a
 * rebind follows. A tap on the root logs the click and dispatches navigation to the banner
 * destination. A dismiss tap logs it, clears the current-screen visibility preference and hides
 * the banner through the presenter.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.talvilio.android.analytics.model.popupclick.OverlayRef;
import com.openrelationship.main.R;

import banner.ListTracker;
import bannerbinding.NotificationBannerBinding;
import soltalia.android.architecture.helpers.PreferencesHelper;
import soltalia.android.ui.dataBinding.ImageViewBindingAdapters;
import soltalia.android.ui.dataBinding.ViewVisibilityBindingAdapters;
import soltalia.android.ui.navigation.NavigationAction;
import soltalia.android.ui.notificationBanner.model.NotificationBannerVisual;

import kotlinx.coroutines.flow.StateFlow;

import callback.ClickListener;

public final class NotificationBannerBindingImpl extends NotificationBannerBinding implements ClickListener.ClickCallback {
    public long dirtyFlags;
    /**
     * Callback ids tell the listeners apart: 1 is attached to the root layout and 2 to the dismiss
     * icon.
     */
    public final ClickListener actionClickListener;
    public final ClickListener dismissClickListener;
    public final ConstraintLayout rootLayout;
    /**
     * Maps the title, message and action view ids to slots 3, 4 and 5 of the array that
     * mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds;

    private NotificationBannerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] views) {
        // mapBindings filled 6 slots; slot 0, the root layout, is kept here and the rest go to the
        // base class.
        super(bindingComponent, view, (TextView) views[5], (ImageView) views[2], (ImageView) views[1], (TextView) views[4], (TextView) views[3]);
        // All bits set until invalidateAll below narrows the flags to 4.
        this.dirtyFlags = -1;
        ImageView imageView = (ImageView) this.dismissImageView;
        imageView.setTag(null);
        ImageView imageView2 = (ImageView) this.iconImageView;
        imageView2.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) views[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.actionClickListener = new ClickListener(this, 1);
        this.dismissClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.title, 3);
        sparseIntArray.put(R.id.message, 4);
        sparseIntArray.put(R.id.action, 5);
    }

    public NotificationBannerBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 6 is the number of view slots, matching indices 0 to 5 used by the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    @Override
    public final void onCallbackClick(int index) {
        // Index 2 (dismiss) logs the click, clears the visibility flag and hides the banner; index
        // 1 (root) logs and navigates. Other indices, or a null handler, do nothing.
        if (index != 1) {
            if (index == 2) {
                ListTracker notificationBannerPresenter = (ListTracker) this.handler;
                if (notificationBannerPresenter != null) {
                    notificationBannerPresenter.getAnalytics().logOverlayClick(OverlayRef.NOTIF_BANNER, "1", 1, false, null);
                    PreferencesHelper preferencesHelper = notificationBannerPresenter.getPreferencesHelper();
                    preferencesHelper.setVisibleInCurrentScreen(false);
                    notificationBannerPresenter.updateVisibility(false);
                }
            }
        } else {
            ListTracker interactor = (ListTracker) this.handler;
            if (interactor != null) {
                // Differs from the dismiss path's logging call only in passing true instead of
                // false.
                interactor.getAnalytics().logOverlayClick(OverlayRef.NOTIF_BANNER, "1", 1, true, null);
                NavigationAction action = new NavigationAction(NavigationAction.Action.BannerDestination.INSTANCE);
                interactor.getNavigation().dispatch(action);
            }
        }
    }

    @Override
    public final void executeBindings() {
        boolean visible;
        int imageRes;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListTracker presenter = (ListTracker) this.handler;
        // Mask 7 is bits 1, 2 and 4: recompute when the flow emitted (1), the handler changed (2)
        // or on a full rebind (4).
        if ((dirtyFlags & 7) != 0) {
            NotificationBannerVisual state = null;
            StateFlow notificationBannerState = null;
            if (presenter != null) {
                notificationBannerState = presenter.getVisual();
            }
            // Registers observation slot 0 on the current handler's flow, so only that flow can
            // mark this binding dirty after a handler change.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, notificationBannerState);
            if (notificationBannerState != null) {
                state = (NotificationBannerVisual) notificationBannerState.getValue();
            }
            // A null handler, flow or value hides the banner and passes icon resource 0.
            if (state != null) {
                visible = state.getVisible();
                imageRes = state.getIconRes();
            } else {
                visible = false;
                imageRes = 0;
            }
        } else {
            visible = false;
            imageRes = 0;
        }
        // Listeners are attached only on a full rebind (bit 4), i.e. after construction or
        // invalidateAll.
        if ((dirtyFlags & 4) != 0) {
            ((ImageView) this.dismissImageView).setOnClickListener(this.dismissClickListener);
            this.rootLayout.setOnClickListener(this.actionClickListener);
        }
        if ((dirtyFlags & 7) != 0) {
            ImageViewBindingAdapters.setImageResource((ImageView) this.iconImageView, imageRes);
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.rootLayout, visible);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object value, int flags) {
        // Only observed field 0, the visual flow, is handled: flags 0 sets bit 1 and returns true
        // so a rebind follows; other ids or flags are ignored.
        if (i != 0) {
            return false;
        }
        StateFlow flow = (StateFlow) value;
        if (flags == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (3 != variableId) {
            return false;
        }
        // Variable id 3 is the handler; bit 2 makes executeBindings re-read its flow and
        // re-register it.
        this.handler = (ListTracker) value;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        requestRebind();
        return true;
    }
}
