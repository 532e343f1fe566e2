/*
 * Multi-purpose task object whose constructors fix a kind and reuse the callback, target,
 * scheduled and offset fields differently for each kind. A kind 0 builder made by create()
 * collects a callback, a Feature array in target, an auto-resolve flag and an offset, and build()
 * turns them into a kind 1 value that points back at the builder. Kinds 2 and 3 wrap a side sheet
 * or bottom sheet behavior with a settle runnable. They use scheduled as a guard so scheduleSettle
 * posts that runnable at most once while the flag stays true.
 */
package api.client;

import android.view.View;

import app.activities.InvalidateRunnable;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.gms.common.Feature;
import tasks.AutoScrollRunnable;

import java.lang.ref.Reference;
import java.util.WeakHashMap;
import static app.util.LibraryAccess.field;

/**
 * Kind 0 collects the parts of a kind 1 instance; kinds 2 and 3 post a settle runnable
 * for a side sheet or a bottom sheet.
 */
public final class BehaviorTask {

   public final int kind;
   /**
    * Kind 0 holds the TwoArgConsumer required by build(), kind 1 holds the builder it came from,
    * and kinds 2 and 3 hold the settle runnable.
    */
   public Object callback;
   /**
    * Kinds 0 and 1 hold a Feature array, possibly null; kinds 2 and 3 hold the sheet behavior that
    * scheduleSettle reads.
    */
   public Object target;
   /**
    * For kind 1 this is the resolved auto-resolve flag. For kinds 2 and 3 it becomes true once a
    * runnable is posted, and while it is true scheduleSettle only updates offset.
    */
   public boolean scheduled;
   public int offset;

   public BehaviorTask() {
      this.kind = 0;
   }

   /**
    * The builder starts with auto-resolve on and offset 0; the callback must be set before build()
    * is called.
    */
   public static BehaviorTask create() {
      BehaviorTask task = new BehaviorTask();
      task.scheduled = true;
      task.offset = 0;
      return task;
   }

   public BehaviorTask build() {
      boolean hasCallback;
      if ((TwoArgConsumer)this.callback != null) {
         hasCallback = true;
      } else {
         hasCallback = false;
      }

      // Throws IllegalArgumentException with this message when no callback was set.
      Preconditions.checkArgument(hasCallback, "execute parameter required");
      return new BehaviorTask(this, (Feature[])this.target, this.scheduled, this.offset);
   }

   public BehaviorTask(BehaviorTask parent, Feature[] features, boolean autoResolve, int offset) {
      this.kind = 1;
      this.callback = parent;
      this.target = features;
      boolean resolve;
      // For example, features null with autoResolve true gives scheduled false, so auto-resolve
      // only holds when a feature list is present.
      if (features != null && autoResolve) {
         resolve = true;
      } else {
         resolve = false;
      }

      this.scheduled = resolve;
      this.offset = offset;
   }

   public BehaviorTask(SideSheetBehavior behavior) {
      this.kind = 2;
      this.target = behavior;
      AutoScrollRunnable runnable = new AutoScrollRunnable(this, 3);
      this.callback = runnable;
   }

   public BehaviorTask(BottomSheetBehavior behavior) {
      this.kind = 3;
      this.target = behavior;
      InvalidateRunnable runnable = new InvalidateRunnable(this, 25);
      this.callback = runnable;
   }

   public void scheduleSettle(int offset) {
      switch(this.kind) {
      case 2:
         SideSheetBehavior sideSheet = (SideSheetBehavior)this.target;
         // Acts only while the behavior still has a live view reference; otherwise the offset is
         // dropped and nothing is posted.
         Reference sideRef = (Reference) field(sideSheet, SideSheetBehavior.class, "viewRef");
         if (sideRef != null && sideRef.get() != null) {
            this.offset = offset;
            // When a runnable is already pending, only the offset changes and nothing is posted
            // again.
            if (!this.scheduled) {
               View sideView = (View)((Reference) field(sideSheet, SideSheetBehavior.class, "viewRef")).get();
               AutoScrollRunnable sideRunnable = (AutoScrollRunnable)this.callback;
               WeakHashMap sideViews = (WeakHashMap) field(null, androidx.core.view.ViewCompat.class, "sViewPropertyAnimatorMap");
               // postOnAnimation runs the runnable on the view's next animation frame.
               sideView.postOnAnimation(sideRunnable);
               this.scheduled = true;
            }
         }
         return;
      // Every kind except 2 takes this branch, so target must be a BottomSheetBehavior here;
      // scheduleSettle suits only kinds 2 and 3.
      default:
         BottomSheetBehavior bottomSheet = (BottomSheetBehavior)this.target;
         Reference bottomRef = (Reference) field(bottomSheet, BottomSheetBehavior.class, "viewRef");
         if (bottomRef != null && bottomRef.get() != null) {
            this.offset = offset;
            if (!this.scheduled) {
               View bottomView = (View)((Reference) field(bottomSheet, BottomSheetBehavior.class, "viewRef")).get();
               InvalidateRunnable bottomRunnable = (InvalidateRunnable)this.callback;
               WeakHashMap bottomViews = (WeakHashMap) field(null, androidx.core.view.ViewCompat.class, "sViewPropertyAnimatorMap");
               bottomView.postOnAnimation(bottomRunnable);
               this.scheduled = true;
            }
         }
      }
   }
}
