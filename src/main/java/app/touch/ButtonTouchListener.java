/*
 * Returns false for every touch, whatever the kind. The view therefore still processes each event
 * itself, and its click listener fires as usual.
 */
package app.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener set on the media controller's seek buttons (kind 2: rewind, kind 3: forward). It
 * never consumes the touch, so the buttons' click listeners still run.
 */
public final class ButtonTouchListener implements View.OnTouchListener {
    public final int kind;

    public ButtonTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
