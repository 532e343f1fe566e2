// Stand-in for an unidentified Google Play services safe-parcelable (read by ParcelCreator kind 6): a code, three flags and five texts.
package options;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class FilterOptions implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ParcelCreator(6);

    public final int code;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final String fourthText;
    public final String fifthText;
    public final boolean thirdFlag;

    public FilterOptions(int code, boolean firstFlag, boolean secondFlag, String firstText, String secondText,
            String thirdText, String fourthText, String fifthText, boolean thirdFlag) {
        this.code = code;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.thirdFlag = thirdFlag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Field ids 2 to 10, as ParcelCreator reads them. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 2, code);
        SafeParcelWriter.writeBoolean(dest, 3, firstFlag);
        SafeParcelWriter.writeBoolean(dest, 4, secondFlag);
        SafeParcelWriter.writeString(dest, 5, firstText, false);
        SafeParcelWriter.writeString(dest, 6, secondText, false);
        SafeParcelWriter.writeString(dest, 7, thirdText, false);
        SafeParcelWriter.writeString(dest, 8, fourthText, false);
        SafeParcelWriter.writeString(dest, 9, fifthText, false);
        SafeParcelWriter.writeBoolean(dest, 10, thirdFlag);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
