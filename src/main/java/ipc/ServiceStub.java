/*
 * Server-side binder base that registers itself under a descriptor and routes incoming
 * transactions to dispatch, which subclasses override to handle their own codes.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ServiceStub extends Binder implements IInterface {

    public ServiceStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    /**
     * Returning false reports the code as unhandled; this default handles no codes.
     */
    public boolean dispatch(int code, Parcel data, Parcel reply) {
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // System transactions go to Binder; user transactions must carry this interface's token
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            // A system code that Binder does not handle still reaches dispatch, and no interface
            // check is made for it.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatch(code, data, reply);
    }
}
