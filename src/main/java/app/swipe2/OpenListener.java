package app.swipe2;

/**
 * Holds the item position, which bind rewrites whenever a layout is rebound.
 */
public final class OpenListener {
    public final CalendarMonths manager;
    public int position;

    public OpenListener(CalendarMonths manager, int position) {
        this.manager = manager;
        this.position = position;
    }
}
