/*
 * Checked exception that carries only a message, passed straight to Exception.
 */
package scroll;

public final class ExpiredTokenException
      extends Exception
{
   public ExpiredTokenException(String msg)
   {
      super(msg);
   }
}
