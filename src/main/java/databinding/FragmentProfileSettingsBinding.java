/*
 * Abstract data binding base: a subclass inflates the layout and passes both ComposeViews to the
 * protected constructor, which stores them as final fields.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_profile_settings: the account-settings content and the logout dialog, each
 * in its own ComposeView.
 */
public abstract class FragmentProfileSettingsBinding extends ViewDataBinding {

    @NonNull
    public final ComposeView logoutDialogComposeView;

    @NonNull
    public final ComposeView settingsComposeView;

    protected FragmentProfileSettingsBinding(Object component, View root, int localFieldCount,
            ComposeView logoutDialogComposeView, ComposeView settingsComposeView) {
        // localFieldCount goes unchanged to ViewDataBinding and sizes its table of observed fields
        // for the subclass.
        super(component, root, localFieldCount);
        this.logoutDialogComposeView = logoutDialogComposeView;
        this.settingsComposeView = settingsComposeView;
    }
}
