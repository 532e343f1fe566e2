/*
 * Forwards an update call to the wrapped holder after taking the saver and the registry out of
 * their small holder classes.
 */
package app.saveable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Holds the saver, registry, key, value and inputs of one remembered, savable value
 * (rememberSaveable's holder). The holder class is not public in the library, so update reaches
 * it by reflection.
 */
public final class CommentTextWatcher {
   public final Object holder;

   public CommentTextWatcher(Object holder) {
      this.holder = holder;
   }

   /**
    * Stores the new arguments; the holder re-registers its value provider when the registry or
    * the key changed.
    */
   public final void update(HostFragment slot, LinkedMemberDialog comment, String field, Object value, Object[] variableSets) {
      try {
         // The method is looked up on every call with the exact five parameter types, so a
         // signature mismatch fails as IllegalStateException.
         Method update = holder.getClass().getDeclaredMethod("update", androidx.compose.runtime.saveable.Saver.class,
               androidx.compose.runtime.saveable.SaveableStateRegistry.class, String.class, Object.class, Object[].class);
         update.setAccessible(true);
         // A null registry holder passes a null registry on; slot must not be null.
         update.invoke(holder, slot.saver, comment != null ? comment.registry : null, field, value, variableSets);
      } catch (InvocationTargetException e) {
         // An exception thrown inside update is rethrown around its own cause rather than the
         // reflection wrapper.
         throw new RuntimeException(e.getCause());
      } catch (ReflectiveOperationException e) {
         throw new IllegalStateException(e);
      }
   }
}
