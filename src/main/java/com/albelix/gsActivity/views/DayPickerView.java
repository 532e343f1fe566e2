/*
 * Draws a horizontally scrolling strip of day cells, each with a short weekday name and a
 * day-of-month number, plus a month label that follows the scroll. Touch events go to a
 * GestureDetectorCompat whose listener receives this view. computeScroll moves scrollPosition from
 * the fling and plain scrollers and requests redraws. onDraw clamps that position, lays out the
 * visible cells from the DayRangeAdapter's start calendar and day count, highlights selectedIndex
 * and a one-shot preSelectedIndex, and walks the adapter's SlotNode list to pick the month label.
 * Nothing is drawn until an adapter with at least one day is set.
 */
package com.albelix.gsActivity.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

import com.albelix.abbeycroftleisure.R;
import com.albelix.myfitapplib.App;

import adapters.DayRangeAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;


import androidx.core.view.GestureDetectorCompat;

import theme.ActionHandler;

import timeslot.DayPickerAdapter;
import timeslot.OnDaySelectedListener;
import timeslot.SlotNode;

public class DayPickerView extends View {

    /**
     * The direction(s) the view is being scrolled in
     *
     */
    public enum ScrollDirection {
        /**
         * Only LEFT and RIGHT count as horizontal; onDraw applies dragOffset only in those states.
         */
        NONE(false),
        VERTICAL(false),
        LEFT(true),
        RIGHT(true);

        private boolean isHorizontal;

        ScrollDirection(boolean isHorizontal) {
            this.isHorizontal = isHorizontal;
        }

        public boolean isHorizontal() {
            return isHorizontal;
        }
    }

    /**
     * onDraw casts this to DayRangeAdapter, so any other DayPickerAdapter implementation throws
     * ClassCastException there.
     */
    public DayPickerAdapter adapter;

    // Padding
    public float gap;
    /**
     * Added on both sides of the weekday text width to give the minimum cell width.
     */
    public float horizontalPadding;

    // Gesture handling
    public final GestureDetectorCompat gestureHelper;
    /**
     * Animates flings on either axis, while the plain scroller below moves only x.
     */
    public final OverScroller flingScroller;
    public final Scroller scroller;

    // Scroll state
    public final PointF scrollPosition = new PointF(0, 0);
    public ScrollDirection scrollState = ScrollDirection.NONE;
    /**
     * Subtracted from scrollPosition.x on every draw while the scroll state is horizontal.
     */
    public float dragOffset = 0;
    public ScrollDirection scrollAxis = ScrollDirection.NONE;

    // Drawing measurements
    public float monthTextHeight = 0;
    public float weekTopPadding = 0;
    public float edgePadding = 0;
    public float monthBottomPadding = 0;
    /**
     * Doubled into gap, the left offset of the first drawn cell.
     */
    public int pixelPadding = 10;
    /**
     * Recomputed on every draw from the view width and capped at the adapter's day count.
     */
    public int visibleDays = 6;
    public float dayWidth;
    public final float bottomPadding;

    public final Paint weekTextPaint;
    public final float weekTextHeight;
    public float weekTextWidth = 0;
    public final Paint monthNamePaint;
    public final Paint monthNumberPaint;
    public final Paint selectedPaint;
    public final Paint preSelectedPaint;
    public OnDaySelectedListener didSelectDayListener;

    public void setAdapter(DayPickerAdapter adapter) {
        this.adapter = adapter;
    }
    
    public void setDidSelectDayListener(OnDaySelectedListener didSelectDayListener) {
        this.didSelectDayListener = didSelectDayListener;
    }
    
    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The listener is given this view so its callbacks can act on the scroll fields.
        com.albelix.gsActivity.views.DayPickerGestureListener dayPickerGestureListener = new DayPickerGestureListener(this);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SlotPickerView, 0, 0);
        try {
            a.getInteger(R.styleable.SlotPickerView_slotDayCount, 2);
            // Falls back to 10 pixels when the attribute is not set.
            pixelPadding = a.getDimensionPixelSize(R.styleable.SlotPickerView_slotTextPadding, 10);
        } finally {
            a.recycle();
        }

        gestureHelper = new GestureDetectorCompat(context, dayPickerGestureListener);
        flingScroller = new OverScroller(context);
        scroller = new Scroller(context);

        Paint paint = new Paint();

        Rect bounds = new Rect();
        paint.setColor(Color.MAGENTA);

        weekTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        weekTextPaint.setColor(Color.DKGRAY);
        weekTextPaint.setTextAlign(Paint.Align.CENTER);
        weekTextPaint.setTextSize(App.instance.getResources().getDimension(R.dimen.slot_picker_week_text_size));
        weekTextPaint.setTypeface(ActionHandler.getInstance().getTextTypeface());

        // The width of this sample sets the base cell width, its height the weekday text offset.
        weekTextPaint.getTextBounds("Thu", 0,3, bounds);
        weekTextHeight = bounds.height();
        weekTextWidth = bounds.width();

        monthNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        monthNumberPaint.setColor(Color.BLACK);
        monthNumberPaint.setTextAlign(Paint.Align.CENTER);
        monthNumberPaint.setTextSize(App.instance.getResources().getDimension(R.dimen.slot_picker_month_name_size));
        monthNumberPaint.setTypeface(ActionHandler.getInstance().getTitleTypeface());
        monthNumberPaint.getTextBounds("00", 0,2, bounds);

        monthNamePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        monthNamePaint.setColor(Color.BLACK);
        monthNamePaint.setTextAlign(Paint.Align.LEFT);
        monthNamePaint.setTextSize(App.instance.getResources().getDimension(R.dimen.slot_picker_month_name_size));
        monthNamePaint.setTypeface(ActionHandler.getInstance().getTitleTypeface());
        monthNamePaint.getTextBounds("Jan", 0, 3, bounds);
        // Used for the month label baseline and for the top of the cell area.
        monthTextHeight = bounds.height();

        Paint cellSeparatorPaint = new Paint();
        cellSeparatorPaint.setColor(Color.WHITE);

        Paint cellSelectedPaint = new Paint();
        cellSelectedPaint.setColor(App.instance.getResources().getColor(R.color.slot_picker_slot_bg_selected));

        selectedPaint = new Paint();
        selectedPaint.setColor(App.instance.getResources().getColor(R.color.gs_activity_slot_picker_day_selected_bg));

        preSelectedPaint = new Paint();
        preSelectedPaint.setColor(App.instance.getResources().getColor(R.color.gs_activity_slot_picker_day_pre_selected_bg));

        // Dimensions come from App.instance resources rather than the view's own context.
        weekTopPadding = App.instance.getResources().getDimension(R.dimen.slot_picker_week_top_padding);
        edgePadding = App.instance.getResources().getDimension(R.dimen.slot_picker_month_padding);
        bottomPadding = App.instance.getResources().getDimension(R.dimen.slot_picker_month_padding);
        monthBottomPadding = App.instance.getResources().getDimension(R.dimen.slot_picker_month_bottom_padding);
        horizontalPadding =  App.instance.getResources().getDimension(R.dimen.slot_picker_horizontal_padding);
    }

    /**
     * @see View#computeScroll()
     */
    @Override
    public final void computeScroll() {
        super.computeScroll();

        final OverScroller flinger = this.flingScroller;
        final Scroller scroller = this.scroller;
        final PointF position = this.scrollPosition;

        if (flinger.computeScrollOffset()) {
            // Once a fling that has moved is within one day width of its end, it is stopped and
            // the view redrawn; otherwise the position follows the fling on the locked axis.
            if (Math.abs(flinger.getFinalX() - flinger.getCurrX()) < dayWidth && Math.abs(flinger.getFinalX() - flinger.getStartX()) != 0) {
                flinger.forceFinished(true);

                // Find closest day index
                final int finalDayOffset = Math.round(position.x / dayWidth);

                scrollState = ScrollDirection.NONE;
                ViewCompat.postInvalidateOnAnimation(this);

            } else {
                if (scrollAxis == ScrollDirection.VERTICAL) {
                    position.y = flinger.getCurrY();
                } else {
                    position.x = flinger.getCurrX();
                }
                ViewCompat.postInvalidateOnAnimation(this);
            }
            // The scroll state is reset on every frame in which a fling is running.
            scrollState = ScrollDirection.NONE;
        }

        // The plain scroller drives only the horizontal position.
        if (scroller.computeScrollOffset()) {
            position.x = scroller.getCurrX();
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Index of the highlighted day, counted from the adapter's start date.
     */
    public int getLastSelectIndex(){
        return selectedIndex;
    }
    public int selectedIndex = 0 ;
    /**
     * MAX_VALUE means none; a set index is drawn once and then cleared in onDraw.
     */
    public int preSelectedIndex = Integer.MAX_VALUE;
    /**
     * Node whose label is shown as the month name; the first draw sets it to the first node.
     */
    public SlotNode selectedDay;
    public int lastDrawnIndex = 0;

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        gap = pixelPadding * 2;

        // Minimum cell width, e.g. padding 20 on each side of 40-pixel text gives 80.
        dayWidth = (horizontalPadding*2) + weekTextWidth;

        int boundDays = adapter != null ? ((DayRangeAdapter) adapter).numberOfDays : 0;

        if(boundDays == 0) {
            return;
        }
        // e.g. width 1080 and minimum cell 80 give 13 visible days, capped at the day count; the
        // integer division then widens each cell to 1080 / 13 = 83.
        visibleDays = (int)((float)getWidth()/(float)dayWidth);
        visibleDays =  Math.min(visibleDays, boundDays);
        dayWidth = getWidth() / visibleDays;

        if(adapter == null || ((DayRangeAdapter) adapter).numberOfDays == 0) return;

        float drawTop = monthTextHeight + edgePadding + bottomPadding;

        // While dragging horizontally, the drag offset is applied to the position on each frame.
        if (scrollState.isHorizontal()) scrollPosition.x -= dragOffset;

        final PointF position = scrollPosition;

        // The strip cannot be dragged past its first day.
        if(position.x > 0) position.x = 0;

        // First visible index, e.g. x = -250 with 83-pixel cells gives -ceil(-3.01) = 3.
        int startIndex = (int)-Math.ceil(position.x / dayWidth);
        // Near the end the start is pulled back and x snapped to match, so the cells stay filled;
        // e.g. 30 days with 13 visible allow a start of at most 17.
        if(boundDays < startIndex + visibleDays + 1) {
            startIndex = boundDays - visibleDays;
            position.x = -startIndex*dayWidth;
        }
        // x + start * dayWidth lies in (-dayWidth, 0], shifting every cell left by the partly
        // scrolled amount.
        float drawLeft = position.x + (startIndex * dayWidth) + gap;

        // One extra cell past visibleDays covers the partly shown right edge; indices at or past
        // the day count are skipped.
        for(int i = startIndex; i <= startIndex + visibleDays; i++) {
            if (i < boundDays) {
                Calendar startCalendar = (GregorianCalendar) ((DayRangeAdapter) adapter).calendar;
                Calendar cal = (Calendar) startCalendar.clone();
                // A lenient Calendar rolls a day past the month end into the next month, e.g. day
                // 30 + 3 in a 31-day month gives day 2.
                cal.set(Calendar.DAY_OF_MONTH, startCalendar.get(Calendar.DAY_OF_MONTH) + i);
                String dayName = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
                String dayNumber = Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
                if(i == selectedIndex) {
                    canvas.drawRect(
                            drawLeft,
                            drawTop,
                            drawLeft + dayWidth,
                            getHeight(),
                            selectedPaint
                    );
                }
                if(preSelectedIndex == i) {
                    canvas.drawRect(
                            drawLeft,
                            drawTop,
                            drawLeft + dayWidth,
                            getHeight(),
                            preSelectedPaint
                    );
                    // Cleared after one draw, so the pre-selection shows only until the next
                    // redraw unless set again.
                    preSelectedIndex = Integer.MAX_VALUE;
                }
                canvas.drawText(dayName, drawLeft + (dayWidth / 2), drawTop + weekTextHeight + weekTopPadding, weekTextPaint);
                canvas.drawText(dayNumber, drawLeft + (dayWidth / 2), getHeight() - monthBottomPadding, monthNumberPaint);

                drawLeft+=dayWidth;
                lastDrawnIndex = i;
            }
        }


        ArrayList<SlotNode> slotNodes = (ArrayList<SlotNode>) ((DayRangeAdapter) adapter).slotNodes;

        // The first draw starts the month label from the first SlotNode.
        if(selectedDay == null) {
            selectedDay = slotNodes.get(0);
        }

        float transformedScrollPosition = position.x *-1;

        // Pixel range of the selected node, narrowed by 100 pixels at each end; start and duration
        // are counted in day cells.
        Float selectedScrollEndPos = ((selectedDay.start + selectedDay.duration) * dayWidth) - 100;
        Float selectedScrollstartPos = ((selectedDay.start * dayWidth))+100;

        float dayXPos = edgePadding;
        //detect if selected monthXpos has been scrolled off view
        if(selectedScrollEndPos <= transformedScrollPosition){
            dayXPos -= (transformedScrollPosition - selectedScrollEndPos);
            if(dayXPos < -100  ) {
                selectedDay = selectedDay.next;
                dayXPos = edgePadding;
            }
        }else if(selectedScrollstartPos >= transformedScrollPosition){
            if(selectedDay.prev != null) {
                selectedDay = selectedDay.prev;
                dayXPos -= (transformedScrollPosition - (((selectedDay.start + selectedDay.duration) * dayWidth) - 100));
            }

        }
        try {
            canvas.drawText(selectedDay.label, dayXPos, edgePadding + monthTextHeight, monthNamePaint);

            // The next node's label x works out to its start minus the scroll position plus
            // edgePadding, kept at least edgePadding, and is drawn only once that start is in
            // view.
            float n = selectedDay.next.start * dayWidth;
            if(n <= transformedScrollPosition +getWidth()){
                n =  ((transformedScrollPosition +(getWidth()))-n);
                n =  getWidth() - n;
                n = Math.max(edgePadding, (n+edgePadding));
                canvas.drawText(selectedDay.next.label, n,edgePadding + monthTextHeight, monthNamePaint);
            }

        }catch (Exception e){
            // The selected day or its next node may be missing
        }


        try {
            canvas.restore();
        } catch (IllegalStateException e) {
            // Thrown when the canvas has no saved state to restore
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            scrollState.isHorizontal();
        }

        // The gesture detector's result for ACTION_DOWN decides whether the rest of the gesture
        // reaches this view.
        return gestureHelper.onTouchEvent(event);
    }
}
