/*
 * Touch listener whose id picks one of several behaviours for different targets. Ids 0, 1 and 4
 * and the default return a loading or fetching flag from the target screen, so touches are
 * consumed while that flag is true. Id 2 handles panning and taps on a zoomable preview image, and
 * id 3 dims a view while pressed and can spin the dialog icon. Id 5 delays a list popup's resize
 * runnable while a press is held, and id 6 forwards touch-down to a handler. The target is cast to
 * the type each id expects.
 */
package app.dispatch;

import android.graphics.PointF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.albelix.agreements.MFAgreementsListActivity;
import com.albelix.blClass.BLMyBookingsViewActivity;
import com.albelix.legend.MyBookingsListViewActivity;
import com.albelix.mfClass.MFBookingsListViewActivity;
import com.albelix.utils.PreviewImageView;
import com.albelix.views.AlertDialogBuilder;

import androidx.appcompat.widget.ListPopupWindow;
import tl.TouchHandler;

public final class SwitchTouchListener implements View.OnTouchListener {

    public final int id;
    /**
     * Held as Object so one class can serve many targets; a target of the wrong type for the id
     * throws ClassCastException on the first touch.
     */
    public final Object target;

    public SwitchTouchListener(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return switch (id) {
            case 0 -> ((MyBookingsListViewActivity) target).bookingsLoading;
            case 1 -> ((MFBookingsListViewActivity) target).loaded;
            case 2 -> {
                var t = (PreviewImageView) target;
                PointF start = t.startPoint;
                PointF last = t.lastPoint;
                // Both detectors see every event before the drag logic below runs, so pinch zoom
                // and gesture state are updated first.
                t.scaleDetector.onTouchEvent(event);
                t.gestureDetector.onTouchEvent(event);
                PointF current = new PointF(event.getX(), event.getY());

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN -> {
                        // On touch-down the current point becomes both the last and the start
                        // point, so later moves measure from here and the tap check on release
                        // compares against it.
                        last.set(current);
                        start.set(last);
                        t.mode = 1; // DRAG
                    }
                    case MotionEvent.ACTION_MOVE -> {
                        if (t.mode == 1) { // DRAG
                            // Pans by the change since the previous event; e.g. a last point of
                            // (100,50) and a current point of (112,47) translate by (12,-3).
                            float dx = current.x - last.x;
                            float dy = current.y - last.y;
                            // An axis whose scaled size fits inside the view is not panned; e.g. a
                            // width of 400 at zoom 1.5 is 600, wider than a 500 view, so dx is
                            // kept, while at zoom 1.0 (400) dx becomes 0.
                            if (t.displayedWidth * t.zoom <= t.viewWidth) dx = 0;
                            if (t.displayedHeight * t.zoom <= t.viewHeight) dy = 0;
                            t.imageMatrix.postTranslate(dx, dy);
                            t.constrainTranslation();
                            // last moves only while dragging, so the next move is measured from
                            // this event.
                            last.set(current.x, current.y);
                        }
                    }
                    case MotionEvent.ACTION_UP -> {
                        t.mode = 0; // NONE
                        // The distance from the touch-down point decides between a tap and a drag;
                        // e.g. a release 2 px right and 1 px down from the start counts as a
                        // click, while 3 px on either axis does not.
                        int xDiff = (int) Math.abs(current.x - start.x);
                        int yDiff = (int) Math.abs(current.y - start.y);
                        if (xDiff < 3 && yDiff < 3) {
                            t.performClick();
                        }
                    }
                    // A pointer-up event matched here sets the mode to none, so moves that follow
                    // do not pan until the next touch-down.
                    case MotionEvent.ACTION_POINTER_UP -> t.mode = 0; // NONE
                }
                // The matrix is reapplied and the view redrawn after every event, whatever its
                // action.
                t.setImageMatrix(t.imageMatrix);
                t.invalidate();
                // Consumes every event, so the image view's own touch handling does not run.
                yield true;
            }
            case 3 -> {
                yield switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN -> {
                        // The view is dimmed to 70% opacity while pressed; returning true on
                        // touch-down is what lets the view receive the matching touch-up.
                        view.setAlpha(0.7f);
                        yield true;
                    }
                    case MotionEvent.ACTION_UP -> {
                        view.setAlpha(1.0f);
                        var t = (AlertDialogBuilder) target;
                        // The icon spins on release only when the dialog marks it clickable; the
                        // opacity is restored either way.
                        if (t.iconClickable) {
                            view.startAnimation(t.spinAnimation);
                        }
                        yield true;
                    }
                    // Other actions return false and leave the opacity unchanged.
                    default -> {
                        yield false;
                    }
                };
            }
            case 4 -> ((MFAgreementsListActivity) target).isFetching;
            case 5 -> {
                var t = (ListPopupWindow) target;
                // ListPopupWindow keeps these fields package-private in appcompat
                Runnable popUpCloseRunnable;
                Handler handler;
                PopupWindow popupWindow;
                try {
                    // Each field is read by name through reflection; if any lookup fails, the
                    // touch throws a RuntimeException wrapping the cause.
                    java.lang.reflect.Field f = ListPopupWindow.class.getDeclaredField("mResizePopupRunnable");
                    f.setAccessible(true);
                    popUpCloseRunnable = (Runnable) f.get(t);
                    f = ListPopupWindow.class.getDeclaredField("mHandler");
                    f.setAccessible(true);
                    handler = (Handler) f.get(t);
                    f = ListPopupWindow.class.getDeclaredField("mPopup");
                    f.setAccessible(true);
                    popupWindow = (PopupWindow) f.get(t);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                int action = event.getAction();
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (action == MotionEvent.ACTION_DOWN) {
                    // The delay is scheduled only when the popup is showing and the touch falls
                    // inside its bounds; e.g. a 300x200 popup accepts x from 0 to 299 and y from 0
                    // to 199.
                    if (popupWindow != null && popupWindow.isShowing() && (x >= 0 && x < popupWindow.getWidth() && y >= 0 && y < popupWindow.getHeight())) {
                        // The resize runnable runs 250 ms later unless a touch-up removes it
                        // first.
                        handler.postDelayed(popUpCloseRunnable, 250);
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    // Releasing removes any pending run, so the runnable fires only when a press
                    // lasts at least 250 ms.
                    handler.removeCallbacks(popUpCloseRunnable);
                }
                // Returns false so the popup's own touch handling still runs.
                yield false;
            }
            case 6 -> {
                TouchHandler t = (TouchHandler) target;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    t.onTouchDown();
                }
                // Only touch-down is reported; returning false lets the view handle the event as
                // usual.
                yield false;
            }
            // Any other id returns the target's bookingsRequested flag, consuming touches while it
            // is true.
            default -> ((BLMyBookingsViewActivity) target).bookingsRequested;
        };
    }
}
