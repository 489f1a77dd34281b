/*
 * Abstract binding for the main activity layout, holding the bottom navigation, an overlay view, a
 * Compose host view and the activity view model; it declares two observable local fields for the
 * subclass.
 */
package mainactivity;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.jalriza.soltalia.MainActivityViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainActivityBinding extends ViewDataBinding {
    public final BottomNavigationView bottomNavigationView;
    public final ComposeView composeView;
    public final View overlayView;
    public MainActivityViewModel viewModel;

    public MainActivityBinding(Object bindingComponent, View view, BottomNavigationView bottomNavigation, View overlayView, ComposeView composeView) {
        // 2 local fields: one for each state flow that the subclass observes.
        super(bindingComponent, view, 2);
        this.bottomNavigationView = bottomNavigation;
        this.overlayView = overlayView;
        this.composeView = composeView;
    }
}
