package app.navigation.click;

import android.view.View;

import soltalia.android.architecture.jetpack.viewmodel.ViewModel;
import soltalia.android.ui.navigation.NavigationAction;

import taldelia.databinding.TaldeLiaOverlayBinding;
import taldelia.databinding.TaldeLiaOverlayBindingImpl;
import taldelia.viewmodel.TaldeLiaOverlayState;

/**
 * Shared click handler whose action number selects the behaviour; the owner must be a
 * TaldeLiaOverlayBindingImpl or the cast fails.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final ClickHost owner;
    public final int action;

    public interface ClickHost {
    }

    public NavigationClickListener(ClickHost owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        TaldeLiaOverlayBinding binding = (TaldeLiaOverlayBindingImpl) owner;
        switch (action) {
            // Navigate first, then dismiss the overlay; a missing view model makes the click do
            // nothing.
            case 1: {
                TaldeLiaOverlayState viewModel = binding.viewModel;
                if (viewModel != null) {
                    NavigationAction navigationAction2 = new NavigationAction(NavigationAction.Action.OverlayDestination.INSTANCE);

                    viewModel.navigator.navigate(navigationAction2);
                    viewModel.onEvent(TaldeLiaOverlayState.Event.Dismiss.INSTANCE);
                }
                break;
            }
            // Dismisses without navigating; other action numbers are ignored.
            case 2: {
                ViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    viewModel.onEvent(TaldeLiaOverlayState.Event.Dismiss.INSTANCE);
                }
                break;
            }
        }
    }
}
