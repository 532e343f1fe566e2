/*
 * Immutable device status: every value is set once in the constructor, with no checks on ranges or
 * nulls.
 */
package remotestatus;

import com.google.android.gms.cast.ApplicationMetadata;

import parcel.ParcelableBase;
import remote.CoordinatePair;

/**
 * A device status from the cast receiver: running application, volume and mute, active input and
 * standby state. A volume step of NaN means the receiver did not send one.
 */
public final class MapCameraData extends ParcelableBase {
    public final ApplicationMetadata source;
    public final CoordinatePair coordinates;
    /**
     * volume and muted are stored as received; nothing here limits the volume to a range.
     */
    public final double volume;
    public final boolean muted;
    /**
     * NaN is unequal to every value, itself included, so test for a missing step with
     * Double.isNaN, not ==.
     */
    public final double volumeStep;
    public final int activeInputState;
    public final int standbyState;

    public MapCameraData(ApplicationMetadata source, CoordinatePair coordinates, double volume, boolean muted,
            double volumeStep, int activeInputState, int standbyState) {
        this.source = source;
        this.coordinates = coordinates;
        this.volume = volume;
        this.muted = muted;
        this.volumeStep = volumeStep;
        this.activeInputState = activeInputState;
        this.standbyState = standbyState;
    }
}
