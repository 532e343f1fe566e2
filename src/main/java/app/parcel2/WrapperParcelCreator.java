/*
 * Shared creator of the value wrappers. Each wrapper's CREATOR is an instance with its own type
 * code, and createFromParcel and newArray both switch on that code to build the matching wrapper
 * or an array of it. Except for code 18, every wrapper reads its value in its Parcel constructor
 * through its static serializer.
 */
package app.parcel2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator of the wrappers without a creator class of their own; typeCode is the wrapper's code in
 * ParcelWrapperFactory.
 */
public final class WrapperParcelCreator implements Parcelable.Creator {
    public final int typeCode;

    public WrapperParcelCreator(int i) {
        this.typeCode = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every code not listed, 21 included, falls to default and builds a
        // SparseBooleanArrayParcel.
        switch (this.typeCode) {
            case 3:
                return new ByteArrayParcel(parcel);
            case 4:
                return new ByteParcel(parcel);
            case 5:
                return new CharArrayParcel(parcel);
            case 6:
                return new CharacterParcel(parcel);
            case 7:
                return new CollectionParcel(parcel);
            case 8:
                return new DoubleParcel(parcel);
            case 9:
                return new FloatParcel(parcel);
            case 14:
                return new LinkedListParcel(parcel);
            case 15:
                return new ListParcel(parcel);
            case 16:
                return new LongParcel(parcel);
            case 17:
                return new MapParcel(parcel);
            case 18: {
                // ParcelableParcel has no Parcel constructor, so its nested Parcelable is read
                // here with its class's ClassLoader and set on the field.
                ParcelableParcel parcelableParcel = new ParcelableParcel();
                parcelableParcel.value = parcel.readParcelable(ParcelableParcel.class.getClassLoader());
                return parcelableParcel;
            }
            case 19:
                return new SetParcel(parcel);
            case 20:
                return new SparseArrayParcel(parcel);
            default:
                return new SparseBooleanArrayParcel(parcel);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        // The array type for each code must match the class createFromParcel builds for it; for
        // example, code 8 gives DoubleParcel[] and builds DoubleParcel.
        switch (this.typeCode) {
            case 3:
                return new ByteArrayParcel[i];
            case 4:
                return new ByteParcel[i];
            case 5:
                return new CharArrayParcel[i];
            case 6:
                return new CharacterParcel[i];
            case 7:
                return new CollectionParcel[i];
            case 8:
                return new DoubleParcel[i];
            case 9:
                return new FloatParcel[i];
            case 14:
                return new LinkedListParcel[i];
            case 15:
                return new ListParcel[i];
            case 16:
                return new LongParcel[i];
            case 17:
                return new MapParcel[i];
            case 18:
                return new ParcelableParcel[i];
            case 19:
                return new SetParcel[i];
            case 20:
                return new SparseArrayParcel[i];
            default:
                return new SparseBooleanArrayParcel[i];
        }
    }
}
