// Stand-in for the R8-renamed class n_2 (kotlinx.collections.immutable PersistentSet, as bundled in Compose runtime).
package s0;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public interface n_2 extends h_2, Set<Object> {
    n_2 add_2(Object element);

    n_2 addAll_2(Collection<Object> elements);

    m_2 builder_2();

    n_2 clear_2();

    n_2 remove_2(Object element);

    n_2 retainAll_2(Collection<Object> elements);

    n_2 removeAll_2(Collection<Object> elements);

    n_2 removeAll_3(Function1 predicate);
}
