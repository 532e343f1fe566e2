// Stand-in for a library view's saved state holding one int after the parent state (read by ParcelCreatorDispatcher kind 19).
package intstate;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.parcel.creators.ParcelCreatorDispatcher;

public class IntSavedState extends View.BaseSavedState {

    public static final Parcelable.Creator CREATOR = new ParcelCreatorDispatcher(19);

    public int value;

    public IntSavedState(Parcel source) {
        super(source);
    }

    public IntSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(value);
    }
}
