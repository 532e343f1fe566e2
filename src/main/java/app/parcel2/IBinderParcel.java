/*
 * Wraps an IBinder as a Parcelable; the Parcel constructor reads the binder with a shared
 * ObjectSerializer built with 6 and keeps that serializer with it.
 */
package app.parcel2;

import android.os.Parcel;

public final class IBinderParcel extends ParcelWrapperBase {

    public static final IBinderParcelCreator CREATOR = new IBinderParcelCreator();

    public static final ObjectSerializer serializer = new ObjectSerializer(6);

    public IBinderParcel(Object obj, PageRequestParams pageRequestParams) {
        super(obj, pageRequestParams);
    }

    public IBinderParcel(Parcel parcel) {
        super(serializer.readValue(parcel), serializer);
    }
}
