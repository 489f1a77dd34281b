/*
 * Reacts to AppComponent enabled-state changes by calling record on the component's stateTracker
 * only when the state turns disabled; enabling does nothing.
 */
package app.startup;

public final class StateChangeListener implements AppComponent.EnabledListener {

    public final AppComponent component;

    public StateChangeListener(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
        AppComponent component = this.component;
        if (!enabled) {
            component.stateTracker.get().record();
        }
    }
}
