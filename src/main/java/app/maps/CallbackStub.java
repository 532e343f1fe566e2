/*
 * Answers binder transaction codes 1 and 2 in the same way. It reads a strong binder from the
 * request, requires the resulting handle to be non-null, and replies with the no-exception marker
 * followed by an object wrapper around null. Any other code returns false, reporting the
 * transaction as not handled.
 */
package app.maps;

import android.os.Parcel;

import binder.BinderStub;

import com.google.android.gms.common.internal.Preconditions;

import ipc.ObjectHandle;
import ipc.ObjectHandleStub;
import ipc.ParcelHelper;

import wrapper.ObjectWrapper;

/**
 * Binder stub that answers transactions 1 and 2 with an empty object wrapper.
 */
public final class CallbackStub extends BinderStub {

    public CallbackStub(String descriptor, int version) {
        super(descriptor, version);
    }

    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2) {
        switch (i) {
            case 1: {
                ObjectHandle handle = ObjectHandleStub.asInterface(parcel.readStrongBinder());
                // Checks that the request holds nothing beyond the binder before any reply is
                // written.
                ParcelHelper.enforceNoDataAvail(parcel);
                // A null handle throws here, so no marker or wrapper reaches the reply.
                Preconditions.checkNotNull(handle);
                ObjectWrapper wrapper = new ObjectWrapper(null);
                // The marker is written before the payload because the caller reads it first.
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, wrapper);
                return true;
            }
            case 2: {
                ObjectHandle handle = ObjectHandleStub.asInterface(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                Preconditions.checkNotNull(handle);
                ObjectWrapper view = new ObjectWrapper(null);
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, view);
                return true;
            }
            default:
                return false;
        }
    }

}
