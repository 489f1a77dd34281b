/*
 * Routes clicks from overlay buttons to the view model, choosing the behavior by the action id
 * fixed at construction. The owner is cast to the binding on every click, before the action is
 * checked, and nothing happens while the binding has no view model.
 */
package fenberen;

import android.view.View;

import com.talvilio.android.analytics.model.AnalyticsEngine;
import com.talvilio.android.analytics.model.popupclick.OverlayRef;
import com.talvilio.android.overlay.fenberen.viewModel.FenbeRenOverlayViewModel;

import fenberen.FenbeRenOverlayBinding;

/**
 * One listener class serves several overlay buttons. The owner must be an
 * FenbeRenOverlayBinding, or the cast throws.
 */
public final class OverlayClickListener implements View.OnClickListener {
    public final ClickOwner owner;
    /**
     * Selects the switch branch in onClick; any id other than 2 or 3 makes a click do nothing.
     */
    public final int action;

    public interface ClickOwner {
    }

    public OverlayClickListener(ClickOwner owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        ClickOwner owner = this.owner;
        FenbeRenOverlayBinding binding = (FenbeRenOverlayBinding) owner;
        FenbeRenOverlayViewModel viewModel;

        // The action id tells which overlay button was clicked.
        switch (action) {
            // Logs an ideal-match overlay click through the view model's analytics engine, then
            // sends the Dismissed navigation effect.
            case 2:
                viewModel = (FenbeRenOverlayViewModel) binding.viewModel;
                if (viewModel != null) {
                    AnalyticsEngine engine = viewModel.analyticsEngine;
                    engine.logOverlayClick(OverlayRef.IDEAL_MATCH, "1", 1, false, null);
                    viewModel.sendNavigationAction(FenbeRenOverlayViewModel.Effect.Dismissed.INSTANCE);
                }
                break;
            // Delegates to the view model's positive-button handler.
            case 3:
                viewModel = (FenbeRenOverlayViewModel) binding.viewModel;
                if (viewModel != null) {
                    viewModel.onPositiveButtonClick();
                }
                break;
        }
    }
}
