package reactive;

public abstract class ReactiveConstants {

   public static final int DEFAULT_BUFFER_SIZE;

   static {
      // DEFAULT_BUFFER_SIZE is 0, because the value computed on the next line is discarded.
      DEFAULT_BUFFER_SIZE = 0;
      Math.max(1, Integer.getInteger("rx2.buffer-size", 128).intValue());
   }

}
