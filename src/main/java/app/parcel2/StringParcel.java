/*
 * Carries a String through a Parcel with writeString, matched by readString in
 * StringParcelCreator; getParcel hands back the raw string.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringParcel implements Parcelable, ParcelWrapper {

    public static final StringParcelCreator CREATOR = new StringParcelCreator();

    public String value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public final Object getParcel() {
        return this.value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.value);
    }
}
