/*
 * Runs one of two repeating jobs, chosen by kind. Kind 3 steps a side sheet's settle animation,
 * and any other kind advances a banner pager. Each job keeps itself going by scheduling its next
 * run, and it stops once its owner reports that it is finished.
 */
package tasks;

import app.home.BannerView;

/**
 * Posted by a BannerView every intervalMs: moves the banner pager on by one page and queues the
 * next move while the banner keeps running.
 */
public final class AutoScrollRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public AutoScrollRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) {
            // Settle step of a side sheet (BehaviorTask kind 2): keeps the drag helper moving, or
            // puts a sheet still settling into the recorded state.
            api.client.BehaviorTask task = (api.client.BehaviorTask) owner;
            // The flag is cleared first so that scheduleSettle below can queue the next step.
            task.scheduled = false;
            com.google.android.material.sidesheet.SideSheetBehavior behavior =
                    (com.google.android.material.sidesheet.SideSheetBehavior) task.target;
            try {
                // The drag helper and setStateInternal are reached by reflection, so a missing
                // member ends up as the RuntimeException below.
                java.lang.reflect.Field helperField = com.google.android.material.sidesheet.SideSheetBehavior.class.getDeclaredField("viewDragHelper");
                helperField.setAccessible(true);
                androidx.customview.widget.ViewDragHelper dragHelper =
                        (androidx.customview.widget.ViewDragHelper) helperField.get(behavior);
                // continueSettling returns true while the view is still moving, so another step is
                // queued with the same target state.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    task.scheduleSettle(task.offset);
                } else if (behavior.getState() == 2) {
                    // 2 is STATE_SETTLING.
                    java.lang.reflect.Method setState = com.google.android.material.sidesheet.SideSheetBehavior.class.getDeclaredMethod("setStateInternal", int.class);
                    setState.setAccessible(true);
                    setState.invoke(behavior, task.offset);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            return;
        }
        // For every kind other than 3, owner must be a BannerView, or the cast throws.
        BannerView banner = (BannerView) owner;
        // Once running is false, the task is not posted again and the loop ends.
        if (!banner.running) {
            return;
        }
        // A paused banner or one with a single page stays put but keeps its timer.
        if (!banner.suspended && banner.pagerAdapter != null && banner.pagerAdapter.getItemCount() > 1) {
            // For example, moving from page 2 of 5 goes to page 3 with a smooth scroll.
            banner.viewPager.setCurrentItem(banner.viewPager.getCurrentItem() + 1, true);
        }
        // The task reposts itself after every run, including runs that leave the page unchanged.
        banner.handler.postDelayed(this, banner.intervalMs);
    }
}
