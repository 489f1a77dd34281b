/*
 * Work unit that passes the given events to the uploader's event store through persistEvents and
 * returns null; the Iterable reference is handed on unchanged.
 */
package transport;

import app.callbacks.ValueResolver;

public final class PersistWork implements ValueResolver.Producer {
    public final EventUploader uploader;
    public final Iterable events;
    public PersistWork(EventUploader eventUploader, Iterable events) {
        this.uploader = eventUploader;
        this.events = events;
    }

    @Override
    public final Object create() {
        this.uploader.eventStore.persistEvents(this.events);
        return null;
    }
}
