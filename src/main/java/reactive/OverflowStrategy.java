/*
 * Five constants with no fields or methods of their own; declaration order fixes their ordinals at
 * 0 to 4.
 */
package reactive;

public enum OverflowStrategy {

   MISSING,

   ERROR,

   BUFFER,

   DROP,

   LATEST
}
