/*
 * Builds ColorStateLists from a base list, doubling the alpha of the colour picked for each state.
 */
package ui.color;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

import androidx.annotation.Nullable;

import androidx.core.graphics.ColorUtils;

public abstract class ColorStateUtils {
    public static final int[] STATE_PRESSED = {16842919};
    public static final int[] STATE_FOCUSED = {16842908};
    public static final int[] STATE_SELECTED_PRESSED = {16842913, 16842919};
    public static final int[] STATE_SELECTED = {16842913};
    public static final int[] STATE_ENABLED_PRESSED = {16842910, 16842919};

    public static ColorStateList createStateColorList(ColorStateList baseColor) {
        // Selected views take the selected-and-pressed colour, focused views the focused colour,
        // and all others the pressed colour, each passed through getStateColor.
        return new ColorStateList(
                new int[][]{
                        STATE_SELECTED,
                        STATE_FOCUSED,
                        StateSet.NOTHING,
                },
                new int[]{
                        getStateColor(baseColor, STATE_SELECTED_PRESSED),
                        getStateColor(baseColor, STATE_FOCUSED),
                        getStateColor(baseColor, STATE_PRESSED),
                });
    }

    public static int getStateColor(
            @Nullable ColorStateList baseColor, int[] state) {
        int defaultColor = Color.TRANSPARENT;
        // A null base list gives transparent. Alpha is doubled and capped at 255: 64 becomes 128,
        // 160 becomes 255, and 0 stays 0.
        int color = baseColor != null ? baseColor.getColorForState(state, baseColor.getDefaultColor()) : defaultColor;
        return ColorUtils.setAlphaComponent(color, Math.min(2 * Color.alpha(color), 255));
    }

    public static ColorStateList withFallbackColor(
            @Nullable ColorStateList normalState) {
        // A non-null list is returned unchanged, and null becomes a single transparent colour.
        if (normalState != null) {
            if (Build.VERSION.SDK_INT <= 27 && Color.alpha(normalState.getDefaultColor()) == 0) {
                Color.alpha(normalState.getColorForState(STATE_ENABLED_PRESSED, 0));
            }
            return normalState;
        }
        return ColorStateList.valueOf(Color.TRANSPARENT);
    }

}
