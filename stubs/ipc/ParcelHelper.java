// Stand-in for the R8-renamed play-services maps parcel helper (com.google.android.gms.internal.maps.zzc): hands on to the real library.
package ipc;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelHelper {
    /** The helper's class-load constant; reading it makes sure the real helper is initialised. */
    public static final int sentinel = readSentinel();

    private ParcelHelper() {
    }

    // The real field is synthetic, so javac cannot name it; it is read by reflection.
    private static int readSentinel() {
        try {
            return com.google.android.gms.internal.maps.zzc.class.getField("zza").getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Throws BadParcelableException when the incoming parcel still has unread data. */
    public static void enforceNoDataAvail(Parcel parcel) {
        com.google.android.gms.internal.maps.zzc.zzd(parcel);
    }

    /** Writes the interface's binder, or null for a null interface. */
    public static void writeInterface(Parcel parcel, IInterface value) {
        com.google.android.gms.internal.maps.zzc.zzg(parcel, value);
    }
}
