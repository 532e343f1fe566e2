/*
 * Turns touch gestures on a multi-day slot grid into scrolling, cell highlighting and a returned
 * booking slot, working entirely through fields of the shared pickerView. onScroll picks a
 * direction only while scrollDirection is NONE and stores the raw distances on the view. onFling
 * starts flingScroller along lastScrollDirection. onSingleTapUp marks the tapped available cell.
 * onSingleTapConfirmed looks that cell's slot up in the hosting activity's calendar and, if the
 * slot is available, hands it back as the activity result and finishes.
 */
package com.albelix.gsActivity.views;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;

import com.albelix.gsActivity.SlotPickerActivity;
import com.albelix.gsActivity.entity.GSSlot;

import app.activities.SlotPickerHolder;

import org.parceler.Parcels;

import app.schedule2.ActivitySchedule;

import app.booking.ui.SlotCalendar;

public final class MultiDaySlotGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * The view whose scrollers, offsets, geometry, adapter and listener every callback reads or
     * changes; the listener keeps no state of its own.
     */
    public final GSMulitDaySlotPickerView pickerView;

    public MultiDaySlotGestureListener(GSMulitDaySlotPickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Stopping both the fling and snap scrollers on touch-down keeps an earlier animation from
        // moving the grid under the finger.
        pickerView.flingScroller.forceFinished(true);
        pickerView.snapScroller.forceFinished(true);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        pickerView.flingScroller.forceFinished(true);
        pickerView.snapScroller.forceFinished(true);
        // Flings follow the last scroll axis only: horizontally x is unbounded and y stays 0,
        // vertically y is kept between -maxScrollY and 0. With neither axis set, no fling starts.
        if(pickerView.lastScrollDirection.isHorizontal()) {
            pickerView.flingScroller.fling((int)pickerView.origin.x, 0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        } else if(pickerView.lastScrollDirection == GSMulitDaySlotPickerView.ScrollDirection.VERTICAL) {
            pickerView.flingScroller.fling(0, (int)pickerView.origin.y, 0, (int) velocityY, 0, 0, (int)-pickerView.maxScrollY, 0);
        }

        // Requests a redraw on the next animation frame even when no fling was started.
        ViewCompat.postInvalidateOnAnimation(pickerView);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        //pick the scroll direction once, while none is set
        if(pickerView.scrollDirection == GSMulitDaySlotPickerView.ScrollDirection.NONE){
            // The larger absolute step picks the axis, and a tie counts as vertical. A positive
            // distanceX, meaning the finger moved left, gives LEFT; otherwise RIGHT.
            if ( Math.abs(distanceX) > Math.abs(distanceY) ){
                if(distanceX > 0) {
                    pickerView.scrollDirection = GSMulitDaySlotPickerView.ScrollDirection.LEFT;
                }
                else {
                    pickerView.scrollDirection = GSMulitDaySlotPickerView.ScrollDirection.RIGHT;
                }
                // lastScrollDirection keeps the chosen axis for onFling.
                pickerView.lastScrollDirection = pickerView.scrollDirection;
            }
            else {
                pickerView.scrollDirection = GSMulitDaySlotPickerView.ScrollDirection.VERTICAL;
                pickerView.lastScrollDirection = pickerView.scrollDirection;
            }

        }
        //if scrolling right and grid is totally visible
        if(pickerView.scrollDirection == GSMulitDaySlotPickerView.ScrollDirection.RIGHT && pickerView.origin.x >= 0)
            return false;
        //if scrolling left and the last day is reached
        if(pickerView.scrollDirection == GSMulitDaySlotPickerView.ScrollDirection.LEFT && pickerView.lastDrawnDay >= ((SlotCalendar)pickerView.adapter).getDayCount())
            return false;
        //stop vertical scrolling when the end is reached
        if(pickerView.scrollDirection == GSMulitDaySlotPickerView.ScrollDirection.VERTICAL && pickerView.maxScrollY < pickerView.origin.y * -1)
            return false;
        // Reached only when no edge check above returned false, so a blocked scroll neither stores
        // distances nor redraws. The raw distances are stored rather than added to origin.
        pickerView.horizontalShift = distanceX;

        pickerView.startY = distanceY;
        pickerView.invalidate();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        float headerHeight = pickerView.getHeaderHeight();
        if ( e.getY() < headerHeight ){
            return false;
        }

        // The column comes from undoing origin.x and dividing by slotWidth plus gapWidth: x 250,
        // origin.x -350, slotWidth 90, gapWidth 10 gives (250+350)/100 = 6.
        int posX = (int) ((e.getX() + (pickerView.origin.x * -1))	/ (pickerView.slotWidth + pickerView.gapWidth) );
        // The row is measured below the header with offsetX plus gapWidth as the pitch: y 400,
        // origin.y -200, header 100, offsetX 40, gapWidth 10 gives (400+200-100)/50 = 10.
        int posY = (int) ((e.getY() + (pickerView.origin.y * -1) - headerHeight) / (pickerView.offsetX + pickerView.gapWidth));
        if ( ((SlotCalendar)pickerView.adapter).getSlotStatus2(posX, posY) ==GSSlot.SlotStatus.GS_ACTIVITY_SLOT_AVAILABLE) {
            // This cast needs slotSelectListener to be a SlotPickerHolder; its activity both owns
            // the calendar data and receives the result.
            SlotPickerActivity activity = ((SlotPickerHolder) pickerView.slotSelectListener).activity;
            SlotCalendar grid = activity.slotCalendar;
            GSSlot slot = null;
            try {
                String dayKey = (String) grid.gridConfig.dayKeys.get(posX);
                ActivitySchedule schedule = grid.gridConfig;
                // Slots are keyed by a minute value: frequencyMinutes 30 and earliestMinute 480
                // turn row 10 into 30*10+480 = 780.
                int slotKey = schedule.frequencyMinutes * posY + schedule.earliestMinute;
                // A missing day map or an out-of-range key makes this throw; the catch below
                // swallows it and leaves slot null, so nothing is returned.
                slot = (GSSlot) ((java.util.Map) grid.gridConfig.slotsByDay.get(dayKey)).get(slotKey);
            } catch (Exception ignored) {
                // coordinates outside the grid have no slot
            }
            // The status is checked again on the slot object itself before it goes back.
            if ( slot != null && slot.getSlotStatus() == GSSlot.SlotStatus.GS_ACTIVITY_SLOT_AVAILABLE) {
                slot.setShowBook(true);
                slot.setActivity(activity.gsActivity);
                // The slot is wrapped with Parceler into the activity's own intent, which then
                // becomes the RESULT_OK data before the activity finishes.
                activity.getIntent().putExtra("GS_SLOT_PARCEL_KEY", Parcels.wrap(GSSlot.class, slot));
                activity.setResult(Activity.RESULT_OK, activity.getIntent());
                activity.finish();
            }

        }

        // SimpleOnGestureListener returns false here, so the result is the same whether or not a
        // slot was returned.
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // taps on the column header are ignored
        float headerHeight = pickerView.getHeaderHeight();
        if ( e.getY() < headerHeight ){
            return false;
        }

        // This uses the same cell arithmetic as onSingleTapConfirmed; an available cell becomes
        // the highlighted selection.
        int posX = (int) ((e.getX() + (pickerView.origin.x * -1)) / (pickerView.slotWidth + pickerView.gapWidth));
        int posY = (int) ((e.getY() + (pickerView.origin.y * -1) - headerHeight) / (pickerView.offsetX + pickerView.gapWidth)) ;

        if ( ((SlotCalendar)pickerView.adapter).getSlotStatus2(posX, posY) ==GSSlot.SlotStatus.GS_ACTIVITY_SLOT_AVAILABLE) {
            pickerView.selectedColumn = posX;
            pickerView.selectedRow = posY;
            pickerView.invalidate();
        }

        // The tap counts as handled even when the cell was not available.
        return true;
    }
}
