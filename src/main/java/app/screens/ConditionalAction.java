/*
 * Gates a callback behind a boolean fixed at construction. The condition never changes afterwards,
 * so for a given instance every invoke either always or never runs the callback. Unit is returned
 * in both cases.
 */
package app.screens;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

// Variant 0 runs the action when the condition holds, any other variant when it does not.
public final class ConditionalAction implements Function0 {
   public final int variant;
   public final boolean condition;
   public final Function0 contentDescription;

   public ConditionalAction(boolean condition, Function0 contentDescription, int variant) {
      this.variant = variant;
      this.condition = condition;
      this.contentDescription = contentDescription;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         if (this.condition) {
            this.contentDescription.invoke();
         }

         return Unit.INSTANCE;
      default:
         if (!this.condition) {
            this.contentDescription.invoke();
         }

         return Unit.INSTANCE;
      }
   }
}
