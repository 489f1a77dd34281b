/*
 * Dependency-injection factory that builds a new EventUploader on every get call. It keeps seven
 * providers from its constructor and fixes the two clocks to shared singletons. On each call it
 * asks all nine providers for a value and passes the values in EventUploader's argument order.
 */
package transport;

import android.content.Context;

import app.callbacks.ValueResolver;

import backend.ConfigResolver;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import inject.Provider;

import java.util.concurrent.Executor;

import scheduling.SchedulerFactory;

import store.EventStore;
import store.EventStoreConfig;

import time.TimeSource;
import time.UptimeClockProvider;
import time.WallClockProvider;

public final class UploaderFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<ValueResolver> queueProvider;
    public final Provider<ConfigResolver> configProvider;
    public final Provider<EventStore> storeProvider;
    public final Provider<JobScheduler> schedulerProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<TimeSource> wallClock;
    public final Provider<TimeSource> uptimeClock;
    public final Provider<EventStoreConfig> configStoreProvider;
    /**
     * Parameters are raw Provider types stored into typed fields, so each must actually supply its
     * field's type; the SchedulerFactory serves as the JobScheduler provider.
     */
    public UploaderFactory(Provider contextProvider, Provider configProvider, Provider storeProvider, SchedulerFactory schedulerProvider, Provider executorProvider, Provider queueProvider, Provider configStoreProvider) {
        // The clocks are not parameters: wall and uptime time always come from these
        // InstanceHolder singletons.
        final WallClockProvider instance = WallClockProvider.InstanceHolder.INSTANCE;
        final UptimeClockProvider uptimeInstance = UptimeClockProvider.InstanceHolder.INSTANCE;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
        this.queueProvider = queueProvider;
        this.wallClock = instance;
        this.uptimeClock = uptimeInstance;
        this.configStoreProvider = configStoreProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached: each call yields a fresh uploader, and whether its parts are shared
        // depends on how the providers are scoped.
        return new EventUploader(this.contextProvider.get(), this.configProvider.get(), this.storeProvider.get(), this.schedulerProvider.get(), this.executorProvider.get(), this.queueProvider.get(), this.wallClock.get(), this.uptimeClock.get(), this.configStoreProvider.get());
    }
}
