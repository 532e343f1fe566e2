/*
 * Mutable set view used to build a new PersistentHashSet. The constructor seeds the Compose
 * runtime's builder with the given set's node and size, and every Set operation goes straight to
 * that builder. build_2 then wraps the builder's node and size in a new set.
 */
package app.persistent;

import java.util.AbstractSet;
import java.util.Iterator;

import s0.m_2;
import s0.n_2;

/**
 * Mutable builder over a PersistentHashSet: changes are made on the Compose runtime's own builder,
 * and build_2 gives a set holding the result.
 */
public final class PersistentHashSetBuilder extends AbstractSet<Object> implements m_2 {
   private final androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableSet.PersistentHashSetBuilder<Object> builder;

   public PersistentHashSetBuilder(PersistentHashSet set) {
      this.builder = new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableSet.PersistentHashSetBuilder<Object>(
            new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableSet.PersistentHashSet<Object>(
                  set.getNode$runtime().node, set.size));
   }

   public final TrieNode getNode$runtime() {
      return new TrieNode(builder.getNode$runtime_release());
   }

   @Override
   public n_2 build_2() {
      // build() runs before the node is read; the set it returns is not used, and the result wraps
      // getNode$runtime() and the builder's size instead.
      builder.build();
      return new PersistentHashSet(getNode$runtime(), builder.size());
   }

   @Override
   public int size() {
      return builder.size();
   }

   @Override
   public boolean contains(Object element) {
      return builder.contains(element);
   }

   @Override
   public boolean add(Object element) {
      return builder.add(element);
   }

   @Override
   public boolean remove(Object element) {
      return builder.remove(element);
   }

   @Override
   public void clear() {
      builder.clear();
   }

   @Override
   public Iterator<Object> iterator() {
      // AbstractSet's bulk methods, such as addAll and containsAll, reach the builder through add
      // and contains above.
      return builder.iterator();
   }
}
