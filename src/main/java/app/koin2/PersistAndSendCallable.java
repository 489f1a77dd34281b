/*
 * Work run through the owner's ValueResolver: it stores the event and its encoded payload in the
 * event store, then asks the job scheduler to schedule that event.
 */
package app.koin2;

import runtime.NamedValueBase;
import runtime.TransportContext;

import app.callbacks.ValueResolver;

public final class PersistAndSendCallable implements ValueResolver.Producer {
  public final DefaultScheduler owner;

  public final TransportContext event;

  public final NamedValueBase context;

  public PersistAndSendCallable(
          DefaultScheduler owner, TransportContext event, NamedValueBase context) {
    this.owner = owner;
    this.event = event;
    this.context = context;
  }

  @Override
  public final Object create() {
    DefaultScheduler owner = this.owner;
    owner.eventStore.persist(event, context);
    owner.scheduler.schedule(event, 1);
    return null;
  }
}
