/*
 * Draws a scrollable grid of bookable items in columns and time slots in rows, topped by a header
 * of item names, reading all data from the SlotStatusGrid set as slotPickerAdapter. updateMetrics
 * derives the visible column count, column width, header height and vertical scroll limit from the
 * view size and the adapter. onDraw calls it, applies pending horizontal drag to scrollOffset,
 * clamps it, paints visible cells, then paints the header over them. computeScroll moves
 * scrollOffset from the two scrollers during animations, and touches go through a
 * GestureDetectorCompat to SingleDaySlotGestureListener, which shares the public scroll fields.
 * Paints for cell backgrounds and text are cached per slot status in the adapter's maps.
 */
package com.albelix.gsActivity.views;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;
import android.widget.Scroller;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.map.binder.AttrIds;
import app.booking.ui.SlotStatusGrid;
import com.devspark.robototextview.RobotoTypefaces;
import androidx.core.view.GestureDetectorCompat;
import theme.ActionHandler;
import timeslot.OnSlotSelectedListener;
import timeslot.SlotAdapterCallback;
import timeslot.TimeSlotView;

import com.albelix.abbeycroftleisure.R;
import com.albelix.gsActivity.entity.BookableItem;
import com.albelix.gsActivity.entity.GSSlot;
import com.albelix.myfitapplib.App;

import java.util.HashMap;
import java.util.List;

public class GSSingleDaySlotPickerView extends TimeSlotView {
    public enum ScrollDirection {
        /**
         * NONE and VERTICAL report not horizontal, LEFT and RIGHT report horizontal; onDraw uses
         * this to decide whether horizontalDelta is applied.
         */
        NONE(false), VERTICAL( false), LEFT(true), RIGHT( true);

        private boolean isHorizontal;
        ScrollDirection(boolean isHorizontal) {
            this.isHorizontal = isHorizontal;
        }
        public boolean isHorizontal() {
            return isHorizontal;
        }
    }
    /**
     * Direction of the current gesture: while horizontal, onDraw subtracts horizontalDelta from
     * scrollOffset.x on every frame; while VERTICAL, it moves scrollOffset.y by downX.
     */
    public ScrollDirection scrollDirection = ScrollDirection.NONE;
    public float downX = 0;
    public float horizontalDelta = 0;
    /**
     * computeScroll reads this to decide whether the fling scroller's position goes to
     * scrollOffset.y (VERTICAL) or to scrollOffset.x (any other value).
     */
    public ScrollDirection lastDirection = ScrollDirection.NONE;
    /**
     * Space above and below the header text: it is the y at which each name bitmap is drawn and is
     * counted twice in headerHeight. The default of 10 px is replaced by the slotVerticalPadding
     * attribute.
     */
    public int padding3 = 10;
    /**
     * Width used by the last updateMetrics run; an unforced call with an unchanged width returns
     * early.
     */
    public int lastMeasuredWidth;

    public final GestureDetectorCompat gestureWrapper;
    public final OverScroller flingScroller;
    public final Scroller scroller;
    public final TextPaint textPaint;
    public final Paint headerPaint;
    public final Paint dividerPaint;
    public final TextView measureView;
    public float slotWidth;

    public int selectedIndex = 0;
    public float headerHeight;
    public float maxScrollY = 0;
    /**
     * After onDraw's clamps, x stays at or below 0 and, after a vertical move, y lies between
     * -maxScrollY and 0; both are content offsets, so negative values mean scrolled right or down.
     */
    public final PointF scrollOffset = new PointF(0, 0);
    public final int textPadding;
    /**
     * Integer.MAX_VALUE in both selection fields means no cell is selected, since no column or row
     * index reaches it.
     */
    public int selectedColumn = Integer.MAX_VALUE;
    public int selectedRow = Integer.MAX_VALUE;
    public OnSlotSelectedListener didSelectSlotListener;
    public SlotAdapterCallback slotPickerAdapter;

    /**
     * Set to twice textPadding by updateMetrics and added to the x of the first visible column.
     */
    public float sidePadding;

    public GSSingleDaySlotPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SingleDaySlotGestureListener gestureListener = new SingleDaySlotGestureListener(this);

        // Styled attributes override the superclass defaults for row height and offsets; recycle
        // in finally returns the TypedArray even if reading throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SlotPickerView, 0, 0);
        try {
            a.getInteger(R.styleable.SlotPickerView_slotDayCount, 2);
            offsetX = a.getDimensionPixelSize(R.styleable.SlotPickerView_slotRowHeight, offsetX);
            textPadding = a.getDimensionPixelSize(R.styleable.SlotPickerView_slotTextPadding, 0);
            padding3 = a.getDimensionPixelSize(R.styleable.SlotPickerView_slotVerticalPadding, 10);
            offsetY = a.getDimensionPixelSize(R.styleable.SlotPickerView_slotOffsetY, offsetY);
        } finally {
            a.recycle();
        }

        gestureWrapper = new GestureDetectorCompat(context, gestureListener);
        flingScroller = new OverScroller(context);
        scroller = new Scroller(context);

        Rect textBounds = new Rect();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(App.instance.getResources().getDimension(R.dimen.slot_picker_month_name_size));
        textPaint.getTextBounds("Thu", 0, 3, textBounds); // Need sample text to get a height
        textPaint.setTypeface(ActionHandler.getInstance().getTitleTypeface());
        textBounds.height();

        headerPaint = new Paint();
        headerPaint.setColor(App.instance.getResources().getColor(R.color.light_gray));

        dividerPaint = new Paint();
        dividerPaint.setColor(Color.WHITE);

        measureView = new TextView(App.instance);
        measureView.setTextColor(Color.BLACK);
        // These layout params are not what fixes the size of measureView; updateMetrics and onDraw
        // measure it with exact specs of slot width by 120 px.
        measureView.setLayoutParams(new TableRow.LayoutParams((int) slotWidth, 120));
        measureView.setTextSize(13);
        measureView.setMaxLines(3);
        measureView.setGravity(Gravity.CENTER);
        // Header typeface is loaded lazily and cached on the shared handler
        ActionHandler actionHandler = ActionHandler.getInstance();
        // The typeface is created once and stored on the shared ActionHandler, so later instances
        // reuse it.
        if (actionHandler.headerTypeface == null) {
            actionHandler.headerTypeface = RobotoTypefaces.obtainTypeface(App.instance, 14);
        }
        measureView.setTypeface((Typeface) actionHandler.headerTypeface);
        measureView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public final void updateMetrics(boolean force) {
        if (!force && lastMeasuredWidth == getWidth()) {
            return;
        }
        List<BookableItem> days = ((SlotStatusGrid) slotPickerAdapter).list;
        int slotCount = 0;
        try {
            // A missing list throws here, and the catch leaves slotCount at 0.
            slotCount = days.size();
        } catch (Exception e) {}
        sidePadding = textPadding*2;
        // padding becomes the number of columns of the base width plus gap that fit; e.g. width
        // 1080, gapWidth 4 and a base width of 250 give 1084 / 254 = 4.27, truncated to 4.
        padding = (int) ((float)(getWidth() + gapWidth) / (float)(width + gapWidth));

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            padding = Math.min(4, padding);
        }
        else {
            padding = Math.min(6, padding);
        }

        // The orientation cap (4 portrait, 6 landscape) is then limited by the item count, so two
        // items give two columns that share the full width.
        padding = Math.min(slotCount, padding);

        // Slot width spreads the view width minus the gaps between columns; with 1080 px, 4
        // columns and gap 4 this is (1080 - 12) / 4 = 267.
        slotWidth = (getWidth() - (padding - 1) * gapWidth) / padding;
        int maxTextHeight = 0;
        // Each name is measured at the column width with an exact 120 px height, and the tallest
        // measured height sets the header; e.g. 120 plus twice padding3 of 10 gives 140.
        for(int i = 0; i < slotCount; i++) {
            String label = null;
            try {
                label = days.get(i).name;
            } catch (Exception e) {}
            measureView.setText(label);
            measureView.setDrawingCacheEnabled(true);

            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) slotWidth, View.MeasureSpec.EXACTLY);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY);
            measureView.measure(widthMeasureSpec, heightMeasureSpec);
            if (maxTextHeight < measureView.getMeasuredHeight()) {
                maxTextHeight = measureView.getMeasuredHeight();
            }
            measureView.setDrawingCacheEnabled(false);
        }

        headerHeight = maxTextHeight + padding3*2 + 0f;

        int rowCount = 0;
        try {
            rowCount = ((SlotStatusGrid) slotPickerAdapter).gridConfig.slotCount;
        } catch (Exception e) {}
        // offsetX is used here as the row height. If the rows are shorter than the view the limit
        // is held at 0, so the vertical clamp in onDraw keeps the offset at 0.
        maxScrollY = Math.max(0f, (offsetX + gapWidth) * rowCount + headerHeight - getHeight());

        lastMeasuredWidth = getWidth();
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        OverScroller fScroller = this.flingScroller;
        if (fScroller.computeScrollOffset()) {
            // When the fling is within one column step of its end and has actually moved, it is
            // stopped early and the direction reset rather than run to its exact end.
            if (Math.abs(fScroller.getFinalX() - fScroller.getCurrX()) < slotWidth + gapWidth && Math.abs(fScroller.getFinalX() - fScroller.getStartX()) != 0) {
                fScroller.forceFinished(true);
                Math.round(scrollOffset.x / (slotWidth + gapWidth));
                scrollDirection = ScrollDirection.NONE;
                ViewCompat.postInvalidateOnAnimation(this);
            } else {
                // Otherwise the fling's current position is copied to the axis it was started for,
                // and another frame is requested so this method runs again.
                if (lastDirection == ScrollDirection.VERTICAL){
                    scrollOffset.y = (float)fScroller.getCurrY();
                }
                else {
                    scrollOffset.x = (float) fScroller.getCurrX();
                }
                scrollDirection = ScrollDirection.NONE;
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
        Scroller hScroller = this.scroller;
        // The plain Scroller drives only the horizontal offset.
        if (hScroller.computeScrollOffset()) {
            scrollOffset.x = (float)hScroller.getCurrX();
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<BookableItem> days = ((SlotStatusGrid) slotPickerAdapter).list;
        int rawSlotCount;
        try {
            rawSlotCount = days.size();
        } catch (Exception e) {
            rawSlotCount = 0;
        }
        // With no items the grid and header are skipped, but the vertical clamp below still runs.
        if (rawSlotCount != 0) {
            updateMetrics(false);
            if (scrollDirection.isHorizontal()) {
                scrollOffset.x -= horizontalDelta;
            }
            // Clamp so content cannot be dragged right past the first column.
            if (scrollOffset.x > 0) {
                scrollOffset.x = 0f;
            }
            float scrolledPoint = scrollOffset.x;
            // First visible column from the scroll offset; e.g. x -300 with a step of 271 gives
            // -300 / 271 = -1.107, ceil -1, so startColumn 1.
            int startColumn = (int) -Math.ceil(scrolledPoint / (slotWidth + gapWidth));

            // Right-edge clamp: when fewer items remain than padding + 1 columns, start at count -
            // padding and realign x to that column; e.g. 6 items, 4 columns, start 2: 6 < 7, so
            // start 2 and x = -2 * step.
            if (rawSlotCount < startColumn + padding + 1) {
                startColumn = rawSlotCount - padding;
                scrollOffset.x = -startColumn * (slotWidth + gapWidth);
                scrolledPoint = scrollOffset.x;

            }

            float scrolledRow = scrollOffset.y;
            // First visible row is the scrolled distance divided by the row step (row height plus
            // gap), truncated toward zero.
            int startRow = (int) (scrolledRow * -1 / (offsetX + gapWidth));

            float offset = sidePadding;

            float firstColumnX = scrolledPoint + startColumn * (slotWidth + gapWidth) + offset;
            float xOffset = firstColumnX;

            int rowCount;
            try {
                rowCount = ((SlotStatusGrid) slotPickerAdapter).gridConfig.slotCount;
            } catch (Exception e) {
                rowCount = 0;
            }

            int i = startColumn;

            // padding + 1 columns are walked so a partly visible last column is also drawn;
            // indexes at or past the item count are skipped.
            while (i <= startColumn + padding) {
                if (i >= rawSlotCount) {
                    i++;
                    continue;
                }
                float yOffset = 0f;
                // Enough rows to fill the area below the header plus one for the partly visible
                // row.
                int maxRows = (int) Math.ceil((getHeight() - headerHeight) / (offsetX + gapWidth)) + 1;
                // Java's % keeps the sign of the dividend, so with y at or below 0 this gives how
                // far the first row is shifted up; e.g. y -250 and step 104 give -42.
                float actualScaledOffsetY = scrollOffset.y % (offsetX + gapWidth);

                for (int j = 0; j < maxRows; j++) {
                    yOffset = headerHeight + actualScaledOffsetY + ((offsetX + gapWidth) * j);
                    // Cells are drawn only for rows that exist in the grid; rows past
                    // gridConfig.slotCount leave the background visible.
                    if (slotPickerAdapter != null && rowCount > j + startRow) {

                        HashMap<GSSlot.SlotStatus, Paint> bgPaints = ( (SlotStatusGrid) slotPickerAdapter ).slotsByDay;
                        HashMap<GSSlot.SlotStatus, Paint> txtPaints = ( (SlotStatusGrid) slotPickerAdapter ).slotsByTime;
                        HashMap<GSSlot.SlotStatus, Paint> amPmPaints = ( (SlotStatusGrid) slotPickerAdapter ).slotsByKey;

                        String displayText = null;
                        String amPm = null;
                        String density = null;
                        String price = null;
                        Paint paint1 = null;
                        Paint paint2 = null;
                        Paint paint3 = null;

                        try {
                            BookableItem event = (BookableItem) ( (SlotStatusGrid) slotPickerAdapter ).list.get(i);
                            // Slots are keyed by their start minute as a string: row * frequency +
                            // earliestMinute; e.g. row 3, frequency 30 and earliest 360 give key
                            // "450".
                            GSSlot slot = ( (SlotStatusGrid) slotPickerAdapter ).gridConfig.bookableItems.get(event.id).slots.get(Integer.toString((j + startRow) * ( (SlotStatusGrid) slotPickerAdapter ).gridConfig.frequency + ( (SlotStatusGrid) slotPickerAdapter ).gridConfig.earliestMinute ));
                            // Paints are cached per status in the adapter's maps, so each status
                            // builds its background, time and am/pm paints only once.
                            if (bgPaints.containsKey(slot.getSlotStatus())) {
                                paint2 = bgPaints.get(slot.getSlotStatus());
                            } else {
                                paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
                                paint2.setColor(slot.getBgColor());
                                bgPaints.put(slot.getSlotStatus(), paint2);
                            }
                            if (txtPaints.containsKey(slot.getSlotStatus())) {
                                paint1 = txtPaints.get(slot.getSlotStatus());
                            } else {
                                paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
                                paint1.setColor(slot.getForegroundColor());
                                paint1.setTextAlign(Paint.Align.LEFT);
                                paint1.setTextSize(App.instance.getResources().getDimension(R.dimen.slot_text_size));
                                paint1.setTypeface(ActionHandler.getInstance().getBodyTypeface());
                                txtPaints.put(slot.getSlotStatus(), paint1);
                            }

                            if (amPmPaints.containsKey(slot.getSlotStatus())) {
                                paint3 = amPmPaints.get(slot.getSlotStatus());
                            } else {
                                paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
                                paint3.setColor(slot.getForegroundColor());
                                paint3.setTextAlign(Paint.Align.LEFT);
                                paint3.setTextSize(App.instance.getResources().getDimension(R.dimen.slot_text_am_pm_size));
                                paint3.setTypeface(ActionHandler.getInstance().getBodyTypeface());
                                amPmPaints.put(slot.getSlotStatus(), paint3);
                            }

                            displayText = slot.getDisplayText();
                            amPm = slot.getAmPm();

                            // Price and space count are shown only for available slots, and the
                            // space count only when the module enables activity density.
                            if (slot.getSlotStatus() == GSSlot.SlotStatus.GS_ACTIVITY_SLOT_AVAILABLE) {
                                if (slot.getPriceToDisplay() != null) {
                                    price = slot.getPriceToDisplay();
                                }
                                if (((SlotStatusGrid) slotPickerAdapter).module.getShowActivityDensity()) {
                                    density = slot.getSpaces();
                                }
                            }
                        } catch (Exception e) {
                            // Any failure to resolve the item, its slot map or the slot itself
                            // lands here, leaving the text fields null so the cell shows only a
                            // background.
                            e.printStackTrace();
                            // Slot could not be resolved: fall back to the unavailable background
                            if (bgPaints.containsKey(GSSlot.SlotStatus.GS_ACTIVITY_SLOT_UNAVAILABLE)) {
                                paint2 = bgPaints.get(GSSlot.SlotStatus.GS_ACTIVITY_SLOT_UNAVAILABLE);
                            }
                            else {
                                Paint unavailablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                unavailablePaint.setColor(App.instance.getResources().getColor(R.color.slot_picker_slot_bg_unavailable));
                                bgPaints.put(GSSlot.SlotStatus.GS_ACTIVITY_SLOT_UNAVAILABLE, unavailablePaint);
                                paint2 = unavailablePaint;
                            }
                        }

                        float slotXOffset = xOffset;
                        float slotYOffset = yOffset;
                        float slotBottom = slotYOffset + offsetX;

                        int j1 = j + startRow;
                        // The selected cell uses selectedBgPaint instead of its status colour.
                        if  (selectedColumn == i && selectedRow == j1)
                        {
                            canvas.drawRect(slotXOffset, slotYOffset, slotXOffset + slotWidth, slotBottom, selectedBgPaint);
                        } else {
                            canvas.drawRect(slotXOffset, slotYOffset, slotXOffset + slotWidth, slotBottom, paint2);
                        }


                        float mTextWidth = 0;
                        float mTextHeight = 0;

                        Paint priceTextPaint = this.priceTextPaint;

                        mTextHeight = offsetX;
                        // Price and space count stack upward from the cell bottom; each takes
                        // priceTextHeight + offsetY off both the bottom edge and the height left
                        // for the time text.
                        if (price != null) {
                            canvas.drawText(price, slotXOffset + slotWidth / 2f, slotBottom - offsetY, priceTextPaint);
                            mTextHeight -= priceTextHeight + offsetY;
                            slotBottom -= priceTextHeight + offsetY;
                        }

                        if (density != null) {
                            canvas.drawText(density, slotXOffset + slotWidth / 2f, slotBottom - offsetY, priceTextPaint);
                            mTextHeight -= priceTextHeight + offsetY;
                            slotBottom -= priceTextHeight + offsetY;
                        }

                        float _24pxTo10dp = App.instance.getResources().getDimension(R.dimen.slot_text_10dp);
                        mTextWidth = timeWidth;
                        if (amPm != null) {
                            mTextWidth = ampmWidth + _24pxTo10dp + timeWidth;
                        }

                        // Time and am/pm are centred as one unit of timeWidth, spacer and
                        // ampmWidth; without am/pm only timeWidth is centred.
                        float startX = slotXOffset + (slotWidth - mTextWidth)/2;
                        // The baseline sits half the text height below the middle of the height
                        // left after price and space count.
                        float startY = textHeight / 2 + (slotBottom - mTextHeight / 2);

                        if (displayText != null) {
                            // The shared cached paint has its size set again before each draw.
                            paint1.setTextSize(App.instance.getResources().getDimension(R.dimen.slot_text_size));
                            canvas.drawText(displayText, startX, startY, paint1);
                        }
                        if (amPm != null) {
                            canvas.drawText(amPm, startX + timeWidth + _24pxTo10dp, startY, paint3);
                        }
                    }
                }
                xOffset += slotWidth + gapWidth;
                i++;
            }

            // The header background is painted after the cells so rows scrolled under the header
            // are covered.
            canvas.drawRect(0f, 0f, getWidth(), headerHeight, headerPaint);
            xOffset = firstColumnX;
            for (i = startColumn; i <= startColumn + padding; i++) {
                if (i < rawSlotCount) {
                    String label = null;

                    try {
                        label = ((BookableItem) ((SlotStatusGrid) slotPickerAdapter).list.get(i)).name;
                    } catch (Exception exception) {}

                    // Each visible column gets a divider-coloured block inside the header, inset
                    // by gapWidth at top and bottom.
                    canvas.drawRect(xOffset, gapWidth, xOffset + slotWidth, headerHeight - gapWidth, dividerPaint);
                    if (label != null) {
                        measureView.setText(label);
                        measureView.setDrawingCacheEnabled(true);

                        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) slotWidth, View.MeasureSpec.EXACTLY);
                        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY);
                        measureView.measure(widthMeasureSpec, heightMeasureSpec);
                        measureView.layout(0, 0, measureView.getMeasuredWidth(), measureView.getMeasuredHeight());
                        // Names are rendered by laying out measureView at the column width and
                        // drawing its cache bitmap at y padding3, giving the same wrapping and
                        // ellipsis that updateMetrics measured.
                        canvas.drawBitmap(measureView.getDrawingCache(), xOffset, padding3, textPaint);
                        measureView.setDrawingCacheEnabled(false);
                    }
                    xOffset += slotWidth + gapWidth;
                    // After the loop selectedIndex holds the last visible column that was drawn.
                    selectedIndex = i;
                }
            }

            try {
                canvas.restore();
            } catch (IllegalStateException exception) {

            }
        }

        if (scrollDirection == ScrollDirection.VERTICAL)  {
            // Vertical moves subtract downX from y and clamp to 0 (top) and -maxScrollY (bottom);
            // e.g. maxScrollY 720 and a result of -800 give -720.
            float y = scrollOffset.y - downX;
            if (y > 0) {
                scrollOffset.y = 0f;
            }
            else if (y < -maxScrollY) {
                scrollOffset.y = -maxScrollY;
            }
            else {
                scrollOffset.y = y;
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            scrollDirection.isHorizontal();
        }

        // Every event goes to the gesture detector, and its result decides whether this view keeps
        // the touch stream.
        return gestureWrapper.onTouchEvent(event);
    }


    public void setDidSelectSlotListener(OnSlotSelectedListener l) {
        didSelectSlotListener = l;
    }

    public void setSlotPickerAdapter(SlotAdapterCallback slotPickerAdapter) {
        this.slotPickerAdapter = slotPickerAdapter;
    }
}
