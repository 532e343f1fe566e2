// Stand-in for the R8-renamed class p_2 (kotlin.collections.AbstractSet, its getSize renamed c): a read-only set
// whose size comes from c().
package kotlin.collections;

import java.util.AbstractSet;

public abstract class p_2 extends AbstractSet<Object> {
    /** The number of elements. */
    public abstract int c();

    @Override
    public final int size() {
        return c();
    }
}
