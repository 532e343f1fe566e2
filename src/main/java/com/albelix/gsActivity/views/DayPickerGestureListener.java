/*
 * Turns touch gestures on a DayPickerView into changes of its scroll and selection fields, which
 * the view reads when it next draws. onDown and onFling first stop both of the view's scrollers,
 * so a new gesture always interrupts a running animation. onFling then starts a fling only when
 * the current axis is horizontal. onScroll fixes a direction on the first movement of a gesture
 * and stores the drag distance. The two tap callbacks map the touch x to a day index, and a
 * confirmed tap also clears the slot grid of the listening activity and asks it to load that day.
 */
package com.albelix.gsActivity.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;

import app.booking.ui.SlotStatusGrid;
import com.albelix.gsActivity.SingleDaySlotPickerActivity;
import timeslot.DayPickerAdapter;
import dayselect.DaySelectionHandler;
import timeslot.OnDaySelectedListener;

public final class DayPickerGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final DayPickerView view;

   public DayPickerGestureListener(DayPickerView view) {
      this.view = view;
   }

   @Override
   public final boolean onDown(MotionEvent motionEvent) {
      DayPickerView dayPicker = this.view;
      dayPicker.flingScroller.forceFinished(true);
      dayPicker.scroller.forceFinished(true);
      return true;
   }

   @Override
   public final boolean onSingleTapUp(MotionEvent event) {
      DayPickerView dayPicker = this.view;
      // Taps inside the header band (two bottom paddings plus the month text height) are ignored;
      // e.g. bottomPadding 8 and monthTextHeight 20 give 36, so any tap with y below 36 returns
      // false.
      float headerBottom = dayPicker.bottomPadding * 2.0F + dayPicker.monthTextHeight;
      if (event.getY() < headerBottom) {
         return false;
      }
      float scrolled = dayPicker.scrollPosition.x * -1.0F;
      // scrollPosition.x is zero or negative once the strip is scrolled, so negating it converts
      // the screen x into content x; e.g. x 130, scrollPosition.x -200 and dayWidth 100 give (130
      // + 200) / 100 = 3.
      dayPicker.preSelectedIndex = (int) ((event.getX() + scrolled) / dayPicker.dayWidth);
      dayPicker.invalidate();
      return true;
   }

   @Override
   public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float velocityX, float velocityY) {
      DayPickerView dayPicker = this.view;
      dayPicker.flingScroller.forceFinished(true);
      dayPicker.scroller.forceFinished(true);
      // The fling has unbounded x limits and fixed y limits of 0, so only horizontal motion is
      // produced; whatever reads flingScroller keeps the position within range.
      if (dayPicker.scrollAxis.isHorizontal())
         dayPicker.flingScroller.fling(((int) dayPicker.scrollPosition.x), 0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);

      ViewCompat.postInvalidateOnAnimation(dayPicker);
      return true;
   }

   @Override
   public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float distanceX, float distanceY) {
      DayPickerView dayPicker = this.view;
      // The direction is decided only while the state is NONE. A mostly vertical move resets both
      // fields to NONE, so the next scroll event of the same gesture is judged again.
      if (dayPicker.scrollState == DayPickerView.ScrollDirection.NONE) {
         if (Math.abs(distanceX) > Math.abs(distanceY)) {
            // GestureDetector reports distance as previous minus current position, so a positive
            // distanceX means the finger moved left.
            if (distanceX > 0.0F) {
               dayPicker.scrollState = DayPickerView.ScrollDirection.LEFT;
            } else {
               dayPicker.scrollState = DayPickerView.ScrollDirection.RIGHT;
            }
            dayPicker.scrollAxis = dayPicker.scrollState;
         } else {
            dayPicker.scrollAxis = DayPickerView.ScrollDirection.NONE;
            dayPicker.scrollState = DayPickerView.ScrollDirection.NONE;
         }
      }

      DayPickerView.ScrollDirection state = dayPicker.scrollState;
      if (state == DayPickerView.ScrollDirection.VERTICAL) {
         return false;
      }
      // A rightward drag is refused once the strip is back at its start (x not negative), and a
      // leftward drag once the last drawn day has reached the adapter's count.
      if (state == DayPickerView.ScrollDirection.RIGHT && dayPicker.scrollPosition.x >= 0.0F) {
         return false;
      }
      if (state == DayPickerView.ScrollDirection.LEFT && dayPicker.lastDrawnIndex >= ((DayPickerAdapter) dayPicker.adapter).count) {
         return false;
      }

      // dragOffset is overwritten, not added to, on each event; it holds only the latest step,
      // which the view applies when it redraws.
      dayPicker.dragOffset = distanceX;
      dayPicker.invalidate();
      return true;
   }

   @Override
   public final boolean onSingleTapConfirmed(MotionEvent event) {
      DayPickerView dayPicker = this.view;
      float headerBottom = dayPicker.bottomPadding * 2.0F + dayPicker.monthTextHeight;
      if (event.getY() < headerBottom) {
         return false;
      }
      float scrolled = dayPicker.scrollPosition.x * -1.0F;
      dayPicker.selectedIndex = (int) ((event.getX() + scrolled) / dayPicker.dayWidth);
      dayPicker.invalidate();
      OnDaySelectedListener listener = dayPicker.didSelectDayListener;
      if (listener != null) {
         int index = dayPicker.selectedIndex;
         // The listener is cast to DaySelectionHandler to reach the activity that owns both the
         // slot adapter and the slot picker view.
         SingleDaySlotPickerActivity activity = ((DaySelectionHandler) listener).activity;
         // Clear the slot data of the previous day before loading the selected one
         SlotStatusGrid slotAdapter = activity.slotAdapter;
         slotAdapter.gridConfig = null;
         slotAdapter.list = null;
         GSSingleDaySlotPickerView slotPickerView = activity.slotPickerView;
         // updateMetrics is forced because the view width has not changed, and an unforced call
         // would return early and keep the old header and scroll limits.
         slotPickerView.updateMetrics(true);
         slotPickerView.invalidate();
         activity.loadDay(index);
      }
      // The selection is already handled here; the superclass result is returned as the value of
      // this callback.
      return super.onSingleTapConfirmed(event);
   }
}
