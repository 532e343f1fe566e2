/*
 * Stateless static helpers: pixel conversion from the system display density, a status bar height
 * lookup with a resource fallback, and text alignment chosen by name.
 */
package com.albelix.views;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Size conversions and small view helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /** Density-independent pixels to pixels on this screen, rounded. */
    public static int dpToPx(int dp) {
        // Uses the system resources, so no context is needed; 3dp at density 2.625 is 7.875, which
        // rounds to 8.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int dp(int dp) {
        return dpToPx(dp);
    }

    /** The height of the status bar above the activity's content, in pixels. */
    public static int getStatusBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Once the window is laid out, the top of the visible frame sits below the status bar. It
        // can be 0, for example before layout, and then the platform dimension is used instead.
        if (frame.top > 0) {
            return frame.top;
        }
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and the height is then
        // 0.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /** Aligns the text by name: left, center or right; other names leave it as it is. */
    public static void setTextAlign(TextView textView, String alignment) {
        // Matching ignores case, so "Center" works, but alignment must not be null or toLowerCase
        // throws. Both text alignment and gravity are set, using start and end so right-to-left
        // layouts mirror.
        switch (alignment.toLowerCase()) {
            case "left":
                textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                textView.setGravity(Gravity.START);
                break;
            case "center":
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case "right":
                textView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
                textView.setGravity(Gravity.END);
                break;
            default:
                break;
        }
    }
}
