/*
 * Wraps the Compose runtime's set trie node and forwards each lookup, insert and removal to it
 * with the caller's hash, element and shift. Every update gives a TrieNode around the runtime's
 * result. wrap keeps the same wrapper when the runtime reports no change, so a caller can test for
 * an unchanged set with ==.
 */
package app.persistent;

/**
 * One node of the hash trie behind PersistentHashSet: the Compose runtime's own trie node, which
 * this wraps. Updates return a new node, or this same node when nothing changed.
 */
public final class TrieNode {
   public static final EmptyNodeProvider Companion = new EmptyNodeProvider();

   /**
    * Built once, so a() hands every caller the same instance, and an empty root can be recognised
    * by identity.
    */
   private static final TrieNode EMPTY = new TrieNode(
         androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableSet.TrieNode.Companion.getEMPTY$runtime_release());

   public final androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableSet.TrieNode<Object> node;

   public TrieNode(androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableSet.TrieNode<Object> node) {
      this.node = node;
   }

   /** The shared empty node. */
   public static TrieNode a() {
      return EMPTY;
   }

   /** Elements and child nodes of this node; child nodes are the runtime's own nodes. */
   public final Object[] getBuffer() {
      return node.getBuffer();
   }

   /** Whether the element with this hash is in the subtree, looking from the given shift. */
   public final boolean c(int elementHash, int shift, Object element) {
      // The runtime's contains takes the element before the shift, so the arguments are reordered
      // here.
      return node.contains(elementHash, element, shift);
   }

   public final boolean containsAll(TrieNode otherNode, int shift) {
      // The other set's root is unwrapped so that both trees are compared as runtime nodes.
      return node.containsAll(otherNode.node, shift);
   }

   public final TrieNode add(int elementHash, Object element, int shift) {
      return wrap(node.add(elementHash, element, shift));
   }

   public final TrieNode remove(int elementHash, Object element, int shift) {
      return wrap(node.remove(elementHash, element, shift));
   }

   // The same wrapper comes back when the runtime node is unchanged, so callers can compare nodes.
   private TrieNode wrap(androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableSet.TrieNode<Object> newNode) {
      return newNode == node ? this : new TrieNode(newNode);
   }
}
