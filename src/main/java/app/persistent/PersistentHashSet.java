/*
 * Immutable hash set backed by a TrieNode tree, with the element count stored separately from the
 * tree. Single-element add and remove ask the trie for a new root and compare it by identity with
 * the old one. An identical root means nothing changed, so the set returns itself. A different
 * root yields a new set with the count adjusted by one. Bulk operations copy into a
 * PersistentHashSetBuilder obtained from builder_2, change that builder, and return what build_2
 * produces.
 */
package app.persistent;

import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.p_2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import s0.g_2;
import s0.h_2;
import s0.m_2;
import s0.n_2;

public final class PersistentHashSet extends p_2 implements n_2 {
   public static final PersistentSetCompanion Companion = new PersistentSetCompanion();
   /**
    * Shared empty instance whose root comes from TrieNode.Companion.getEMPTY$runtime() and whose
    * size is 0. empty() returns it directly, and clear_2 reaches it through the companion.
    */
   private static final PersistentHashSet EMPTY = new PersistentHashSet(TrieNode.Companion.getEMPTY$runtime(), 0);
   private final TrieNode node;
   /**
    * Kept in step with the trie only by add_2 and remove_2, so the tree is never walked to count
    * elements.
    */
   public final int size;

   public PersistentHashSet(TrieNode node, int size) {
      this.node = node;
      this.size = size;
   }

   public static final PersistentHashSet empty() {
      return EMPTY;
   }

   @Override
   public final g_2 builder() {
      return this.builder_2();
   }

   @Override
   public final int c() {
      return this.size;
   }

   @Override
   public final boolean contains(Object element) {
      // A null element is hashed as 0, the same rule add_2 and remove_2 use, so a null that was
      // added can be found again.
      return this.node.c(element != null ? element.hashCode() : 0, 0, element);
   }

   @Override
   public boolean containsAll(Collection<?> elements) {
      // When the other collection is trie-backed, either as a set or as a builder, the two tries
      // are compared node against node. Any other collection falls back to super.containsAll.
      if (elements instanceof PersistentHashSet) {
         return this.node.containsAll(((PersistentHashSet)elements).node, 0);
      } else {
         return elements instanceof PersistentHashSetBuilder ? this.node.containsAll(((PersistentHashSetBuilder)elements).getNode$runtime(), 0) : super.containsAll(elements);
      }
   }

   public final TrieNode getNode$runtime() {
      return this.node;
   }

   @Override
   public Iterator<Object> iterator() {
      return new PersistentHashSetIterator(this.node);
   }

   @Override
   public n_2 add_2(Object element) {
      TrieNode newNode = this.node.add(element != null ? element.hashCode() : 0, element, 0);
      // Example: adding an element already present returns the same root, so this set comes back
      // with an unchanged size. Adding a new element to a set of size 3 gives a new set of size 4.
      return this.node == newNode ? this : (new PersistentHashSet(newNode, this.c() + 1));
   }

   @Override
   public n_2 addAll_2(Collection<Object> elements) {
      m_2 builder = this.builder_2();
      builder.addAll(elements);
      return builder.build_2();
   }

   @Override
   public m_2 builder_2() {
      return new PersistentHashSetBuilder(this);
   }

   @Override
   public n_2 clear_2() {
      return PersistentHashSet.Companion.emptyOf$runtime();
   }

   @Override
   public n_2 remove_2(Object element) {
      TrieNode newNode = this.node.remove(element != null ? element.hashCode() : 0, element, 0);
      // Removing an absent element returns the same root, so this set comes back unchanged.
      // Otherwise the stored count drops by one.
      return this.node == newNode ? this : (new PersistentHashSet(newNode, this.c() - 1));
   }

   @Override
   public final h_2 removeAll(Function1 predicate) {
      // Delegates to removeAll_3, so the predicate form and the collection forms all go through a
      // builder copy.
      return this.removeAll_3(predicate);
   }

   @Override
   public n_2 retainAll_2(Collection<Object> elements) {
      m_2 builder = this.builder_2();
      builder.retainAll(elements);
      return builder.build_2();
   }

   @Override
   public n_2 removeAll_2(Collection<Object> elements) {
      m_2 builder = this.builder_2();
      builder.removeAll(elements);
      return builder.build_2();
   }

   @Override
   public n_2 removeAll_3(Function1 predicate) {
      m_2 builder = this.builder_2();
      // Kotlin's CollectionsKt.removeAll drops each element of the builder for which the predicate
      // returns true, and the survivors are then built into the result.
      CollectionsKt.removeAll(builder, predicate);
      return builder.build_2();
   }
}
