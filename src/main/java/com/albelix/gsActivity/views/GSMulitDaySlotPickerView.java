/*
 * Draws a grid of bookable time slots with one column per day and one row per time step, under a
 * fixed header that shows the weekday, the day number and a month label. onDraw reads everything
 * from the adapter cast to SlotCalendar: the day count, the date keys, the grid config and the
 * paint caches keyed by slot status. The scroll position is held in the inherited origin point.
 * onDraw applies the public gesture fields (scrollDirection, horizontalShift, startY), and
 * computeScroll moves origin from the fling and snap scrollers. While endReached is false, a
 * spinning loading column follows the last day, and the end-of-page activity is told once.
 */
package com.albelix.gsActivity.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.OverScroller;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

import app.activities.InvalidateRunnable;
import app.activities.MultiCallback;
import app.booking.ui.SlotCalendar;
import app.map.binder.AttrIds;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsActivity.SlotPickerActivity;
import com.albelix.gsActivity.entity.GSSlot;
import com.albelix.myfitapplib.App;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import androidx.core.view.GestureDetectorCompat;

import timeslot.SlotDecorator;
import timeslot.SlotNode;
import timeslot.SlotPickerListener;
import timeslot.SlotStateHolder;
import timeslot.TimeSlotView;

import theme.ActionHandler;

public class GSMulitDaySlotPickerView extends TimeSlotView {

    /**
     * Scroll axis state; onDraw applies horizontalShift only for the two directions flagged
     * horizontal, LEFT and RIGHT.
     */
    public enum ScrollDirection {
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
     * Direction of the gesture in progress, read by onDraw and reset to NONE whenever the fling
     * scroller is still running in computeScroll.
     */
    public ScrollDirection scrollDirection = ScrollDirection.NONE;
    public float startY = 0;
    public float horizontalShift = 0f;

    /**
     * Decides which axis a running fling drives in computeScroll: VERTICAL moves origin.y, and any
     * other value moves origin.x.
     */
    public ScrollDirection lastScrollDirection = ScrollDirection.NONE;

    public final GestureDetectorCompat gestureHelper;
    public final OverScroller flingScroller;
    public final Scroller snapScroller;

    public final Paint weekdayPaint, dayNumberPaint, monthNamePaint, headerBackgroundPaint;
    /**
     * Month page whose label is pinned at the header's left; onDraw sets it to the first entry of
     * dayList on the first frame and then steps it at most one node per frame.
     */
    public SlotNode currentPage;

    /**
     * Half of the horizontal inset before the first column; onDraw doubles it into headerPadding.
     */
    public int padding2;
    public int verticalPadding = 10;
    /**
     * Pixel width of one day column, derived in updateSlotWidth from the view width and the column
     * count held in the inherited padding.
     */
    public float slotWidth;

    public final float headerSpacing;
    public final float weekdayHeight;
    public final float dayNumberHeight;
    public final float monthNameHeight;
    /**
     * Index of the last day whose header text was drawn in the latest frame.
     */
    public int lastDrawnDay = 0;
    /**
     * Furthest the grid may scroll up, in pixels, recomputed at the start of every onDraw.
     */
    public float maxScrollY = 0;
    public float headerPadding;
    /**
     * While false, one extra column past the last day is reserved for the loading spinner and the
     * end-of-page callback.
     */
    public boolean endReached = false;
    public SlotDecorator adapter;
    public SlotPickerListener endOfPageListener;
    public SlotStateHolder slotSelectListener;
    /**
     * View width seen by the last updateSlotWidth run; an equal width skips the recomputation.
     */
    public float lastMeasuredWidth;
    public int spinnerRotation = 0;
    /**
     * The selected cell, as an absolute row index and day column; Integer.MAX_VALUE for either
     * means nothing is highlighted.
     */
    public int selectedRow = Integer.MAX_VALUE;
    public int selectedColumn = Integer.MAX_VALUE;
    public final InvalidateRunnable invalidateRunnable;
    /**
     * A Handler made with no arguments binds to the looper of the thread that constructs the view;
     * onDraw posts invalidateRunnable on it to animate the spinner.
     */
    public final Handler handler;
    public final Bitmap loadingBitmap;
    /**
     * Passes this view to the gesture listener, so touch input reaches the listener and the public
     * scroll fields are what drawing reads.
     */
    public GSMulitDaySlotPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final MultiDaySlotGestureListener gestureListener = new MultiDaySlotGestureListener(this);
        invalidateRunnable = new InvalidateRunnable(this, 16);

        final TypedArray styleAttributes =
                context
                        .getTheme()
                        .obtainStyledAttributes(
                                attrs, R.styleable.SlotPickerView, 0, 0);

        try {
            // offsetX serves as the row height and offsetY as the gap below price lines; a missing
            // attribute keeps the inherited value, while verticalPadding falls back to 10.
            offsetX = styleAttributes.getDimensionPixelSize(R.styleable.SlotPickerView_slotRowHeight, offsetX);
            padding2 = styleAttributes.getDimensionPixelSize(R.styleable.SlotPickerView_slotTextPadding, padding2);
            verticalPadding = styleAttributes.getDimensionPixelSize(R.styleable.SlotPickerView_slotVerticalPadding, 10);
            offsetY = styleAttributes.getDimensionPixelSize(R.styleable.SlotPickerView_slotOffsetY, offsetY);
        } finally {
            // The TypedArray is recycled in finally, so it is released even when a lookup throws.
            styleAttributes.recycle();
        }


        gestureHelper = new GestureDetectorCompat(context, gestureListener);
        flingScroller = new OverScroller(context);
        snapScroller = new Scroller(context);

        // One Rect is reused to measure sample strings; each measured height feeds getHeaderHeight
        // and the header baselines in onDraw.
        final Rect bounds = new Rect();

        weekdayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        weekdayPaint.setColor(Color.DKGRAY);
        weekdayPaint.setTextAlign(Paint.Align.CENTER);
        weekdayPaint.setTextSize(App.instance.getResources().getDimension(R.dimen.slot_picker_week_text_size));
        weekdayPaint.setTypeface(ActionHandler.getInstance().getRegularTypeface());
        weekdayPaint.getTextBounds("Thu", 0, 3, bounds);
        weekdayHeight = bounds.height();

        dayNumberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dayNumberPaint.setColor(Color.BLACK);
        dayNumberPaint.setTextAlign(Paint.Align.CENTER);
        // The day number uses the month name text size, with a bold typeface.
        dayNumberPaint.setTextSize(App.instance.getResources().getDimension(R.dimen.slot_picker_month_name_size));
        dayNumberPaint.setTypeface(ActionHandler.getInstance().getBoldTypeface());
        dayNumberPaint.getTextBounds("00", 0, 2, bounds);
        dayNumberHeight = bounds.height();

        monthNamePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        monthNamePaint.setColor(Color.BLACK);
        monthNamePaint.setTextAlign(Paint.Align.LEFT);
        monthNamePaint.setTextSize(App.instance.getResources().getDimension(R.dimen.slot_picker_month_name_size));
        monthNamePaint.setTypeface(ActionHandler.getInstance().getBoldTypeface());
        monthNamePaint.getTextBounds("Jan", 0, 3, bounds);
        monthNameHeight = bounds.height();

        headerBackgroundPaint = new Paint();
        headerBackgroundPaint.setColor(Color.WHITE);

        Paint rightPagerPaint = new Paint();
        rightPagerPaint.setColor(Color.WHITE);

        // Decoded once and then rotated about its centre on each frame that shows the spinner.
        loadingBitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.loading);
        handler = new Handler();

        // Vertical gap between the weekday line and the day number line.
        headerSpacing = App.instance.getResources().getDimension(R.dimen.slot_space_between_day_and_week);
    }

    /**
     * Fits as many columns as possible, capped at 4 in portrait and 6 in landscape, then shares
     * out the width. Example: width 1000, gapWidth 10, width 200 gives (1010)/(210)=4.8, so 4
     * columns; slotWidth = (1000 - 30)/4 = 242.5.
     */
    public final void updateSlotWidth() {
        if (lastMeasuredWidth == getWidth()) return;
        padding = (int) ((getWidth() + gapWidth) / (width + (float) gapWidth));
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            padding = Math.min(4, padding);
        } else {
            padding = Math.min(6, padding);
        }
        // Three gaps sit between four columns, so the gaps are taken off before dividing.
        slotWidth = (getWidth() - gapWidth * (padding - 1)) / (float) padding;

        // The cache is only updated after a full recomputation, so the column count stays fixed
        // until the view width changes.
        lastMeasuredWidth = getWidth();
    }

    /**
     * Advances running scroll animations once per frame and requests another frame while either
     * scroller still moves.
     */
    @Override
    public final void computeScroll() {
        super.computeScroll();

        if (flingScroller.computeScrollOffset()) {
            updateSlotWidth();

            // Ends a fling early once fewer than one column pitch remains to its final X. A fling
            // whose final X equals its start X, such as one with no horizontal travel, skips this
            // check and runs to the end.
            if (
                    Math.abs(flingScroller.getFinalX() - flingScroller.getCurrX()) < (slotWidth + gapWidth)
                            &&
                            Math.abs(flingScroller.getFinalX() - flingScroller.getStartX()) != 0) {
                flingScroller.forceFinished(true);
                int currentIndex = (int) Math.round(origin.x / (float) (slotWidth + gapWidth));

                scrollDirection = ScrollDirection.NONE;

                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                // Only one axis follows a fling, chosen by lastScrollDirection rather than by the
                // scroller's own movement.
                if (lastScrollDirection == ScrollDirection.VERTICAL) {
                    origin.y = flingScroller.getCurrY();
                } else {
                    origin.x = flingScroller.getCurrX();
                }
                ViewCompat.postInvalidateOnAnimation(this);
            }

            scrollDirection = ScrollDirection.NONE;
        }
        // The snap scroller only ever moves origin.x, independent of the fling scroller.
        if (snapScroller.computeScrollOffset()) {
            origin.x = snapScroller.getCurrX();
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Adds the padding above and below the text to the three text heights and the weekday to day
     * spacing. Example: verticalPadding 10, heights 30, 20 and 25, and spacing 8 give 40 + 83 =
     * 123.
     */
    public float getHeaderHeight() {
        return verticalPadding * 2 + monthNameHeight + weekdayHeight + dayNumberHeight + headerSpacing + verticalPadding * 2;
    }

    /**
     * Draws the day cells first, then covers them with the header background and draws the header
     * text, the month labels and the spinner. It ends by clamping the vertical scroll.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rightHandSlotPageX, leftHandSlotPageX = 0;
        // maxScrollY becomes the row pitch (offsetX + gapWidth) times the number of rows, minus
        // the visible area below the header. It is held at 0 when every row fits, so the clamp at
        // the bottom of onDraw keeps origin.y at 0.
        maxScrollY = offsetX + gapWidth;
        SlotCalendar slotCalendar = (SlotCalendar)adapter;
        int totalRows = 0;
        // A missing grid config falls into the catch and leaves the row count at 0.
        try {
            totalRows = slotCalendar.gridConfig.slotCount;
        } catch (Exception e) {
            // do nothing
        }
        maxScrollY *= totalRows;
        maxScrollY = Math.max(0f, maxScrollY + getHeaderHeight() - getHeight());

        // headerPadding is the left inset of the first column, applied to both the cells and the
        // header text.
        headerPadding = padding2 * 2;

        // A day count of 0 skips all drawing; only the vertical clamp at the end still runs.
        int slotCount = ((SlotCalendar) adapter).getDayCount();
        if (slotCount != 0) {
            updateSlotWidth();

            int count = slotCount;


            //Add an additional spot at the end if true, for more content
            if (!endReached) {
                // This extra index is the spinner column drawn after the last day.
                count++;
            }

            float headerHeight = getHeaderHeight();

            // Apply the pending horizontal drag offset
            if (scrollDirection.isHorizontal()) {
                // The drag offset is applied on every frame drawn while a horizontal direction is
                // set, so origin.x moves by horizontalShift per frame.
                origin.x -= horizontalShift;
            }

            // origin.x never goes positive, so day 0 cannot be dragged right of its home position.
            if (origin.x > 0) origin.x = 0;
            // First column that is at least partly visible. Example: pitch 252.5 and origin.x -300
            // give -ceil(-1.19) = 1.
            int firstIndex = (int) -Math.ceil(origin.x / (float) (slotWidth + gapWidth));

            // Stops scrolling past the last column. Example: count 8, padding 4 and firstIndex 5
            // give 8 < 10, so firstIndex becomes 4 and origin.x snaps to -4 pitches.
            if (count < firstIndex + padding + 1) {
                firstIndex = count - padding;
                origin.x = -(slotWidth + gapWidth) * firstIndex;
            }
            // This local startY is the index of the first visible row, the number of whole row
            // pitches scrolled; it shadows the field of the same name.
            int startY = (int) (origin.y * -1 / (float) (offsetX + gapWidth));
            int lastIndex = firstIndex + padding;

            // x is the screen left edge of firstIndex: its offset from origin plus the header
            // inset.
            float x = (origin.x + (slotWidth + gapWidth) * firstIndex) + headerPadding;
            float y;

            // True when the spinner column falls inside the padding + 1 columns drawn; lastIndex
            // is then cut by one.
            boolean isLoadingAtEnd = firstIndex + padding + 1 >= count && !endReached;

            lastIndex -= isLoadingAtEnd ? 1 : 0;

            SlotCalendar slotCal = (SlotCalendar) adapter;
            int rows = 0;
            try {
                rows = slotCal.gridConfig.slotCount;
            }catch(Exception e) {
                // do nothing
            }
            int viewRows = (int) Math.ceil((getHeight() - (float)(headerHeight)) / ((float) offsetX + gapWidth));
            //Add one extra row for the partly visible one
            viewRows++;
            boolean isReachedEnd = false;
            //If we have come to the end of the list, modify the first visible row
            if ((rows - startY) < viewRows - 1) {
                isReachedEnd = true;
                // Example: 12 rows, startY 5 and viewRows 9 give 7 < 8, so startY becomes 3, and
                // rows 3 to 11 fill the view with no partial offset.
                startY = Math.max(rows - viewRows, 0);
            }

            // Columns at or beyond slotCount are skipped without moving x, so after the loop x
            // sits at the first undrawn column, where the spinner goes.
            for (int j = firstIndex; j <= lastIndex; j++) {
                if(j < slotCount) {
                    float diff = 0;
                    if (isReachedEnd) diff = 0;
                    else diff = (origin.y % (offsetX + gapWidth));

                    // diff is origin.y modulo the row pitch, zero or negative, so the first row is
                    // shifted up by the scrolled part of a row. Example: origin.y -250 and pitch
                    // 110 give startY 2 and diff -30.
                    y = diff + headerHeight;
                    for (int i = 0; i < viewRows; i++,
                            y += (float) (offsetX + gapWidth)) {
                        // draw cell
                        if (adapter != null && rows > i + startY) {
                            // Any text left null is not drawn, so a cell whose lookup fails is
                            // just a background rectangle.
                            String txt = null;
                            String ampmTxt = null;
                            String subTxt = null;
                            String priceTxt = null;
                            String volumeTxt = null;
                            Paint bgPnt = null;
                            Paint tPnt = null;
                            Paint ampmPnt = null;
                            GSSlot slot = null;
                            try {
                                SlotCalendar slotCalendar1 = (SlotCalendar) adapter;
                                String date = (String) slotCalendar1.timeList.get(j);
                                // Row time in minutes. Example: earliestMinute 360,
                                // frequencyMinutes 30 and absolute row 3 give 450.
                                int time = slotCalendar1.gridConfig.earliestMinute + (i + startY) * slotCalendar1.gridConfig.frequencyMinutes;
                                // The day map keys slots by Integer minute, so the boxed time
                                // above must match that key type.
                                HashMap timeDate = (HashMap) slotCalendar1.gridConfig.slotsByDay.get(date);
                                slot = (GSSlot) timeDate.get(new Integer(time));

                                // The three paint maps (slotsByDay, slotsByTime, slotsByKey) act
                                // as per-status caches of background, time and am/pm paints, so
                                // each paint is built only on the first cell with that status.
                                if (slotCalendar1.slotsByDay.containsKey(slot.getSlotStatus())) {
                                    bgPnt = (Paint) slotCalendar1.slotsByDay.get(slot.getSlotStatus());
                                } else {
                                    bgPnt = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    bgPnt.setColor(slot.getBgColor());
                                    slotCalendar1.slotsByDay.put(slot.getSlotStatus(), bgPnt);
                                }

                                if (slotCalendar1.slotsByTime.containsKey(slot.getSlotStatus())) {
                                    tPnt = (Paint) slotCalendar1.slotsByTime.get(slot.getSlotStatus());
                                } else {
                                    tPnt = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    tPnt.setColor(slot.getForegroundColor());
                                    tPnt.setTextAlign(Paint.Align.LEFT);
                                    tPnt.setTextSize(App.instance.getResources().getDimension(R.dimen.slot_text_size));
                                    tPnt.setTypeface(ActionHandler.getInstance().getRegularTypeface());
                                    slotCalendar1.slotsByTime.put(slot.getSlotStatus(), tPnt);
                                }
                                if (slotCalendar1.slotsByKey.containsKey(slot.getSlotStatus())) {
                                    ampmPnt = (Paint) slotCalendar1.slotsByKey.get(slot.getSlotStatus());
                                } else {
                                    ampmPnt = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    ampmPnt.setColor(slot.getForegroundColor());
                                    ampmPnt.setTextAlign(Paint.Align.LEFT);
                                    ampmPnt.setTextSize(App.instance.getResources().getDimension(R.dimen.slot_text_am_pm_size));
                                    ampmPnt.setTypeface(ActionHandler.getInstance().getRegularTypeface());
                                    slotCalendar1.slotsByKey.put(slot.getSlotStatus(), ampmPnt);
                                }
                                subTxt = slot.getDisplayText();
                                ampmTxt = slot.getAmPm();
                                // Only available slots show a price line, and a spaces line too
                                // when the module enables activity density.
                                if(slot.getSlotStatus() == GSSlot.SlotStatus.GS_ACTIVITY_SLOT_AVAILABLE) {
                                    priceTxt = slot.getPriceToDisplay();
                                    if(slotCalendar1.module.getShowActivityDensity()) {
                                        volumeTxt = slot.getSpaces();
                                    }
                                }


                            } catch (Exception ex) {
                                // Reached when any lookup step throws, for instance when no slot
                                // exists at that minute and slot is null. The background then
                                // falls back to the unavailable colour.
                                if (((SlotCalendar) adapter).slotsByDay.containsValue(
                                        GSSlot.SlotStatus.GS_ACTIVITY_SLOT_UNAVAILABLE
                                )) {
                                    bgPnt = (Paint) ((SlotCalendar) adapter).slotsByDay.get(
                                            GSSlot.SlotStatus.GS_ACTIVITY_SLOT_UNAVAILABLE
                                    );
                                } else {
                                    bgPnt = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    bgPnt.setColor(App.instance.getResources().getColor(R.color.slot_picker_slot_bg_unavailable));
                                    ((SlotCalendar) adapter).slotsByDay.put(
                                            GSSlot.SlotStatus.GS_ACTIVITY_SLOT_UNAVAILABLE,
                                            bgPnt);
                                }
                            }
                            // The selection compares the absolute row (i + startY), so a highlight
                            // stays on its slot while scrolling.
                            if (this.selectedColumn == j && this.selectedRow == i + startY) {
                                canvas.drawRect(
                                        x,
                                        y,
                                        x + slotWidth,
                                        y + (float) offsetX,
                                        selectedBgPaint);
                            } else {
                                canvas.drawRect(
                                        x,
                                        y,
                                        x + slotWidth,
                                        y + (float) offsetX, bgPnt);
                            }
                            // Text is stacked from the cell bottom up. yActual is the bottom of
                            // the space still free and yOffSet its height, and each price or
                            // volume line takes offsetY plus priceTextHeight from both.
                            float yOffSet = (float)offsetX;
                            float yActual = y + (float)offsetX;
                            float subtitleHeight = priceTextHeight;
                            float yTitle;
                            if(priceTxt != null) {
                                yTitle = (yActual - offsetY);
                                canvas.drawText(priceTxt, x + slotWidth / 2, yTitle, priceTextPaint);
                                yActual = yActual - offsetY - subtitleHeight;
                                yOffSet = yOffSet - offsetY - subtitleHeight;
                            }
                            if(volumeTxt != null)  {
                                yTitle = (yActual - offsetY);
                                canvas.drawText(volumeTxt, x + slotWidth / 2, yTitle, priceTextPaint);
                                yActual = yActual - offsetY - subtitleHeight;
                                yOffSet = yOffSet - offsetY - subtitleHeight;
                            }
                            float ampmSeperator = App.instance.getResources().getDimension(R.dimen.slot_ampm_separator);
                            float timeCanvasWidth = timeWidth;
                            if(ampmTxt != null) {
                                timeCanvasWidth = timeCanvasWidth + ampmWidth + ampmSeperator;
                            }
                            // Centres the time block, and the am/pm suffix plus separator when
                            // present, across the column width.
                            float timeTextX = (float)((slotWidth - timeCanvasWidth) / 2);
                            if (subTxt != null) {
                                // Baseline at the centre of the free space plus half the text
                                // height. Example: cell top 200, offsetX 100, offsetY 8,
                                // priceTextHeight 20, price shown and textHeight 20 give yActual
                                // 272, yOffSet 72, baseline 246.
                                float yTxt = ((float) textHeight / 2)  + (yActual - (float)yOffSet /2);
                                float xTxt = x + timeTextX;
                                // The text size is reset on each draw, since this cached paint is
                                // shared by every cell with the same status.
                                tPnt.setTextSize(App.instance.getResources().getDimension(R.dimen.slot_text_size));
                                canvas.drawText(subTxt, xTxt, yTxt, tPnt);
                            }
                            if (ampmTxt != null) {
                                float yTxt = ((float) textHeight / 2)  + (yActual - (float)yOffSet /2);
                                float xTxt = x + timeTextX + timeWidth + ampmSeperator;
                                canvas.drawText(ampmTxt, xTxt, yTxt, ampmPnt);
                            }
                        }
                    }
                    x += slotWidth + (float) gapWidth;
                }
            }

            // Drawn after the cells so that rows scrolled up under the header are covered.
            canvas.drawRect(0, 0, getWidth(), headerHeight, headerBackgroundPaint);

            // Restarts x at the first column so the header text lines up with the cells below.
            x = (origin.x + (slotWidth + gapWidth) * firstIndex) + headerPadding;

            for (int i = firstIndex; i <= lastIndex; i++) {
                if(i < slotCount ) {

                    SlotCalendar slotCalendar1 = (SlotCalendar) adapter;
                    DateFormat weekDayFormat = null;
                    DateFormat dayNumerFormat = null;

                    weekDayFormat = new SimpleDateFormat("EEE");
                    dayNumerFormat = new SimpleDateFormat("dd");

                    Calendar calendar = (Calendar) slotCalendar1.startDate.clone();
                    // A lenient Calendar rolls an overflowing day into the next month, so
                    // startDate plus i days gives the correct date.
                    calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + i);

                    String weekName = weekDayFormat.format(calendar.getTime());
                    String dayNumber = dayNumerFormat.format(calendar.getTime());

                    // Weekday and day number are centred on the column. Their baselines sit below
                    // the month label row, with headerSpacing between them.
                    canvas.drawText(weekName, x + slotWidth / 2, verticalPadding * 2 + monthNameHeight + weekdayHeight, weekdayPaint);
                    canvas.drawText(dayNumber, x + slotWidth / 2, verticalPadding * 2 + monthNameHeight + weekdayHeight + headerSpacing + dayNumberHeight, dayNumberPaint);
                    x += slotWidth + (float) gapWidth;
                    lastDrawnDay = i;
                }
            }

            SlotCalendar slotSal2 = (SlotCalendar) adapter;
            ArrayList pages = slotSal2.dayList;
            // On the first frame the month label starts at the first page in dayList; each
            // SlotNode gives its first day index, its day length and its neighbours.
            if (currentPage == null) currentPage = (SlotNode) pages.get(0);
            // leftHandSlotPageX starts as the scrolled distance; rightHandSlotPageX briefly holds
            // the page's first pixel plus 100.
            leftHandSlotPageX = origin.x * -1;
            rightHandSlotPageX = (slotWidth + gapWidth) * currentPage.start + 100;
            float start = (slotWidth + gapWidth) * (currentPage.start + currentPage.duration);
            // Once the page end comes within 100 px of the left edge, its label slides left with
            // it and the next page takes over past -100. Example: pitch 250 and a page of 30 days
            // end at 7500; scrolled 7450 puts the label at 10 - 50 = -40.
            if (start - 100 <= leftHandSlotPageX) {
                float distance = leftHandSlotPageX - (start - 100);
                leftHandSlotPageX = verticalPadding - distance;
                if (leftHandSlotPageX < -100) {
                    currentPage = currentPage.next;
                    leftHandSlotPageX = verticalPadding;
                }
            } else if (rightHandSlotPageX >= leftHandSlotPageX) {
                if (currentPage.prev != null) {
                    currentPage = currentPage.prev;
                    leftHandSlotPageX = verticalPadding - (leftHandSlotPageX - (start - 100));
                } else {
                    leftHandSlotPageX = verticalPadding;
                }
            } else {
                leftHandSlotPageX = verticalPadding;
            }

            // The current page label is drawn in the month row, with its x set by the branch
            // above.
            String txt = currentPage.label;
            canvas.drawText(txt, leftHandSlotPageX, verticalPadding + monthNameHeight, monthNamePaint);


            // The next page's label is drawn at its first column's screen position, never left of
            // verticalPadding. Example: width 1000, scrolled 7000 and next start 7500 give x =
            // 1000 - 500 + 10 = 510.
            float next = (float) ((slotWidth + gapWidth) * currentPage.next.start);
            if (next <= (getWidth() + origin.x * -1)) {
                next = (origin.x * -1 + getWidth() - next);
                rightHandSlotPageX = (float) (getWidth() - next + verticalPadding);
                rightHandSlotPageX = Math.max(verticalPadding, rightHandSlotPageX);
                txt = currentPage.next.label;
                canvas.drawText(txt, rightHandSlotPageX, verticalPadding + monthNameHeight, monthNamePaint);
            }

            //draw loading spinner at the end
            if (isLoadingAtEnd && !endReached) {
                // The matrix centres the bitmap on the origin, rotates it by spinnerRotation, then
                // moves it to the middle of the spinner column at half the view height.
                Matrix matrix = new Matrix();
                spinnerRotation += 10;

                float originX = x + (float)slotWidth / 2;
                float originY = (float) (getHeight() / 2);

                matrix.postTranslate(-loadingBitmap.getWidth() / 2, -loadingBitmap.getHeight() / 2);
                matrix.postRotate(spinnerRotation);
                matrix.postTranslate(originX, originY);
                canvas.drawBitmap(loadingBitmap, matrix, null);
                // Re-posting the invalidate runnable keeps the spinner turning by 10 degrees per
                // frame while it stays visible.
                handler.postDelayed(invalidateRunnable, 25);

                // The flag makes the end-of-page call once per visible spinner until something
                // clears it. The listener must be a MultiCallback whose obj is a
                // SlotPickerActivity.
                if(!endOfPageNotified) {
                    SlotPickerActivity activity = (SlotPickerActivity) ((MultiCallback) endOfPageListener).obj;
                    activity.onEndOfPageReached();
                    endOfPageNotified = true;
                }
            }

            // restore throws IllegalStateException when the save stack has nothing to pop; the
            // catch stops that from ending the draw.
            try {
                canvas.restore();
            } catch (IllegalStateException e) {
                // nothing to restore
            }
        }

        //Listener for vertical drag scrolling
        if (scrollDirection == ScrollDirection.VERTICAL) {
            // Uses the startY field, not the local row index, and clamps origin.y to the range
            // from -maxScrollY to 0. The clamped value shows from the next frame. Example:
            // maxScrollY 500, origin.y -480 and startY 40 give -520, clamped to -500.
            float newY = origin.y - startY;
            if (newY > 0) {
                origin.y = 0;
            } else if (newY < -maxScrollY) {
                origin.y = -maxScrollY;
            } else {
                origin.y = newY;
            }
        }
    }

    public boolean endOfPageNotified = false;

    /**
     * Every touch event goes to the gesture detector built in the constructor, and its result is
     * returned as the view's.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_UP) {
            scrollDirection.isHorizontal();
        }
        return gestureHelper.onTouchEvent(ev);
    }

    /**
     * onDraw casts the adapter to SlotCalendar on every frame, so the adapter must be one.
     */
    public void setSlotPickerAdapter(SlotDecorator adapter) {
        this.adapter = adapter;
    }

    public void setDidReachedEndOfPageListener(SlotPickerListener listener) {
        this.endOfPageListener = listener;
    }

    public void setDidSelectSlotListener(SlotStateHolder listener) {
        this.slotSelectListener = listener;
    }
}
