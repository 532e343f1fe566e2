/*
 * Tab-strip container that draws its own decorations beneath and between its child tab views. It
 * paints a coloured indicator under the selected tab, a thin full-width bottom border and vertical
 * dividers between tabs. A page listener sets selectedPosition and positionOffset and invalidates,
 * and onDraw slides and colour-blends the indicator between the current and next tab. Colours come
 * from customColorizer when it is set, otherwise from the built-in default colorizer.
 */
package app.activities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import app.dispatch2.ElveZoTask;

public final class SlidingTabStrip extends LinearLayout {
    public final Paint borderPaint;
    public final int borderThickness;
    public final Paint dividerPaint;
    public final float dividerRatio;
    public final Paint indicatorPaint;
    public final int indicatorThickness;
    /**
     * When null, onDraw falls back to defaultColorizer.
     */
    public TabColorizer customColorizer;
    public final SimpleTabColorizer defaultColorizer;
    /**
     * Fraction scrolled towards the next tab, from 0 up to but not including 1.
     */
    public float positionOffset;
    /**
     * Must index an existing child whenever there are children, because onDraw reads that child's
     * bounds.
     */
    public int selectedPosition;

    public SlidingTabStrip(Context context) {
        super(context, null);
        // LinearLayout skips onDraw unless this is cleared, so without it none of the strip's
        // decorations would appear.
        this.setWillNotDraw(false);
        float density = this.getResources().getDisplayMetrics().density;
        int[] dividerColors = new int[1];
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
        int themeForegroundColor = outValue.data;
        // Border is the theme foreground colour at alpha 38 of 255, about 15%; the dividers below
        // use alpha 32, about 12.5%.
        int defaultBorderColor = Color.argb(38, Color.red(themeForegroundColor), Color.green(themeForegroundColor), Color.blue(themeForegroundColor));
        this.defaultColorizer = new SimpleTabColorizer();
        // Default indicator colour (opaque light blue)
        this.defaultColorizer.colors = new int[]{-13388315};
        dividerColors[0] = Color.argb(32, Color.red(themeForegroundColor), Color.green(themeForegroundColor), Color.blue(themeForegroundColor));
        this.defaultColorizer.dividerColors = dividerColors;
        // Sizes are density-independent: at density 3.0 the border is 6 px, the indicator 12 px
        // and the divider stroke 3 px.
        this.borderThickness = (int) (2.0F * density);
        this.borderPaint = new Paint();
        this.borderPaint.setColor(defaultBorderColor);
        this.indicatorThickness = (int) (4.0F * density);
        this.indicatorPaint = new Paint();
        // Dividers span this fraction of the strip height, centred vertically.
        this.dividerRatio = 0.5F;
        this.dividerPaint = new Paint();
        this.dividerPaint.setStrokeWidth((int) (density * 1.0F));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int height = this.getHeight();
        int childCount = this.getChildCount();
        // The ratio is clamped to 0..1. With height 100 and ratio 0.5, dividerHeight is 50, and
        // dividerTop below becomes 25, so each line runs from 25 to 75.
        float ratio = Math.min(Math.max(0.0F, this.dividerRatio), 1.0F);
        float bottom = height;
        int dividerHeight = (int) (ratio * bottom);
        TabColorizer customColorizer = this.customColorizer;
        TabColorizer tabColorizer = customColorizer == null ? defaultColorizer : customColorizer;
        if (childCount > 0) {
            View selectedTitle = this.getChildAt(this.selectedPosition);
            int selectedStart = selectedTitle.getLeft();
            int selectedEnd = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(this.selectedPosition);
            // Blending happens only during a scroll with a next tab to move towards; the last tab
            // keeps its own bounds and colour.
            if (this.positionOffset > 0.0F && this.selectedPosition < this.getChildCount() - 1) {
                int nextColor = tabColorizer.getIndicatorColor(this.selectedPosition + 1);
                if (color != nextColor) {
                    // Blend towards the next tab's colour while scrolling
                    float inverse = 1.0F - this.positionOffset;
                    float blendedRed = Color.red(color) * inverse + Color.red(nextColor) * this.positionOffset;
                    float blendedGreen = Color.green(color) * inverse + Color.green(nextColor) * this.positionOffset;
                    float blendedBlue = Color.blue(color) * inverse + Color.blue(nextColor) * this.positionOffset;
                    // Color.rgb yields an opaque colour, so any alpha in the colorizer's colours
                    // is dropped while blending.
                    color = Color.rgb((int) blendedRed, (int) blendedGreen, (int) blendedBlue);
                }
                View nextTitle = this.getChildAt(this.selectedPosition + 1);
                // Edges are interpolated linearly. With offset 0.25, current tab 0..100 and next
                // tab 100..250, start becomes 25 and end 75 + 62.5, truncated to 137.
                selectedStart = (int) ((1.0F - this.positionOffset) * selectedStart + this.positionOffset * nextTitle.getLeft());
                selectedEnd = (int) ((1.0F - this.positionOffset) * selectedEnd + this.positionOffset * nextTitle.getRight());
            }

            this.indicatorPaint.setColor(color);
            // The indicator fills the bottom indicatorThickness pixels between the computed edges.
            canvas.drawRect(selectedStart, height - this.indicatorThickness, selectedEnd, bottom, this.indicatorPaint);
        }

        // The border is drawn after the indicator, so it covers the indicator's bottom strip.
        canvas.drawRect(0.0F, height - this.borderThickness, this.getWidth(), bottom, this.borderPaint);
        int dividerTop = (height - dividerHeight) / 2;

        // One divider per gap, childCount - 1 lines, each at a tab's right edge; with a single tab
        // or none, no divider is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            View child = this.getChildAt(i);
            int dividerColor = tabColorizer.getDividerColor(i);
            this.dividerPaint.setColor(dividerColor);
            canvas.drawLine(child.getRight(), dividerTop, child.getRight(), dividerTop + dividerHeight, this.dividerPaint);
        }
    }
}
