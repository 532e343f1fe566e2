// Stand-in for the R8-renamed play-services maps binder base (com.google.android.gms.internal.maps.zzb): hands on to the real library.
package binder;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the app's binder stubs: the real base checks the interface token and passes each
 * transaction to handleTransaction.
 */
public abstract class BinderStub extends com.google.android.gms.internal.maps.zzb {

    protected BinderStub(String descriptor, int version) {
        super(descriptor);
    }

    /** Answers one transaction; false when the code is not one this stub handles. */
    public abstract boolean handleTransaction(int code, Parcel data, Parcel reply) throws RemoteException;

    @Override
    protected boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return handleTransaction(code, data, reply);
    }
}
