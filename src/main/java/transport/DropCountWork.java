/*
 * Work unit that reports dropped events to the uploader's monitor. It makes one recordDrop call
 * per map entry, each with reason INVALID_PAYLOD, and returns null.
 */
package transport;

import app.callbacks.ValueResolver;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class DropCountWork implements ValueResolver.Producer {
    public final EventUploader uploader;
    public final Map counts;
    public DropCountWork(EventUploader eventUploader, HashMap hashMap) {
        this.uploader = eventUploader;
        this.counts = hashMap;
    }

    @Override
    public final Object create() {
        final EventUploader uploader = this.uploader;
        uploader.getClass();
        for (final Map.Entry entry : (Set<Map.Entry>) this.counts.entrySet()) {
            // Values must be Integer and keys String, or the casts throw; an entry with count 3
            // records a drop of 3 for its key.
            final long count = ((Integer) entry.getValue()).intValue();
            final LogEventDropped.Reason reason = LogEventDropped.Reason.INVALID_PAYLOD;
            final String key = (String)entry.getKey();
            uploader.monitor.recordDrop(count, reason, key);
        }
        return null;
    }
}
