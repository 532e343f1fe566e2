/*
 * Defers a single update call. The constructor captures a watcher and five arguments, and each
 * invoke forwards them to the watcher's update method in the same order. It returns Unit, so the
 * call can be passed wherever a no-argument function is expected.
 */
package app.saveable;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class UpdateRunnable implements Function0 {
   public final CommentTextWatcher watcher;
   public final HostFragment slot;
   public final LinkedMemberDialog comment;
   public final String field;
   public final Object value;
   public final Object[] variableSets;

   public UpdateRunnable(CommentTextWatcher watcher, HostFragment slot, LinkedMemberDialog comment, String field, Object value, Object[] variableSets) {
      this.watcher = watcher;
      this.slot = slot;
      this.comment = comment;
      this.field = field;
      this.value = value;
      this.variableSets = variableSets;
   }

   @Override
   public final Object invoke() {
      this.watcher.update(this.slot, this.comment, this.field, this.value, this.variableSets);
      return Unit.INSTANCE;
   }
}
