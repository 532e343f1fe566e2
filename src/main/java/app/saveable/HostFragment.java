/*
 * A single-field holder that passes a saver into CommentTextWatcher.update, which reads it as
 * slot.
 */
package app.saveable;

import androidx.compose.runtime.saveable.Saver;

/**
 * The saver that turns a remembered value into a savable form and back.
 */
public final class HostFragment {
   public final Saver<Object, Object> saver;

   public HostFragment(Saver<Object, Object> saver) {
      this.saver = saver;
   }
}
