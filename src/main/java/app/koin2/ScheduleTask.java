/*
 * Runnable queued by DefaultScheduler that finds the event's transport backend, has it encode the
 * payload, and passes persistence and scheduling to the owner's synchronizer as a
 * PersistAndSendCallable. The callback gets null on success, or the exception describing the
 * failure.
 */
package app.koin2;

import java.util.logging.Logger;

import callbacks.Callback;

import runtime.Encoder;
import runtime.EventPayload;
import runtime.NamedValueBase;
import runtime.TransportContext;

import backends.TransportBackend;

public final class ScheduleTask implements Runnable {
  public final DefaultScheduler owner;

  public final TransportContext event;

  public final Callback callback;

  public final NamedValueBase context;

  public ScheduleTask(
          DefaultScheduler owner,
          EventPayload event,
          Callback callback,
          Encoder context) {
    this.owner = owner;
    this.event = event;
    this.callback = callback;
    this.context = context;
  }

  @Override
  public final void run() {
    TransportContext event = this.event;
    Callback callback = this.callback;
    NamedValueBase context = this.context;
    DefaultScheduler owner = this.owner;
    Logger logger = DefaultScheduler.logger;
    try {
      TransportBackend backend = owner.backendRegistry.getBackend(event.getBackendName());
      // An unknown backend name is reported through the callback as an IllegalArgumentException,
      // not thrown.
      if (backend == null) {
        String message =
                String.format("Transport backend '%s' is not registered", event.getBackendName());
        logger.warning(message);
        callback.onResult(new IllegalArgumentException(message));
      } else {
        Encoder encoded = backend.encode(context);
        owner.synchronizer.resolve(new PersistAndSendCallable(owner, event, encoded));
        // Success is reported only after resolve returns.
        callback.onResult(null);
      }
    } catch (Exception ex) {
      // Any exception from lookup, encoding or resolve is logged and passed to the callback
      // instead of escaping to the executor.
      logger.warning("Error scheduling event " + ex.getMessage());
      callback.onResult(ex);
    }
  }
}
