package app.swipe2;

/**
 * Holds the item position, which bind rewrites whenever a layout is rebound.
 */
public final class CloseListener {
    public final CalendarMonths manager;
    public int position;

    public CloseListener(CalendarMonths manager, int position) {
        this.manager = manager;
        this.position = position;
    }
}
