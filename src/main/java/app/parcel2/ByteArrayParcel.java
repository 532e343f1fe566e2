/*
 * Parcelable holding a byte[]; its creator is WrapperParcelCreator code 3, and reading always goes
 * through the static ArraySerializer of kind 0.
 */
package app.parcel2;

import android.os.Parcel;

public final class ByteArrayParcel extends ParcelWrapperBase {

    public static final WrapperParcelCreator CREATOR = new WrapperParcelCreator(3);

    public static final ArraySerializer serializer = new ArraySerializer(0);

    public ByteArrayParcel(Object bArr, PageRequestParams pageRequestParams) {
        super(bArr, pageRequestParams);
    }

    public ByteArrayParcel(Parcel parcel) {
        super(serializer.readValue(parcel), serializer);
    }
}
