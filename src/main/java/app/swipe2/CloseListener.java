package app.swipe2;

import com.daimajia.swipe.SwipeLayout;

import java.util.HashSet;

import mode.SelectionMode;

/**
 * Holds the item position, which bind rewrites whenever a layout is rebound.
 */
public final class CloseListener implements SwipeLayout.SwipeListener {
    public final CalendarMonths manager;
    public int position;

    public CloseListener(CalendarMonths manager, int position) {
        this.manager = manager;
        this.position = position;
    }

    /** In single mode, opening one row closes every other shown row. */
    @Override
    public void onStartOpen(SwipeLayout layout) {
        if ((SelectionMode) manager.values == SelectionMode.Single) {
            closeOthers(layout);
        }
    }

    /** Records the row as open: added to the set in multiple mode, the one open index otherwise. */
    @Override
    public void onOpen(SwipeLayout layout) {
        if ((SelectionMode) manager.values == SelectionMode.Multiple) {
            ((HashSet) manager.keys).add(position);
        } else {
            closeOthers(layout);
            manager.counter = position;
        }
    }

    @Override
    public void onStartClose(SwipeLayout layout) {
    }

    /** Forgets the row as open. */
    @Override
    public void onClose(SwipeLayout layout) {
        if ((SelectionMode) manager.values == SelectionMode.Multiple) {
            ((HashSet) manager.keys).remove(position);
        } else {
            manager.counter = -1;
        }
    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
    }

    private void closeOthers(SwipeLayout layout) {
        for (Object shown : (HashSet) manager.store) {
            if (shown != layout) {
                ((SwipeLayout) shown).close();
            }
        }
    }
}
