/*
 * Binder proxy for the telemetry service that adds nothing to RemoteProxy beyond its constructor.
 */
package app.telemetry;

import android.os.IBinder;

import app.telemetry.binder.RemoteProxy;

public final class TelemetryServiceProxy extends RemoteProxy {

    public TelemetryServiceProxy(IBinder iBinder, String s) {
        super(iBinder, s);
    }
}
