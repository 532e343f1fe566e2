/*
 * Checked exception carrying only a message, which it hands to Exception.
 */
package scroll;

public final class MissingTokenException
      extends Exception
{
   public MissingTokenException(String msg)
   {
      super(msg);
   }
}
