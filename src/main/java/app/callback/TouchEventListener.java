/*
 * Passes every touch on: onTouch returns false for any view and event, whatever kind it was built
 * with.
 */
package app.callback;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for the preview player of a video slider cell (kind 1). It never consumes the
 * touch, so the cell underneath still gets the tap.
 */
public final class TouchEventListener implements View.OnTouchListener {

    public final int kind;

    public TouchEventListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
