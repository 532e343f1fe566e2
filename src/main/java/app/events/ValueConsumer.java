/*
 * Declares a single callback that receives one value typed only as Object.
 */
package app.events;

public interface ValueConsumer {
   void accept(Object value);
}
