package app.swipe2;

import com.daimajia.swipe.SwipeLayout;

import java.util.HashSet;

import mode.SelectionMode;

/**
 * Holds the item position, which bind rewrites whenever a layout is rebound.
 */
public final class OpenListener implements SwipeLayout.OnLayout {
    public final CalendarMonths manager;
    public int position;

    public OpenListener(CalendarMonths manager, int position) {
        this.manager = manager;
        this.position = position;
    }

    /** On layout the row is shown open or closed, without animation, as the manager remembers it. */
    @Override
    public void onLayout(SwipeLayout layout) {
        boolean open = (SelectionMode) manager.values == SelectionMode.Multiple
                ? ((HashSet) manager.keys).contains(position)
                : manager.counter == position;
        if (open) {
            layout.open(false, false);
        } else {
            layout.close(false, false);
        }
    }
}
