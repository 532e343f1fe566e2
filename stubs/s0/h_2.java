// Stand-in for the R8-renamed class h_2 (kotlinx.collections.immutable PersistentCollection, as bundled in Compose runtime).
package s0;

import kotlin.jvm.functions.Function1;

/**
 * Only builder and removeAll are declared, whereas the real PersistentCollection is a Collection
 * that also has add, remove and clear.
 */
public interface h_2 {
    /** A builder that starts from this collection. */
    g_2 builder();

    /** The collection without the elements the predicate matches. */
    h_2 removeAll(Function1 predicate);
}
