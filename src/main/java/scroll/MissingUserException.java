/*
 * Checked exception whose sole state is the message given to Exception.
 */
package scroll;

public final class MissingUserException
      extends Exception
{
   public MissingUserException(String msg)
   {
      super(msg);
   }
}
