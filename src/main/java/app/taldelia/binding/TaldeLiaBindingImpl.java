/*
 * Binds the main card screen to TaldeLiaViewModel and drives the nested empty-state binding. Four
 * StateFlows of the model, emptyStateCopy, currentProfileUi, actionEnabled and loading, are
 * observed as local fields 1 to 4, and onFieldChange turns a change of each into one dirty bit,
 * while setVariable sets bit 32 for a new model. executeBindings takes and clears the bits under
 * lock, re-reads only the flows whose bits are set, writes visibility, text and enabled states,
 * hands the model to the empty-state binding and then runs that binding's pending pass.
 */
package app.taldelia.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import com.jalriza.soltalia.android.taldelia.model.ui.TaldeLiaProfileVisual;
import com.jalriza.soltalia.android.taldelia.viewModel.TaldeLiaViewModel;
import com.talvilio.android.analytics.model.pageView.PageViewNames;
import com.google.android.material.button.MaterialButton;
import com.openrelationship.main.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import soltalia.android.ui.cardStackView.CardStackView;
import soltalia.android.ui.dataBinding.ViewVisibilityBindingAdapters;
import soltalia.android.ui.loadingIndicator.LoadingIndicatorView;
import soltalia.android.ui.navigation.NavigationAction;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class TaldeLiaBindingImpl extends AbstractTaldeLiaBinding implements ClickCallback.ClickHandler {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Entry 0 describes the root, slot 0, which contains one include of view_speed_match_empty
        // whose binding lands in slot 11 of the 14-entry bindings array.
        INCLUDES = new ViewDataBinding.IncludedLayouts(14);
        String[] includedLayouts = new String[]{"view_speed_match_empty"};
        int[] includedIndexes = new int[]{11};
        int[] includedLayoutIds = new int[]{R.layout.view_speed_match_empty};
        INCLUDES.layouts[0] = includedLayouts;
        INCLUDES.indexes[0] = includedIndexes;
        INCLUDES.layoutIds[0] = includedLayoutIds;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slots 12 and 13 are found by these view ids.
        VIEWS_WITH_IDS.put(R.id.toolbar, 12);
        VIEWS_WITH_IDS.put(R.id.card_stack_view, 13);
    }

    public final ConstraintLayout containerLayout;
    public final ClickCallback infoCallback;
    public final ClickCallback likeCallback;
    public final LoadingIndicatorView loadingIndicator;
    public final ClickCallback passCallback;
    public final ClickCallback skipCallback;
    // Dirty bits: 1 empty-state binding, 2 empty state, 4 profile, 8 action enabled,
    // 16 loading, 32 view model, 64 full rebind.
    public long dirtyFlags;

    public TaldeLiaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the size of the bindings array, slots 0 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS));
    }

    private TaldeLiaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots passed up: 13 card stack, 8 pass, 5 gallery image, 7 title, 9 like, 2 info, 6
        // subtitle, 11 empty-state binding, 12 compose view, 4 name, 10 skip; slots 0, 1 and 3 are
        // taken below.
        super(bindingComponent, root, (CardStackView)bindings[13], (MaterialButton)bindings[8], (ImageView)bindings[5], (TextView)bindings[7], (ImageView)bindings[9], (ImageView)bindings[2], (TextView)bindings[6], (AbstractEmptyStateBinding)bindings[11], (ComposeView)bindings[12], (TextView)bindings[4], (MaterialButton)bindings[10]);
        this.dirtyFlags = -1L;
        ConstraintLayout layout = (ConstraintLayout)bindings[0];
        layout.setTag(null);
        layout = (ConstraintLayout)bindings[1];
        this.containerLayout = layout;
        layout.setTag(null);
        LoadingIndicatorView indicator = (LoadingIndicatorView)bindings[3];
        this.loadingIndicator = indicator;
        indicator.setTag(null);
        this.passButton.setTag(null);
        this.galleryImage.setTag(null);
        this.titleText.setTag(null);
        this.likeButton.setTag(null);
        this.infoButton.setTag(null);
        this.subtitleText.setTag(null);
        ViewDataBinding included = this.emptyStateBinding;
        if (included != null) {
            // Makes the nested binding part of this one, so its rebind requests go through this
            // binding's pass, where executeBindingsOn runs it.
            setContainedBinding(included);
        }
        this.nameText.setTag(null);
        this.skipButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Each callback carries the source id that onClick switches on: 1 info, 2 pass, 3 like, 4
        // skip.
        this.likeCallback = new ClickCallback(this, 3);
        this.infoCallback = new ClickCallback(this, 1);
        this.skipCallback = new ClickCallback(this, 4);
        this.passCallback = new ClickCallback(this, 2);
        // Sets the dirty bits to 64 and invalidates the nested binding as well.
        this.invalidateAll();
    }

    @Override
    public final void onClick(int sourceId) {
        switch(sourceId) {
            case 1:
                TaldeLiaViewModel model = this.viewModel;
                if (model != null) {
                    // Opens the member profile of the card now shown, taking the username from
                    // currentProfileUi and tagging the page as SPEED_MATCH.
                    String username = ((TaldeLiaProfileVisual) model.currentProfileUi.getValue()).getUsername();
                    PageViewNames pageName = PageViewNames.SPEED_MATCH;
                    model.navigator.navigate(new NavigationAction(new NavigationAction.Action.NavigateToMemberProfile(username, pageName, false, false)));
                }
                break;
            // Pass calls unmatchMember(false), like calls previousMember and skip calls
            // matchMember(false); each does nothing when no view model is set.
            case 2:
                model = this.viewModel;
                if (model != null) {
                    model.unmatchMember(false);
                }
                break;
            case 3:
                model = this.viewModel;
                if (model != null) {
                    model.previousMember();
                }
                break;
            case 4:
                model = this.viewModel;
                if (model != null) {
                    model.matchMember(false);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // These locals are the values written when the model, a flow or the profile is null: null
        // texts and false flags.
        TaldeLiaViewModel model = this.viewModel;
        String usernameAndAge = null;
        String lookingFor = null;
        String orientation = null;
        boolean online = false;
        boolean actionEnabled = false;
        boolean loading = false;
        boolean buttonsEnabled = false;
        boolean contentVisible = false;
        // Mask 126 covers bits 2 through 64; only then is any flow read.
        if ((dirty & 126L) != 0L) {
            // 98 = 64 + 32 + 2: re-read emptyStateCopy on a full rebind, a new model or a change
            // of that flow; the same pattern gives 100 for the profile (bit 4), 104 for
            // actionEnabled (bit 8) and 112 for loading (bit 16).
            if ((dirty & 98L) != 0L) {
                MutableStateFlow emptyState;
                if (model != null) {
                    emptyState = model.emptyStateCopy;
                } else {
                    emptyState = null;
                }
                // Local field 1 now watches this model's flow; passing null stops watching the old
                // one.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, emptyState);
                // The content shows when the state is not empty; a null flow or value unboxes to
                // false, so negated it makes the content visible.
                contentVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(emptyState != null ? (Boolean) emptyState.getValue() : null));
            }

            if ((dirty & 100L) != 0L) {
                StateFlow profileFlow;
                if (model != null) {
                    profileFlow = model.currentProfileUi;
                } else {
                    profileFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, profileFlow);
                TaldeLiaProfileVisual profile;
                if (profileFlow != null) {
                    profile = (TaldeLiaProfileVisual) profileFlow.getValue();
                } else {
                    profile = null;
                }
                // With no profile all four values keep their defaults, so the three texts are set
                // to null and the gallery image is hidden.
                if (profile != null) {
                    usernameAndAge = profile.getUsernameAndAge();
                    orientation = profile.getOrientation();
                    lookingFor = profile.getLookingFor();
                    online = profile.isOnline();
                }
            }

            if ((dirty & 104L) != 0L) {
                MutableStateFlow actionEnabledFlow;
                if (model != null) {
                    actionEnabledFlow = model.actionEnabled;
                } else {
                    actionEnabledFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, actionEnabledFlow);
                actionEnabled = ViewDataBinding.safeUnbox(actionEnabledFlow != null ? (Boolean) actionEnabledFlow.getValue() : null);
            }

            if ((dirty & 112L) != 0L) {
                MutableStateFlow loadingFlow;
                if (model != null) {
                    loadingFlow = model.loading;
                } else {
                    loadingFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, loadingFlow);
                loading = ViewDataBinding.safeUnbox(loadingFlow != null ? (Boolean) loadingFlow.getValue() : null);
                // Loading defaults to false, so buttons stay enabled when the flow or value is
                // null; while loading, the indicator shows and pass, like and skip are disabled,
                // but the info button never is.
                buttonsEnabled = ViewDataBinding.safeUnbox(!loading);
            }
        }

        if ((dirty & 98L) != 0L) {
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.containerLayout, contentVisible);
        }

        if ((dirty & 112L) != 0L) {
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.loadingIndicator, loading);
            this.passButton.setEnabled(buttonsEnabled);
            this.likeButton.setEnabled(buttonsEnabled);
            this.skipButton.setEnabled(buttonsEnabled);
        }

        // The callbacks are final, so listeners are attached only on a full rebind.
        if ((dirty & 64L) != 0L) {
            this.passButton.setOnClickListener(this.passCallback);
            this.likeButton.setOnClickListener(this.likeCallback);
            this.infoButton.setOnClickListener(this.infoCallback);
            this.skipButton.setOnClickListener(this.skipCallback);
        }

        if ((dirty & 100L) != 0L) {
            // The gallery image shows only for an online profile; the title gets the orientation
            // and the subtitle what the profile is looking for.
            ViewVisibilityBindingAdapters.setVisibleOrGone(this.galleryImage, online);
            TextViewBindingAdapter.setText(this.titleText, orientation);
            TextViewBindingAdapter.setText(this.subtitleText, lookingFor);
            TextViewBindingAdapter.setText(this.nameText, usernameAndAge);
        }

        if ((dirty & 104L) != 0L) {
            // Unlike the other toggles here, which use visible-or-gone, the like button uses the
            // invisible variant when actions are disabled.
            ViewVisibilityBindingAdapters.setVisibleOrInvisible(this.likeButton, actionEnabled);
        }

        // 96 = 64 + 32: hands the model to the nested binding on a full rebind or a new model; its
        // setViewModel sets its own dirty bit.
        if ((dirty & 96L) != 0L) {
            this.emptyStateBinding.setViewModel(model);
        }

        // Runs the nested binding's pending pass every time, after its model has been set above,
        // so it binds with the current model.
        executeBindingsOn(this.emptyStateBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Also pending when only the nested binding has work.
        if (this.emptyStateBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns 64 rather than ORing it; 64 lies inside every mask tested in
            // executeBindings, so the next pass redoes every step.
            this.dirtyFlags = 64L;
        }

        // The nested binding resets its own bits to its full-rebind bit 4.
        this.emptyStateBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Maps local field ids to dirty bits: 0 to 1, 1 to 2, 2 to 4, 3 to 8, 4 to 16; only
        // fieldId 0 marks a change, and unknown ids return false.
        switch(localFieldId) {
            case 0:
                object = (AbstractEmptyStateBinding)object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 1L;
                    }
                    changed = true;
                }

                return changed;
            case 1:
                object = (StateFlow)object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 2L;
                    }
                    changed = true;
                }

                return changed;
            case 2:
                object = (StateFlow)object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 4L;
                    }
                    changed = true;
                }

                return changed;
            case 3:
                object = (StateFlow)object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 8L;
                    }
                    changed = true;
                }

                return changed;
            case 4:
                object = (StateFlow)object;
                if (fieldId == 0) {
                    synchronized(this) {
                        this.dirtyFlags |= 16L;
                    }
                    changed = true;
                }

                return changed;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding observes a StateFlow too and needs the same owner for that
        // observation.
        this.emptyStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        // 5 is the view model variable id, the same one EmptyStateBindingImpl accepts.
        if (5 == variableId) {
            this.viewModel = (TaldeLiaViewModel)variable;
            synchronized(this) {
                this.dirtyFlags |= 32L;
            }

            handled = true;
            // Notifies listeners of variable 5 and schedules a pass, where bit 32 re-reads every
            // flow and updates the nested binding.
            this.notifyPropertyChanged(5);
            this.requestRebind();
        }

        return handled;
    }
}
