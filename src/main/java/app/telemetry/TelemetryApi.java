/*
 * Declares the client-telemetry API descriptor and the client wrapper built on it, whose
 * constructor passes its arguments straight to the base class.
 */
package app.telemetry;

import android.content.Context;

import android.app.Activity;

import client.TelemetryOptions;

public final class TelemetryApi extends com.google.android.gms.common.api.c_2<TelemetryOptions> {

    public static final com.google.android.gms.common.api.a_2<TelemetryOptions> API;

    static {
        // The key and factory are created once at class load, and the descriptor pairs them under
        // the API name, so every wrapper shares the same descriptor.
        final com.google.android.gms.common.api.a_2.f_2<TelemetryServiceClient> clientKey =
                new com.google.android.gms.common.api.a_2.f_2<>();
        final TelemetryClientFactory clientFactory = new TelemetryClientFactory();
        API = new com.google.android.gms.common.api.a_2<>("ClientTelemetry.API", clientFactory, clientKey);
    }

    public TelemetryApi(Context context, Activity host, com.google.android.gms.common.api.a_2 api,
            com.google.android.gms.common.api.a_2.c_2 options, com.google.android.gms.common.api.c_2.a_2 settings) {
        super(context, host, api, options, settings);
    }
}
