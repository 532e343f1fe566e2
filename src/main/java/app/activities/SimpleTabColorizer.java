/*
 * Maps a tab position to its indicator and divider colors by indexing the two public arrays with
 * the position modulo each array's length.
 */
package app.activities;

/**
 * Default colorizer of SlidingTabStrip: indicator and divider colors cycle through the arrays set
 * by the strip.
 */
public final class SimpleTabColorizer implements TabColorizer {
    public int[] colors;
    public int[] dividerColors;

    @Override
    public int getIndicatorColor(int position) {
        // Position 4 with three colors picks index 1; an empty array makes the modulo throw
        // ArithmeticException.
        return colors[position % colors.length];
    }

    @Override
    public int getDividerColor(int position) {
        return dividerColors[position % dividerColors.length];
    }
}
