// Stand-in for the R8-renamed play-services maps marker delegate stub (com.google.android.gms.internal.maps.zzaa): hands on to the real library.
package ipc;

import android.os.IBinder;

public final class ObjectHandleStub {

    private ObjectHandleStub() {
    }

    /** The marker delegate behind the binder (local object or proxy), or null for a null binder. */
    public static ObjectHandle asInterface(IBinder binder) {
        com.google.android.gms.internal.maps.zzab delegate = com.google.android.gms.internal.maps.zzaa.zzb(binder);
        return delegate == null ? null : new ObjectHandle(delegate);
    }
}
