/*
 * A plain View that paints a rounded highlight while a finger is down and calls its own stored
 * click listener when the finger lifts. onTouchEvent sets the press state and repaints only when
 * it changes, and onDraw reads it. pressBounds, cornerRadius and pressPaint are never set here, so
 * the owner must assign them before the first press is drawn.
 */
package app.home.tiles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public final class PressableView extends View{

    public RectF pressBounds;
    public int cornerRadius;
    public Paint pressPaint;

    public View.OnClickListener clickListener;

    /**
     * Null until the first touch, which onDraw treats like DEFAULT.
     */
    public PressState pressState;

    public PressableView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (pressState == PressState.PRESSED) {
            canvas.drawRoundRect(pressBounds, cornerRadius, cornerRadius, pressPaint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        PressState previousPressState = pressState;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressState = PressState.PRESSED;
                break;
            case MotionEvent.ACTION_UP:
                pressState = PressState.DEFAULT;
                if (this.clickListener != null) this.clickListener.onClick(this);
                break;
            case MotionEvent.ACTION_CANCEL:
                pressState = PressState.DEFAULT;
                break;
        }
        if (previousPressState != pressState) {
            invalidate();
        }
        // Returning true for every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN; moves leave the state unchanged.
        return true;
    }

    /**
     * The listener is kept here instead of being passed to View, so clicks come only from
     * ACTION_UP in onTouchEvent.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

}
