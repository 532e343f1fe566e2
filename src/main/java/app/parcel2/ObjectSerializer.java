/*
 * Converts single boxed values for the primitive wrappers. writeValue writes a presence marker and
 * then the value in the form kind picks. readValue must be called with the same kind, so that it
 * reads back values of the same width.
 */
package app.parcel2;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Writes a boxed value as -1 for null, or 1 followed by the value; kind picks the type: 0 Boolean,
 * 1 Byte, 2 Character, 3 Double, 4 Float, 5 Long, 6 IBinder, anything else Integer.
 */
public final class ObjectSerializer implements PageRequestParams {
    public final int kind;

    public ObjectSerializer(int i) {
        this.kind = i;
    }

    @Override
    public final void writeValue(Object obj, Parcel parcel) {
        if (obj == null) {
            parcel.writeInt(-1);
            return;
        }
        parcel.writeInt(1);
        switch (this.kind) {
            case 0:
                parcel.writeInt(((Boolean) obj) ? 1 : 0);
                break;
            case 1:
                parcel.writeByte((Byte) obj);
                break;
            case 2:
                // A Character is widened to its int code, so 'A' writes 1 and then 65; readValue
                // narrows it back with a char cast.
                parcel.writeInt((Character) obj);
                break;
            case 3:
                parcel.writeDouble((Double) obj);
                break;
            case 4:
                parcel.writeFloat((Float) obj);
                break;
            case 5:
                parcel.writeLong((Long) obj);
                break;
            case 6:
                parcel.writeStrongBinder((IBinder) obj);
                break;
            default:
                parcel.writeInt((Integer) obj);
                break;
        }
    }

    public final Object readValue(Parcel parcel) {
        // Any marker other than -1 counts as present.
        if (parcel.readInt() == -1) {
            return null;
        }
        switch (this.kind) {
            case 0:
                // Booleans are stored as 1 or 0; on read only 1 gives true, and any other int
                // gives false.
                return parcel.readInt() == 1;
            case 1:
                return parcel.readByte();
            case 2:
                return (char) parcel.readInt();
            case 3:
                return parcel.readDouble();
            case 4:
                return parcel.readFloat();
            case 5:
                return parcel.readLong();
            case 6:
                return parcel.readStrongBinder();
            default:
                return parcel.readInt();
        }
    }
}
