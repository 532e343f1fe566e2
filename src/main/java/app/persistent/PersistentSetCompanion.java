/*
 * Returns the single shared empty PersistentHashSet for any element type, so every call yields the
 * same instance.
 */
package app.persistent;

import s0.n_2;

public final class PersistentSetCompanion {

    public final <E> n_2 emptyOf$runtime() {
        return PersistentHashSet.empty();
    }
}
