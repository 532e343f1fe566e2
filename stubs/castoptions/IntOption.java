// Stand-in for the Cast framework's one-int option parcelable (CastOptions field 18), which the pom's play-services-cast-framework version does not have.
package castoptions;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ParcelCreatorDispatcher;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class IntOption implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ParcelCreatorDispatcher(16);

    public final int value;

    public IntOption(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 2, value);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
