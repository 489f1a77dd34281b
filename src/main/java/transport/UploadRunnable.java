/*
 * Runs one upload attempt for a transport context. It first resolves a q_2 on the event store
 * through the uploader's resolver. It then uploads if a network is connected, and otherwise queues
 * a RetryWork. A SynchronizationException instead schedules the next attempt directly, and the
 * callback runs in the finally block on every path.
 */
package transport;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.compose.ui.graphics.colorspace.q_2;

import app.callbacks.ValueResolver;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Objects;

import runtime.TransportContext;
import runtime.TransportContextImpl;

import store.EventStore;

public final class UploadRunnable implements Runnable {
    public final EventUploader uploader;
    public final TransportContext transportContext;
    public final int attempt;
    public final Runnable callback;
    public UploadRunnable(EventUploader eventUploader, TransportContextImpl transportContext, int i, Runnable runnable) {
        this.uploader = eventUploader;
        this.transportContext = transportContext;
        this.attempt = i;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        final EventUploader eventUploader = this.uploader;
        final TransportContext transportContext = this.transportContext;
        final int i = this.attempt;
        final Runnable runnable = this.callback;
        final ValueResolver valueResolver = eventUploader.resolver;
        try {
            final EventStore eventStore = eventUploader.eventStore;
            // Fails fast with NullPointerException, before any work is queued, if the uploader has
            // no store.
            Objects.requireNonNull(eventStore);
            valueResolver.resolve(new q_2(eventStore));
            // getActiveNetworkInfo returns null when there is no active network, and the null
            // check treats that case like a disconnected network.
            final NetworkInfo activeNetworkInfo = ((ConnectivityManager)eventUploader.context.getSystemService("connectivity")).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                eventUploader.upload(transportContext, i);
                return;
            }
            // No connection: hand the context back for a later attempt.
            valueResolver.resolve(new RetryWork(eventUploader, transportContext, i));
        }
        catch (final SynchronizationException ex) {
            // Bypasses the resolver and calls the scheduler directly, raising the attempt by one
            // as RetryWork does.
            eventUploader.scheduler.schedule(transportContext, i + 1);
            return;
        }
        finally {
            runnable.run();
        }
    }
}
