/*
 * Supplies an AnalyticsLogger on demand, built from the stored Context, the component's appId and
 * the ComponentFactory registered in its components map.
 */
package app.startup;

import android.content.Context;

import analytics.AnalyticsLogger;
import providers.ComponentProvider;
import publishing.ComponentFactory;

public final class EventLoggerFactory implements ComponentProvider {
    public final AppComponent appComponent;
    public final Context context;

    public EventLoggerFactory(AppComponent appComponent, Context context) {
        this.appComponent = appComponent;
        this.context = context;
    }

    @Override
    public final Object get() {
        AppComponent component = this.appComponent;
        String appId = component.appId();
        // Looked up by class key on each get call, and each call builds a new AnalyticsLogger
        // rather than caching one.
        ComponentFactory componentFactory = component.components.get(ComponentFactory.class);
        return new AnalyticsLogger(this.context, appId, componentFactory);
    }
}
