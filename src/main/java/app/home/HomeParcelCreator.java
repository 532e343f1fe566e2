/*
 * A single Parcelable.Creator shared by four parceler wrapper types; the mode set at construction
 * picks which one it builds. Mode 0 builds DynamicContentConfig, 1 builds HomeTile, 2 builds
 * HomeTileLabel, and any other value builds LocationFinderModule. createFromParcel and newArray
 * switch on the same mode, so the arrays allocated match the objects created.
 */
package app.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.albelix.home.DynamicContentConfig$$Parcelable;
import com.albelix.home.HomeTile$$Parcelable;
import com.albelix.home.HomeTileLabel$$Parcelable;
import com.albelix.home.LocationFinderModule$$Parcelable;

import org.parceler.IdentityCollection;

public final class HomeParcelCreator implements Parcelable.Creator {
    public final int mode;

    public HomeParcelCreator(int mode) {
        this.mode = mode;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        switch (mode) {
            case 0:
                // Each read gets a new IdentityCollection, so shared references are resolved only
                // within that one parcel.
                return new DynamicContentConfig$$Parcelable(DynamicContentConfig$$Parcelable.read(source, new IdentityCollection()));
            case 1:
                return new HomeTile$$Parcelable(HomeTile$$Parcelable.read(source, new IdentityCollection()));
            case 2:
                return new HomeTileLabel$$Parcelable(HomeTileLabel$$Parcelable.read(source, new IdentityCollection()));
            default:
                // Any unrecognised mode, including a negative one, falls through to
                // LocationFinderModule.
                return new LocationFinderModule$$Parcelable(LocationFinderModule$$Parcelable.read(source, new IdentityCollection()));
        }
    }

    @Override
    public Object[] newArray(int size) {
        Object result;
        switch (mode) {
            case 0:
                result = new DynamicContentConfig$$Parcelable[size];
                break;
            case 1:
                result = new HomeTile$$Parcelable[size];
                break;
            case 2:
                result = new HomeTileLabel$$Parcelable[size];
                break;
            default:
                result = new LocationFinderModule$$Parcelable[size];
                break;
        }
        return (Object[]) result;
    }
}
