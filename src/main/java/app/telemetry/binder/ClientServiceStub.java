/*
 * Binder stub that answers incoming transactions for a sign-in client callback interface. Only
 * code 8 does work: it reads a ClientSignInRequest and posts a TelemetryPostTask to the
 * TelemetryClient's handler. Codes 3, 4, 6, 7 and 9 read and discard their arguments, and each
 * handled code writes an empty no-exception reply.
 */
package app.telemetry.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import common.ConnectionOutcome;
import koin.registry.TelemetryClient;
import signin.ClientCallbacks;
import signin.ClientRequest;
import signin.ClientSignInRequest;
import signin.SignInData;
import tasks.TelemetryPostTask;

public class ClientServiceStub extends Binder implements IInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Codes above Binder.LAST_CALL_TRANSACTION go to Binder's own handling first; if it
        // declines, no switch case matches, so the call returns false.
        if (i > 16777215) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        } else {
            // Rejects user-range calls whose interface token doesn't match this binder's
            // descriptor.
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // The instance must also be a ClientCallbacks, and for code 8 a TelemetryClient, or the
        // casts throw ClassCastException.
        ClientCallbacks clientCallbacks = (ClientCallbacks) this;
        // Arguments are read even for calls that are otherwise ignored
        switch (i) {
            case 3:
                ParcelHelper.readParcelable(parcel, ConnectionOutcome.CREATOR);
                ParcelHelper.readParcelable(parcel, ClientRequest.CREATOR);
                break;
            case 4:
            case 6:
                ParcelHelper.readParcelable(parcel, Status.CREATOR);
                break;
            case 7:
                ParcelHelper.readParcelable(parcel, Status.CREATOR);
                ParcelHelper.readParcelable(parcel, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                ClientSignInRequest request = ParcelHelper.readParcelable(parcel, ClientSignInRequest.CREATOR);
                TelemetryClient client = (TelemetryClient) clientCallbacks;
                TelemetryPostTask task = new TelemetryPostTask(client, request);
                // Posting moves the request's handling onto the handler's thread instead of the
                // binder thread.
                client.handler.post(task);
                break;
            case 9:
                ParcelHelper.readParcelable(parcel, SignInData.CREATOR);
                break;
            default:
                return false;
        }
        parcel2.writeNoException();
        return true;
    }
}
