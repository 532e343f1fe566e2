package reactive;

public abstract class ReactiveConstants {

   public static final int DEFAULT_BUFFER_SIZE;

   static {
      // DEFAULT_BUFFER_SIZE is taken from the system property, defaulting to 128 and at least 1.
      DEFAULT_BUFFER_SIZE = Math.max(1, Integer.getInteger("rx2.buffer-size", 128).intValue());
   }

}
