/*
 * Writes a byte array with its settings into a Parcel. Only the bytes are fixed at construction;
 * the rest are set afterwards.
 */
package payload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parcelled byte payload: the bytes, a mode (0, 1 or 2), two flags and a label. It is read by
 * ParcelCreatorDispatcher kind 21 in the order written here.
 */
public class BytePayload implements Parcelable {
    public final byte[] bytes;
    public int mode;
    public boolean primaryFlag;
    public boolean secondaryFlag;
    public String label;

    public BytePayload(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByteArray(bytes);
        parcel.writeInt(mode);
        // Both flags go as one two-element boolean array, primary first, so a reader takes them
        // back as an array of length 2.
        parcel.writeBooleanArray(new boolean[]{primaryFlag, secondaryFlag});
        parcel.writeString(label);
    }
}
