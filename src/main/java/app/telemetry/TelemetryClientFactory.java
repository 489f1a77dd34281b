/*
 * Factory that the telemetry API descriptor uses to build its service client, forwarding the
 * context, looper, settings, callbacks and listeners unchanged.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import client.ClientSettings;
import client.TelemetryOptions;
import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;

public final class TelemetryClientFactory extends com.google.android.gms.common.api.a_2.a_3<TelemetryServiceClient, TelemetryOptions> {

    @Override
    public final com.google.android.gms.common.api.a_2.e_2 b(
            Context context,
            Looper looper,
            ClientSettings settings,
            com.google.android.gms.common.api.a_2.c_2 options,
            ConnectionCallbacks callbacks,
            ConnectionFailedListener failedListener) {

        // The options arrive as the generic base type, and this cast throws ClassCastException if
        // anything other than TelemetryOptions is passed.
        TelemetryOptions telemetryOptions = (TelemetryOptions) options;

        return new TelemetryServiceClient(context, looper, settings, telemetryOptions, callbacks, failedListener);
    }
}
