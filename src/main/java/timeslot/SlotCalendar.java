package timeslot;

/**
 * Keeps track of which swipe rows of a list are open.
 */
public interface SlotCalendar {
    /** Closes every open row. */
    void closeAllItems();
}
