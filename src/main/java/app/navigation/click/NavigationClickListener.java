/*
 * Routes a click on the overlay to its state holder, choosing navigation and dismissal or
 * dismissal alone by the action number fixed at construction.
 */
package app.navigation.click;

import android.view.View;

import soltalia.android.ui.navigation.NavigationAction;

import overlay.SpeedMatchOverlayState;
import taldelia.databinding.TaldeLiaOverlayBinding;
import taldelia.databinding.VideoOverlayBinding;

/**
 * Shared click handler whose action number selects the behaviour; the owner must be a
 * TaldeLiaOverlayBinding or the cast fails.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final ClickHost owner;
    public final int action;

    public interface ClickHost {
        void onClick(int callbackId, View view);
    }

    public NavigationClickListener(ClickHost owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The cast checks the owner's runtime type; the result is held as VideoOverlayBinding, of
        // which TaldeLiaOverlayBinding is therefore a subtype.
        VideoOverlayBinding binding = (TaldeLiaOverlayBinding) owner;
        switch (action) {
            // Action 1 requests navigation to the overlay destination and then sends Dismiss; when
            // the state holder is null the click does nothing.
            case 1: {
                SpeedMatchOverlayState viewModel = binding.taldeLiaOverlayState;
                if (viewModel != null) {
                    NavigationAction navigationAction2 = new NavigationAction(NavigationAction.Action.OverlayDestination.INSTANCE);

                    viewModel.navigator.navigate(navigationAction2);
                    viewModel.onEvent(SpeedMatchOverlayState.Event.Dismiss.INSTANCE);
                }
                break;
            }
            // Action 2 only sends Dismiss; any action other than 1 or 2 matches no case and is
            // ignored.
            case 2: {
                SpeedMatchOverlayState viewModel = binding.taldeLiaOverlayState;
                if (viewModel != null) {
                    viewModel.onEvent(SpeedMatchOverlayState.Event.Dismiss.INSTANCE);
                }
                break;
            }
        }
    }
}
