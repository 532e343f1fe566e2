/*
 * Turns a plain value into a Parcelable by type code; each code selects one wrapper class and its
 * shared serializer. ParcelerRegistry holds one instance of this factory per registered Java type.
 * Values are cast to the expected type, so a value of the wrong type throws ClassCastException.
 */
package app.parcel2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ParcelWrapperFactory implements ParcelableConverter {
    /**
     * Fixed at construction and read on every wrap call. Codes 0 to 23 select a case; any other
     * code, including the 24 that ParcelerRegistry uses for TreeSet and SortedSet, yields a
     * TreeSetParcel.
     */
    public final int typeCode;

    public ParcelWrapperFactory(int i) {
        this.typeCode = i;
    }

    @Override
    public final Parcelable wrap(Object obj) {
        switch (this.typeCode) {
            case 0:
                return new BooleanArrayParcel((boolean[]) obj, BooleanArrayParcel.serializer);
            case 1:
                // requireNonNull makes a null Boolean fail here with NullPointerException instead
                // of being wrapped.
                return new BooleanParcel(Objects.requireNonNull((Boolean) obj), BooleanParcel.serializer);
            case 2:
                // Bundle already implements Parcelable, so it is returned unchanged.
                return (Bundle) obj;
            case 3:
                return new ByteArrayParcel((byte[]) obj, ByteArrayParcel.serializer);
            case 4:
                return new ByteParcel((Byte) obj, ByteParcel.serializer);
            case 5:
                return new CharArrayParcel((char[]) obj, CharArrayParcel.serializer);
            case 6:
                return new CharacterParcel((Character) obj, CharacterParcel.serializer);
            case 7:
                return new CollectionParcel((Collection) obj, CollectionParcel.serializer);
            case 8:
                return new DoubleParcel((Double) obj, DoubleParcel.serializer);
            case 9:
                return new FloatParcel((Float) obj, FloatParcel.serializer);
            case 10:
                return new IBinderParcel((IBinder) obj, IBinderParcel.serializer);
            case 11:
                return new IntegerParcel((Integer) obj, IntegerParcel.serializer);
            case 12:
                return new LinkedHashMapParcel((LinkedHashMap) obj, LinkedHashMapParcel.serializer);
            case 13:
                return new LinkedHashSetParcel((LinkedHashSet) obj, LinkedHashSetParcel.serializer);
            case 14:
                return new LinkedListParcel((LinkedList) obj, LinkedListParcel.serializer);
            case 15:
                return new ListParcel((List) obj, ListParcel.serializer);
            case 16:
                return new LongParcel((Long) obj, LongParcel.serializer);
            case 17:
                return new MapParcel((Map) obj, MapParcel.serializer);
            case 18: {
                // Set through its public field rather than a constructor; no serializer is
                // involved.
                ParcelableParcel parcelableParcel = new ParcelableParcel();
                parcelableParcel.value = (Parcelable) obj;
                return parcelableParcel;
            }
            case 19:
                return new SetParcel((Set) obj, SetParcel.serializer);
            case 20:
                return new SparseArrayParcel((SparseArray) obj, SparseArrayParcel.serializer);
            case 21:
                return new SparseBooleanArrayParcel((SparseBooleanArray) obj, SparseBooleanArrayParcel.serializer);
            case 22: {
                // Same field-based setup as ParcelableParcel; a null String is stored as null.
                StringParcel stringParcel = new StringParcel();
                stringParcel.value = (String) obj;
                return stringParcel;
            }
            case 23:
                // Takes any Map here, so a TreeMap or other SortedMap wraps without a narrower
                // cast.
                return new SortedMapParcel((Map) obj, SortedMapParcel.serializer);
            default:
                return new TreeSetParcel((Set) obj, TreeSetParcel.serializer);
        }
    }
}
