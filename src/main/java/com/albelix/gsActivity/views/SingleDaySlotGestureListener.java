/*
 * Handles touch gestures on a single-day slot grid whose columns are entries of the adapter's
 * list: it scrolls, highlights and returns slots through fields of the shared pickerView. onScroll
 * picks a direction only while scrollDirection is NONE and stores raw distances on the view.
 * onFling starts flingScroller along lastDirection. onSingleTapUp marks the tapped available cell,
 * and onSingleTapConfirmed finds that cell's slot through the activity's grid and returns it as
 * the activity result. Both tap handlers use the view's lastMeasuredWidth as the header boundary.
 */
package com.albelix.gsActivity.views;

import android.app.Activity;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;

import com.albelix.gsActivity.SingleDaySlotPickerActivity;
import com.albelix.gsActivity.entity.GSSlot;
import com.albelix.gsActivity.entity.BookableItem;
import com.albelix.gsActivity.entity.DaySchedule;

import app.activities.SlotPickerCallbackHolder;

import app.booking.ui.SlotStatusGrid;

import org.parceler.Parcels;

public final class SingleDaySlotGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * Every piece of scroll state, geometry, adapter and listener that the callbacks touch lives
     * on this view.
     */
    public final GSSingleDaySlotPickerView pickerView;

    public SingleDaySlotGestureListener(GSSingleDaySlotPickerView pickerView) {
        this.pickerView = pickerView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Touch-down halts both the fling and the plain scroller, so a running animation does not
        // carry on under the finger.
        pickerView.flingScroller.forceFinished(true);
        pickerView.scroller.forceFinished(true);

        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        pickerView.flingScroller.forceFinished(true);
        pickerView.scroller.forceFinished(true);
        // Horizontal flings start from scrollOffset.x without bounds, and vertical ones keep y
        // between -maxScrollY and 0. With neither axis set, no fling starts, but the redraw below
        // still happens.
        if(pickerView.lastDirection.isHorizontal()) {
            pickerView.flingScroller.fling((int)pickerView.scrollOffset.x, 0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        } else if(pickerView.lastDirection == GSSingleDaySlotPickerView.ScrollDirection.VERTICAL) {
            pickerView.flingScroller.fling(0, (int)pickerView.scrollOffset.y, 0, (int) velocityY, 0, 0, (int)-pickerView.maxScrollY, 0);
        }

        ViewCompat.postInvalidateOnAnimation(pickerView);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // This is the view's own PointF; it is only read here, for the edge checks.
        PointF offset = pickerView.scrollOffset;
//pick the scroll direction once, while none is set
        if(pickerView.scrollDirection == GSSingleDaySlotPickerView.ScrollDirection.NONE){
            // The larger absolute distance picks the axis, and ties go vertical. A positive
            // distanceX, meaning the finger moved left, gives LEFT.
            if ( Math.abs(distanceX) > Math.abs(distanceY) ){
                if(distanceX > 0) {
                    pickerView.scrollDirection = GSSingleDaySlotPickerView.ScrollDirection.LEFT;
                }
                else {
                    pickerView.scrollDirection = GSSingleDaySlotPickerView.ScrollDirection.RIGHT;
                }
                // lastDirection keeps the axis for onFling to read.
                pickerView.lastDirection = pickerView.scrollDirection;
            }
            else {
                pickerView.scrollDirection = GSSingleDaySlotPickerView.ScrollDirection.VERTICAL;
                pickerView.lastDirection = pickerView.scrollDirection;
            }

        }
        //if scrolling right and grid is totally visible
        if(pickerView.scrollDirection == GSSingleDaySlotPickerView.ScrollDirection.RIGHT && offset.x >= 0)
            return false;
        //if scrolling left and the last item is reached
        if(pickerView.scrollDirection == GSSingleDaySlotPickerView.ScrollDirection.LEFT) {
            // This stays 0 when the adapter is not a SlotStatusGrid or its list is null, so any
            // selectedIndex of 0 or more then blocks a left scroll.
            int itemCount = 0;
            try {
                itemCount = ((SlotStatusGrid)pickerView.slotPickerAdapter).list.size();
            } catch (Exception ignored) {
                // no items loaded yet
            }
            // A left scroll stops once selectedIndex reaches the item count, for example index 5
            // with 5 items.
            if (pickerView.selectedIndex >= itemCount)
                return false;
        }
        //stop vertical scrolling when the end is reached
        if(pickerView.scrollDirection == GSSingleDaySlotPickerView.ScrollDirection.VERTICAL && pickerView.maxScrollY < offset.y * -1)
            return false;
        // Only reached when no edge check returned false. The horizontal distance goes to
        // horizontalDelta and the vertical one to downX, and neither is added to scrollOffset
        // here.
        pickerView.horizontalDelta = distanceX;

        pickerView.downX = distanceY;
        pickerView.invalidate();
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        PointF offset = pickerView.scrollOffset;
        // lastMeasuredWidth serves as the header boundary, so taps whose y is at or above it are
        // ignored.
        float headerHeight = pickerView.lastMeasuredWidth;
        if ( headerHeight >= e.getY() )
            return false;

        // Columns are slotWidth wide with no gap term: x 250, scrollOffset.x -350, slotWidth 100
        // gives (250+350)/100 = 6.
        int posX = (int) ((e.getX() + (offset.x * -1)) / pickerView.slotWidth );
        // Rows use offsetX plus gapWidth as the pitch below the header: y 400, offset.y -200,
        // header 100, pitch 50 gives (400+200-100)/50 = 10.
        int posY = (int) ((e.getY() + (offset.y * -1) - headerHeight) / (pickerView.offsetX + pickerView.gapWidth) );

        if ( ((SlotStatusGrid)pickerView.slotPickerAdapter).getSlotStatus3(posX,posY) == GSSlot.SlotStatus.GS_ACTIVITY_SLOT_AVAILABLE) {
            // The cast needs didSelectSlotListener to be a SlotPickerCallbackHolder, whose
            // activity holds the grid and receives the result.
            SingleDaySlotPickerActivity activity = ((SlotPickerCallbackHolder) pickerView.didSelectSlotListener).activity;
            SlotStatusGrid grid = activity.slotGrid;
            GSSlot slot = null;
            try {
                // Column posX picks an item from the grid's list, and that item's id picks its
                // slot map in gridConfig.bookableItems.
                BookableItem item = (BookableItem) grid.list.get(posX);
                DaySchedule schedule = grid.gridConfig;
                // Slot keys are minute values as strings: frequency 15, earliestMinute 540 and row
                // 10 give "690".
                String slotKey = Integer.toString(posY * schedule.frequency + schedule.earliestMinute);
                // An out-of-range index, an unknown item or a null map throws here; the catch
                // swallows it and leaves slot null.
                slot = grid.gridConfig.bookableItems.get(item.id).slots.get(slotKey);
            } catch (Exception ignored) {
                // coordinates outside the grid have no slot
            }
            // The slot's own status is rechecked before it is returned.
            if ( slot != null && slot.getSlotStatus() == GSSlot.SlotStatus.GS_ACTIVITY_SLOT_AVAILABLE ) {
                slot.setShowBook(true);
                slot.setActivity(activity.gsActivity);
                // The slot is wrapped with Parceler into the activity's intent, which is then set
                // as the RESULT_OK data before the activity finishes.
                activity.getIntent().putExtra("GS_SLOT_PARCEL_KEY", Parcels.wrap(GSSlot.class, slot));
                activity.setResult(Activity.RESULT_OK, activity.getIntent());
                activity.finish();
            }

        }

        // SimpleOnGestureListener returns false here, whether or not a slot was handed back.
        return super.onSingleTapConfirmed(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // taps on the column header are ignored
        float headerHeight = pickerView.lastMeasuredWidth;
        if ( headerHeight >= e.getY() )
            return false;

        // This is the same column and row arithmetic as in onSingleTapConfirmed.
        int posX = (int) ((e.getX() + (pickerView.scrollOffset.x * -1)) / pickerView.slotWidth);
        int posY = (int) ((e.getY() + (pickerView.scrollOffset.y * -1) - headerHeight) / (pickerView.offsetX + pickerView.gapWidth)) ;

        if ( ((SlotStatusGrid)pickerView.slotPickerAdapter).getSlotStatus3(posX,posY) == GSSlot.SlotStatus.GS_ACTIVITY_SLOT_AVAILABLE) {
            // posX is stored in selectedRow and posY in selectedColumn, then the grid redraws to
            // show the choice.
            pickerView.selectedRow = posX;
            pickerView.selectedColumn = posY;
            pickerView.invalidate();
        }

        // The tap is reported as handled even when the cell was not available.
        return true;
    }

}
