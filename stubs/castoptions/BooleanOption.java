// Stand-in for the Cast framework's one-flag option parcelable (CastOptions field 17), which the pom's play-services-cast-framework version does not have.
package castoptions;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.creators.ParcelCreatorDispatcher;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class BooleanOption implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ParcelCreatorDispatcher(15);

    public final boolean enabled;

    public BooleanOption(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 2, enabled);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
