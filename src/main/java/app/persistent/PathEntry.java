/*
 * Cursor over one trie node's buffer. reset points it at a buffer and a position. The has checks
 * tell whether the cell there is an element, a child node or past the end. The element methods
 * read cells, and only nextElement moves the position on.
 */
package app.persistent;

/**
 * One level of PersistentHashSetIterator's path: a node's buffer and the position in it.
 */
public final class PathEntry {
   /**
    * Starts as an empty buffer, so every has check is false before the first reset.
    */
   private Object[] buffer = new Object[0];
   public int index;

   public final void reset(Object[] buffer, int index) {
      this.buffer = buffer;
      this.index = index;
   }

   /** Whether the position holds an element (not a child node). */
   public final boolean hasNextElement() {
      return index < buffer.length && !isNode(buffer[index]);
   }

   /** Whether the position holds a child node. */
   public final boolean hasNextNode() {
      return index < buffer.length && isNode(buffer[index]);
   }

   /** Whether any cell is left at the position. */
   public final boolean hasNextCell() {
      return index < buffer.length;
   }

   /**
    * Reads without moving; call it only after hasNextElement, because a position past the end
    * throws.
    */
   public final Object currentElement() {
      return buffer[index];
   }

   /** Returns the element at the position and steps past it. */
   public final Object nextElement() {
      return buffer[index++];
   }

   public final TrieNode currentNode() {
      return new TrieNode(asNode(buffer[index]));
   }

   private static boolean isNode(Object cell) {
      return cell instanceof androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableSet.TrieNode;
   }

   @SuppressWarnings("unchecked")
   private static androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableSet.TrieNode<Object> asNode(Object cell) {
      return (androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableSet.TrieNode<Object>) cell;
   }
}
