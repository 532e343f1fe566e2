/*
 * Callback taking two untyped arguments, which BehaviorTask.build requires as its callback.
 */
package api.client;

public interface TwoArgConsumer {
   void accept(Object first, Object second);
}
