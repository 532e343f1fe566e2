/*
 * Gesture listener that reports every single-tap-up as handled by returning true, leaving all
 * other gestures at the SimpleOnGestureListener defaults.
 */
package com.albelix.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class TapConsumingGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }
}
