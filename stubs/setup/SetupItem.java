// Stand-in for an unidentified library parcelable (read by ParcelCreator kind 5): a result code with a nested listener state.
package setup;

import android.os.Parcel;
import android.os.Parcelable;

import app.billing.LoadState;
import app.parcel.ParcelCreator;

public class SetupItem implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ParcelCreator(5);

    public int code;
    public LoadState loadState;

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written in the order ParcelCreator reads: the code, then the nested state if it is parcelable. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeParcelable(loadState instanceof Parcelable ? (Parcelable) loadState : null, flags);
    }
}
