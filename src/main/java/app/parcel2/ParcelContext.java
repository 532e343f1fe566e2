/*
 * Keeps an index table of objects so each can be referred to by position; add appends and returns
 * the new index, and indexOf searches by identity, not equals().
 */
package app.parcel2;

import java.util.ArrayList;

public final class ParcelContext {

    public final ArrayList<Object> entries = new ArrayList<>();
    public static final Object placeholder = new Object();

    // Index 0 is reserved for null.
    public ParcelContext() {
        add((Object) null);
    }

    public final boolean hasIndex(int i) {
        return i < this.entries.size();
    }

    public final int indexOf(Object obj) {
        int i = 0;
        while (i < this.entries.size()) {
            if (this.entries.get(i) == obj) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public final boolean isPlaceholder(int i) {
        return this.entries.get(i) == placeholder;
    }

    public final int add(Object obj) {
        this.entries.add(obj);
        return this.entries.size() - 1;
    }

    /**
     * Replaces the entry at i, or appends when i equals the size; an i beyond the size makes
     * ArrayList.add throw. On [null, a], set(1, b) gives [null, b].
     */
    public final void set(int i, Object obj) {
        if (this.entries.size() > i) {
            this.entries.remove(i);
        }
        this.entries.add(i, obj);
    }
}
