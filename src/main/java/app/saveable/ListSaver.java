/*
 * Wraps a two-argument function as a saver whose mode is fixed by variant. Variant 0 builds a list
 * through restore, rejects unsaveable items and returns a copy. Other variants pass an Integer and
 * the value to restore, then hand the value back unchanged.
 */
package app.saveable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ListSaver implements Function2 {
   public final int variant;
   public final Function2 restore;

   public ListSaver(int variant, Function2 restore) {
      this.variant = variant;
      this.restore = restore;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      switch(this.variant) {
      case 0: {
         Saveable scope = (Saveable)p1;
         List list = (List)this.restore.invoke(scope, p2);
         int size = list.size();

         for(int index = 0; index < size; ++index) {
            Object item = list.get(index);
            // Null items skip the check. For example, [a, null, b] where b is unsaveable throws
            // for index 2.
            if (item != null && !scope.canBeSaved(item)) {
               throw new IllegalArgumentException(("item at index " + index + " can't be saved: " + item).toString());
            }
         }

         // An empty list yields null instead of an empty copy.
         return !list.isEmpty() ? new ArrayList(list) : null;
      }
      default: {
         Integer integer = (Integer)p1;
         integer.intValue();
         this.restore.invoke(integer, p2);
         return p2;
      }
      }
   }
}
