/*
 * Pairs a booked schedule item with its slot start time.
 */
package app.schedule2;

import com.albelix.gsClass.modal.GSScheduleItem;

public final class ScheduleEntry {
    public GSScheduleItem scheduleItem;
    public Long startTime;

    public ScheduleEntry() {
    }
}
