/*
 * A single-field holder for a registry; CommentTextWatcher.update accepts a null holder and then
 * passes a null registry.
 */
package app.saveable;

import androidx.compose.runtime.saveable.SaveableStateRegistry;

/**
 * The saved-state registry a remembered value is registered with; may be absent.
 */
public final class LinkedMemberDialog {
   public final SaveableStateRegistry registry;

   public LinkedMemberDialog(SaveableStateRegistry registry) {
      this.registry = registry;
   }
}
