/*
 * Supplies the values a remote service client needs to reach the client-telemetry service: its
 * interface descriptor, start action, minimum APK version, feature list and request extras. It
 * also turns the binder it receives into a TelemetryServiceProxy. The options given at
 * construction are kept, and they are read only when the request extras are built.
 */
package app.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.telemetry.binder.TelemetryFeatures;

import client.ClientSettings;
import client.RemoteServiceClient;
import client.TelemetryOptions;
import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;
import common.FeatureDescriptor;

public final class TelemetryServiceClient extends RemoteServiceClient {

    public final TelemetryOptions clientSettings;

    public TelemetryServiceClient(Context context,
                                  Looper looper,
                                  ClientSettings settings,
                                  TelemetryOptions telemetryOptions,
                                  ConnectionCallbacks callbacks,
                                  ConnectionFailedListener failedListener) {
        super(context, looper, 270, settings, callbacks, failedListener);
        clientSettings = telemetryOptions;
    }

    @Override
    public final String getServiceDescriptor() {
        // The same descriptor string is used in createServiceInterface for both the local lookup
        // and the proxy, so all three must change together.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean usesDynamicLookup() {
        return true;
    }

    @Override
    public final Bundle getServiceRequestExtras() {
        TelemetryOptions clientSettings1 = clientSettings;
        // Calling getClass() throws NullPointerException at once if no options were supplied,
        // before any bundle is built.
        clientSettings1.getClass();
        Bundle bundle = new Bundle();
        String str = clientSettings1.api;
        // A null api name leaves the bundle empty instead of storing a null entry.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder yields a null interface, so callers must handle a missing service.
        if (iBinder == null) {
            return null;
        }
        // An in-process binder already exposes the proxy; otherwise wrap the remote binder.
        IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return iInterface instanceof TelemetryServiceProxy ?
                (TelemetryServiceProxy) iInterface :
                new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    @Override
    public final FeatureDescriptor[] getApiFeatures() {
        // The feature list is the static array held in TelemetryFeatures, not a copy made for this
        // client.
        return TelemetryFeatures.allFeatures;
    }
}
