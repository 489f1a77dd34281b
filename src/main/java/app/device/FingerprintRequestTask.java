/*
 * A Runnable that performs one fingerprint request and reports the outcome through one of two
 * callbacks. run() copies the sensor config from components.sensors into components.store, asks
 * the store for fresh FingerprintComponents, and passes them with the headers and an empty prefix
 * to components.service.collectSignals. A null response payload is reported as a NetworkError. A
 * response carrying a success and no error goes to successCallback. Any other response is logged
 * and sent to errorCallback. Exceptions become an UnexpectedError holding the exception text.
 */
package app.device;

import android.util.Log;

import java.util.Iterator;
import java.util.Map;

import api.FingerprintError;
import api.FingerprintResponse;
import api.NetworkError;
import api.UnexpectedError;
import callback.ResultCallback;

public final class FingerprintRequestTask implements Runnable {
    public final ClientComponents factory;
    public final Map headers;
    public final String prefix;
    public final ResultCallback errorCallback;
    public final ResultCallback successCallback;

    public FingerprintRequestTask(ClientComponents factory, Map headers, com.zalmeza.android.fpjs_pro_internal.s0_2 errorCallback, ResultCallback successCallback) {
        this.factory = factory;
        this.headers = headers;
        this.prefix = "";
        this.errorCallback = errorCallback;
        this.successCallback = successCallback;
    }

    @Override
    public final void run() {
        ResultCallback onError = this.errorCallback;
        ClientComponents components = this.factory;
        Throwable failure;
        // The labelled block lets both try sections jump to the shared UnexpectedError report at
        // the end, carrying the caught throwable.
        request: {
            CollectionResponse requestResult;
            byte[] body;
            try {
                FingerprintConfig config = components.sensors.getConfig();
                FingerprintRequestFactory store = components.store;
                // This must be set before store.create(), which reads sensorConfig to build the
                // SensorCollector.
                store.sensorConfig = config;
                requestResult = components.service.collectSignals(store.create(), this.headers, this.prefix);
                body = requestResult.payload;
            } catch (Throwable e) {
                failure = e;
                break request;
            }
            try {
                // A null payload is treated as no usable reply and reported with request ID
                // Unknown.
                if (body == null) {
                    NetworkError networkError = new NetworkError("Unknown", "Network error. Check your connection or the endpoint URL");
                    // Each element of the sequence built from the message is logged at error level
                    // under a fixed tag.
                    Iterator lines = kotlin.text.i_2.i0(ClientComponents.class.getCanonicalName()
                            + ": Error: Network error. Check your connection or the endpoint URL Request ID: Unknown",
                            new char[]{}).iterator();
                    while (lines.hasNext()) {
                        Log.e("ZalmeZa", (String) lines.next());
                    }
                    onError.onResult(networkError);
                    return;
                }

                FingerprintError error = requestResult.error;
                FingerprintResponse success = requestResult.success;
                // Success is reported only when there is a success body and no error. If both are
                // present, the error wins.
                if (error == null && success != null) {
                    this.successCallback.onResult(success);
                    return;
                }
                if (error == null) {
                    // When there is neither an error nor a success, an UnexpectedError is
                    // substituted so the error callback always receives a FingerprintError.
                    error = new UnexpectedError(null, 3);
                }
                String message = "Error: " + error.description + " Request ID: " + error.requestId;
                Iterator lines = kotlin.text.i_2.i0(ClientComponents.class.getCanonicalName() + ": " + message, new char[]{})
                        .iterator();
                while (lines.hasNext()) {
                    Log.e("ZalmeZa", (String) lines.next());
                }
                onError.onResult(error);
                return;
            } catch (Throwable e) {
                failure = e;
            }
        }
        // failure is always assigned here, because only the two catch blocks reach this line.
        onError.onResult(new UnexpectedError(failure.toString(), 1));
    }
}
