/*
 * Hands each scheduled event to the executor as a ScheduleTask, so backend lookup, encoding and
 * persistence run off the calling thread. Its fields are the shared dependencies that ScheduleTask
 * and PersistAndSendCallable read through their owner reference.
 */
package app.koin2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import callbacks.Callback;

import runtime.Encoder;
import runtime.EventPayload;
import runtime.TransportRuntime;

import backends.ConfigResolver;

import transport.JobScheduler;

import persistence.EventStore;

import app.callbacks.ValueResolver;

public final class DefaultScheduler implements Scheduler {
  /**
   * Named after TransportRuntime, so warnings from ScheduleTask appear under that logger.
   */
  public static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());

  public final Executor executor;
  public final ConfigResolver backendRegistry;
  public final JobScheduler scheduler;
  public final EventStore eventStore;
  public final ValueResolver synchronizer;

  public DefaultScheduler(
      Executor executor,
      ConfigResolver backendRegistry,
      JobScheduler scheduler,
      EventStore eventStore,
      ValueResolver synchronizer) {
    this.executor = executor;
    this.backendRegistry = backendRegistry;
    this.scheduler = scheduler;
    this.eventStore = eventStore;
    this.synchronizer = synchronizer;
  }

  @Override
  public final void schedule(Callback callback, Encoder context, EventPayload event) {
    // Returns at once; the outcome arrives later through the callback.
    executor.execute(new ScheduleTask(this, event, callback, context));
  }
}
