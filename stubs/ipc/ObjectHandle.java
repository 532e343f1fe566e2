// Stand-in for the R8-renamed play-services maps marker delegate (com.google.android.gms.internal.maps.zzab): holds the real one.
package ipc;

/**
 * Handle of the marker delegate that a maps callback receives.
 */
public final class ObjectHandle {
    public final com.google.android.gms.internal.maps.zzab delegate;

    public ObjectHandle(com.google.android.gms.internal.maps.zzab delegate) {
        this.delegate = delegate;
    }
}
