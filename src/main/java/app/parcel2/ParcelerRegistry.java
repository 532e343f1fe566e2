/*
 * Builds one shared table from Java types to ParcelWrapperFactory instances, so a type can be
 * turned into the code of a wrapper that puts values of that type in a Parcel. Interfaces and
 * their common implementations are registered under the same code.
 */
package app.parcel2;

import android.os.Bundle;
import android.os.IBinder;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public final class ParcelerRegistry {

    /**
     * Single shared instance; the constructor fills the table once.
     */
    public static final ParcelerRegistry INSTANCE = new ParcelerRegistry();

    /**
     * Keyed by Class objects, which compare by identity, so a lookup with an unlisted class, such
     * as a subclass of ArrayList, finds no entry.
     */
    public final HashMap<Object, Object> typeAdapters;

    public ParcelerRegistry() {
        HashMap<Object, Object> map = new HashMap<>();
        this.typeAdapters = map;
        // Several keys share a code: List and ArrayList use 15, Set and HashSet 19, Map and
        // HashMap 17, TreeMap and SortedMap 23, TreeSet and SortedSet 24, each with its own
        // factory object.
        map.put(Collection.class, new ParcelWrapperFactory(7));
        map.put(List.class, new ParcelWrapperFactory(15));
        map.put(ArrayList.class, new ParcelWrapperFactory(15));
        map.put(Set.class, new ParcelWrapperFactory(19));
        map.put(HashSet.class, new ParcelWrapperFactory(19));
        map.put(TreeSet.class, new ParcelWrapperFactory(24));
        map.put(SparseArray.class, new ParcelWrapperFactory(20));
        map.put(Map.class, new ParcelWrapperFactory(17));
        map.put(HashMap.class, new ParcelWrapperFactory(17));
        map.put(TreeMap.class, new ParcelWrapperFactory(23));
        map.put(Integer.class, new ParcelWrapperFactory(11));
        map.put(Long.class, new ParcelWrapperFactory(16));
        map.put(Double.class, new ParcelWrapperFactory(8));
        map.put(Float.class, new ParcelWrapperFactory(9));
        map.put(Byte.class, new ParcelWrapperFactory(4));
        map.put(String.class, new ParcelWrapperFactory(22));
        map.put(Character.class, new ParcelWrapperFactory(6));
        map.put(Boolean.class, new ParcelWrapperFactory(1));
        map.put(byte[].class, new ParcelWrapperFactory(3));
        map.put(char[].class, new ParcelWrapperFactory(5));
        map.put(boolean[].class, new ParcelWrapperFactory(0));
        map.put(IBinder.class, new ParcelWrapperFactory(10));
        map.put(Bundle.class, new ParcelWrapperFactory(2));
        map.put(SparseBooleanArray.class, new ParcelWrapperFactory(21));
        map.put(LinkedList.class, new ParcelWrapperFactory(14));
        map.put(LinkedHashMap.class, new ParcelWrapperFactory(12));
        map.put(SortedMap.class, new ParcelWrapperFactory(23));
        map.put(SortedSet.class, new ParcelWrapperFactory(24));
        map.put(LinkedHashSet.class, new ParcelWrapperFactory(13));
    }
}
