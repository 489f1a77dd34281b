/*
 * Wraps a remote IBinder with its interface descriptor string, so asBinder hands back that wrapped
 * binder instead of this object.
 */
package app.telemetry.binder;

import android.os.IBinder;
import android.os.IInterface;

public class RemoteProxy implements IInterface {

    public final IBinder binder;

    public final String descriptor;

    public RemoteProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.descriptor = str;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
