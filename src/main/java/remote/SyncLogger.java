/*
 * Mutable record of a cast receiver's last state. Its public fields are read and overwritten by
 * status merges, and it holds the listener to notify of changes.
 */
package remote;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.internal.Logger;

/**
 * Last known state of a cast receiver as the client saw it. Status updates are merged into it,
 * and the listener is told about each field that changed (every field on the first update).
 */
public final class SyncLogger {
    public static final Logger LOG = new Logger("CastClient");

    public Cast.Listener statusListener;
    /** The receiver device, and the message callbacks registered per namespace (guarded by the map). */
    public CastDevice castDevice;
    public final java.util.HashMap handlers = new java.util.HashMap();
    public ApplicationMetadata source;
    public CoordinatePair coordinates;
    public String statusText;
    public double volume;
    public boolean muted;
    /**
     * Both input and standby state start at -1 until a device status is merged.
     */
    public int activeInputState = -1;
    public int standbyState = -1;
    /**
     * These flags start true so the first update of each kind reports every field.
     */
    public boolean firstDeviceStatusUpdate = true;
    public boolean firstApplicationStatusUpdate = true;

    public SyncLogger(Cast.Listener statusListener) {
        this.statusListener = statusListener;
    }
}
