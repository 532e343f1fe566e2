// Stand-in for the R8-renamed class m_2 (kotlinx.collections.immutable PersistentSet.Builder, as bundled in Compose runtime).
package s0;

import java.util.Set;

public interface m_2 extends g_2, Set<Object> {
    /** The persistent set holding the builder's current elements. */
    n_2 build_2();
}
