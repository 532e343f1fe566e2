/*
 * Converts byte[], char[] and SparseBooleanArray values, chosen by kind. writeValue and readValue
 * must switch on the same kind, because each case has its own layout and nothing in the parcel
 * records which one was used.
 */
package app.parcel2;

import android.os.Parcel;
import android.util.SparseBooleanArray;

/**
 * Writes an array type with the parcel's own array calls; kind 0 byte[], 1 char[], anything else
 * SparseBooleanArray. A char[] is written as -1 for null, or its length followed by the chars.
 */
public final class ArraySerializer implements PageRequestParams {
    public final int kind;

    public ArraySerializer(int i) {
        this.kind = i;
    }

    @Override
    public final void writeValue(Object obj, Parcel parcel) {
        switch (this.kind) {
            case 0:
                parcel.writeByteArray((byte[]) obj);
                break;
            case 1: {
                char[] chars = (char[]) obj;
                if (chars == null) {
                    parcel.writeInt(-1);
                } else {
                    parcel.writeInt(chars.length);
                    // The char[] length goes in twice: a 2-char array writes 2 here, then
                    // writeCharArray writes 2 again followed by the chars.
                    parcel.writeCharArray(chars);
                }
                break;
            }
            default:
                parcel.writeSparseBooleanArray((SparseBooleanArray) obj);
                break;
        }
    }

    public final Object readValue(Parcel parcel) {
        switch (this.kind) {
            case 0:
                return parcel.createByteArray();
            case 1: {
                int length = parcel.readInt();
                if (length == -1) {
                    return null;
                }
                // The array is sized from the outer length so that it matches the inner prefix
                // readCharArray reads; a null array never reaches the char reads.
                char[] chars = new char[length];
                // readCharArray reads its own length prefix, written by writeCharArray.
                parcel.readCharArray(chars);
                return chars;
            }
            default:
                return parcel.readSparseBooleanArray();
        }
    }
}
