/*
 * Walks every element of a TrieNode tree depth first, using path as a stack of PathEntry cursors,
 * one per trie level. pathLastIndex marks the level whose cursor holds the next element, and
 * hasMore records whether such an element exists. The constructor and each next() call run
 * advance(), so the cursor already rests on the following element before it is requested. Removal
 * is rejected.
 */
package app.persistent;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.markers.KMappedMarker;

public class PersistentHashSetIterator implements Iterator, KMappedMarker {
   /**
    * The list grows only when a descent reaches a level never visited before. Deeper entries are
    * then reset and reused rather than removed.
    */
   private final List<PathEntry> path;
   public boolean hasMore;
   public int pathLastIndex;

   public PersistentHashSetIterator(TrieNode node) {
      this.path = CollectionsKt.mutableListOf(new PathEntry[]{new PathEntry()});
      this.hasMore = true;
      ((PathEntry)this.path.get(0)).reset(node.getBuffer(), 0);
      this.pathLastIndex = 0;
      this.advance();
   }

   public final Object currentElement() {
      return ((PathEntry)this.path.get(this.pathLastIndex)).currentElement();

   }

   public final void advance() {
      // While the current level still has an element to hand out, the position is already correct.
      if (((PathEntry)this.path.get(this.pathLastIndex)).hasNextElement()) {
         return;
      }

      // Climbs from the deepest active level up to the root, trying at each level to descend to
      // the next available element.
      for(int level = this.pathLastIndex; -1 < level; --level) {
         int leafIndex = this.seekLeaf(level);
         // If no element can be reached from the current cell but the level reports another cell,
         // its index steps forward by one and the descent is retried once.
         if (leafIndex == -1 && ((PathEntry)this.path.get(level)).hasNextCell()) {
            PathEntry entry = (PathEntry)this.path.get(level);
            entry.hasNextCell();
            ++entry.index;
            leafIndex = this.seekLeaf(level);
         }

         if (leafIndex != -1) {
            this.pathLastIndex = leafIndex;
            return;
         }

         // This level is exhausted. The parent's index moves past the child just finished, and
         // this level is reset to the empty node's buffer so it keeps no stale cursor.
         if (level > 0) {
            PathEntry parent = (PathEntry)this.path.get(level - 1);
            parent.hasNextCell();
            ++parent.index;
         }

         ((PathEntry)this.path.get(level)).reset(TrieNode.Companion.getEMPTY$runtime().getBuffer(), 0);
      }

      // Every level, including the root, has been exhausted.
      this.hasMore = false;
   }

   /**
    * Recursive descent that returns the given level if its cursor has an element ready. If the
    * current cell is a node, it loads that node's buffer into the next level and recurses.
    * Otherwise it returns -1.
    */
   public final int seekLeaf(int index) {
      if (((PathEntry)this.path.get(index)).hasNextElement()) {
         return index;
      } else if (!((PathEntry)this.path.get(index)).hasNextNode()) {
         return -1;
      } else {
         TrieNode nodeAtIndex = ((PathEntry)this.path.get(index)).currentNode();
         int nextIndex = index + 1;
         // A PathEntry is appended only when this depth has not been reached before.
         if (nextIndex == this.path.size()) {
            this.path.add(new PathEntry());
         }

         ((PathEntry)this.path.get(nextIndex)).reset(nodeAtIndex.getBuffer(), 0);
         return this.seekLeaf(nextIndex);
      }
   }

   public final List<PathEntry> getPath() {
      return this.path;
   }

   @Override
   public final boolean hasNext() {
      return this.hasMore;
   }

   @Override
   public Object next() {
      if (!this.hasMore) {
         throw new NoSuchElementException();
      } else {
         // The element is taken first and the iterator advances afterward, so hasNext already
         // reflects whether another element follows.
         Object currentElement = ((PathEntry)this.path.get(this.pathLastIndex)).nextElement();
         this.advance();
         return currentElement;
      }
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
