/*
 * One day's bookings: its display label and its ScheduleEntry list.
 */
package app.schedule2;

import java.util.ArrayList;

public final class DayGroup {
    public ArrayList entries;
    public String label;

    public DayGroup() {
    }
}
