/*
 * Wraps a boolean array as a Parcelable; the Parcel constructor rebuilds the array from a stored
 * length and its elements, then pairs it with the shared serializer.
 */
package app.parcel2;

import android.os.Parcel;

import com.albelix.utils.UtilityHelper;

public final class BooleanArrayParcel extends ParcelWrapperBase {

    public static final BooleanArrayParcelCreator CREATOR = new BooleanArrayParcelCreator();

    public static final UtilityHelper serializer = new UtilityHelper(26);

    public BooleanArrayParcel(Object zArr, PageRequestParams pageRequestParams) {
        super(zArr, pageRequestParams);
    }

    public BooleanArrayParcel(Parcel parcel) {
        super(readBooleanArray(parcel), serializer);
    }

    // A length of -1 marks a null array.
    private static boolean[] readBooleanArray(Parcel parcel) {
        int length = parcel.readInt();
        if (length == -1) {
            return null;
        }
        // The array is allocated at the stored length so readBooleanArray can fill it in place.
        boolean[] values = new boolean[length];
        parcel.readBooleanArray(values);
        return values;
    }
}
