// Stand-in for a library view's saved state holding two floats and an optional nested state (read by ParcelCreatorDispatcher kind 20).
package floatstate;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ParcelCreatorDispatcher;

public class FloatSavedState implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ParcelCreatorDispatcher(20);

    public float firstValue;
    public float secondValue;
    public Parcelable superState;

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written in the order the reader expects: two floats, then 1 and the nested state, or 0. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(firstValue);
        dest.writeFloat(secondValue);
        if (superState != null) {
            dest.writeInt(1);
            dest.writeParcelable(superState, flags);
        } else {
            dest.writeInt(0);
        }
    }
}
