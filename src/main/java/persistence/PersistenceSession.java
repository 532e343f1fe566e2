/*
 * AutoCloseable with a null NO_VALUE constant. Its close never returns normally, because throw
 * null raises NullPointerException.
 */
package persistence;

public final class PersistenceSession implements AutoCloseable {
   public static final Object NO_VALUE = null;

   @Override
   public void close()
   {
      throw null;
   }
}
