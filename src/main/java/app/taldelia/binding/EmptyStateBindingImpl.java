/*
 * Binds the empty-state layout to TaldeLiaViewModel: the whole layout shows only while the model's
 * emptyStateCopy flow holds true, and the action button navigates to the home tab. setViewModel
 * sets a dirty bit and requests a rebind, and executeBindings later takes and clears the bits
 * under lock, re-registers the observed flow, then applies visibility and the click listener. A
 * change of the flow arrives through onFieldChange, which sets bit 1 so the next pass re-reads its
 * value.
 */
package app.taldelia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.jalriza.soltalia.android.taldelia.viewModel.TaldeLiaViewModel;
import com.openrelationship.main.R;

import callback.ClickCallback;
import soltalia.android.ui.dataBinding.ViewVisibilityBindingAdapters;
import soltalia.android.ui.navigation.NavigationAction;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class EmptyStateBindingImpl extends AbstractEmptyStateBinding implements ClickCallback.ClickHandler {

    /**
     * Slots 2 to 5 of the six-entry bindings array are found by these view ids.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.yesNoTextView, 2);
        VIEWS_WITH_IDS.put(R.id.emptyIconImageView, 3);
        VIEWS_WITH_IDS.put(R.id.emptyTitleTextView, 4);
        VIEWS_WITH_IDS.put(R.id.emptySubtitleTextView, 5);
    }

    public final ClickCallback actionCallback;
    public final ConstraintLayout rootLayout;
    // Dirty bits: 1 empty state, 2 view model, 4 full rebind.
    public long dirtyFlags;

    public EmptyStateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is the size of the bindings array, slots 0 to 5, which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    private EmptyStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the action button and slot 0 the root layout.
        super(bindingComponent, root, (Button)bindings[1]);
        ImageView emptyIcon = (ImageView)bindings[3];
        TextView emptySubtitle = (TextView)bindings[5];
        TextView emptyTitle = (TextView)bindings[4];
        ImageView yesNo = (ImageView)bindings[2];
        // -1 sets every bit; invalidateAll below then replaces it with the full-rebind bit 4.
        this.dirtyFlags = -1L;
        ConstraintLayout layout = (ConstraintLayout)bindings[0];
        this.rootLayout = layout;
        layout.setTag(null);
        this.actionButton.setTag(null);
        // Lets the framework find this binding again from its root view.
        root.setTag(R.id.dataBinding, this);
        // There is only one callback, so onClick does not look at the source id 1.
        this.actionCallback = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        // Reads the field once so the null check and the call see the same model; with no model
        // the click does nothing.
        TaldeLiaViewModel model = this.viewModel;
        if (model != null) {
            model.navigator.navigate(new NavigationAction(NavigationAction.Action.SelectHomeTab.INSTANCE));
        }

    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TaldeLiaViewModel model = this.viewModel;
        // Mask 7 covers bits 1, 2 and 4, so the flow is re-read after a flow change, a new model
        // or a full rebind; for example, after setViewModel dirty is 2, 2 & 7 = 2, and visibility
        // is recomputed.
        long changedBits = dirty & 7L;
        boolean visible = false;
        if (changedBits != 0L) {
            MutableStateFlow emptyState;
            if (model != null) {
                emptyState = model.emptyStateCopy;
            } else {
                emptyState = null;
            }

            // Moves observation of local field 0 to the current model's flow, or drops it when the
            // flow is null, so onFieldChange hears only that flow.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, emptyState);
            Boolean emptyValue;
            if (emptyState != null) {
                emptyValue = (Boolean)emptyState.getValue();
            } else {
                emptyValue = null;
            }

            // A null model, flow or value unboxes to false, which hides the layout.
            visible = ViewDataBinding.safeUnbox(emptyValue);
        }

        if (changedBits != 0L) {
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.rootLayout, visible);
        }

        // The callback is final, so its listener is attached only on a full rebind.
        if ((dirty & 4L) != 0L) {
            this.actionButton.setOnClickListener(this.actionCallback);
        }

    }

    @Override
    public final void setViewModel(TaldeLiaViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        // 5 is the variable id that setVariable accepts for the view model.
        this.notifyPropertyChanged(5);
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; bit 4 alone lies inside mask 7, so the next pass redoes
            // every step.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the empty-state flow, is tracked, and only a fieldId of 0 marks it
        // dirty.
        if (localFieldId != 0) {
            return false;
        } else {
            StateFlow flow = (StateFlow)object;
            boolean changed = false;
            if (fieldId == 0) {
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                }

                changed = true;
            }

            return changed;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        // Any other variable id is refused by returning false.
        if (5 == variableId) {
            this.setViewModel((TaldeLiaViewModel)variable);
            handled = true;
        }

        return handled;
    }
}
