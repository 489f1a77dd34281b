/*
 * Holds the executor, event store, job scheduler and work queue that dispatch needs, each set once
 * in the constructor. It has no behaviour of its own, and DispatchRunnable reads its workQueue.
 */
package transport;

import app.callbacks.ValueResolver;

import java.util.concurrent.Executor;

import store.EventStore;

public final class Dispatcher {
    public final Executor executor;
    public final EventStore eventStore;
    public final JobScheduler scheduler;
    public final ValueResolver workQueue;

    public Dispatcher(Executor executor, EventStore eventStore, JobScheduler scheduler, ValueResolver workQueue) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.scheduler = scheduler;
        this.workQueue = workQueue;
    }
}
