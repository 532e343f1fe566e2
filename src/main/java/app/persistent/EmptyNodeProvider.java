/*
 * Hands out the node produced by TrieNode.a(), calling it again on each request.
 */
package app.persistent;

public final class EmptyNodeProvider {
   public EmptyNodeProvider() {
   }

   public final TrieNode getEMPTY$runtime() {
      return TrieNode.a();
   }
}
