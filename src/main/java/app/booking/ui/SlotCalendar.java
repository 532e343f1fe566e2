/*
 * Answers slot-status queries for a grid of activity slots spread over days, backed by an
 * ActivitySchedule. getDayCount gives the number of day columns from startDate to the schedule's
 * latestDate. getSlotStatus2 looks up the slot for a time-list key and a slot index. A failed
 * lookup is reported as an unavailable status instead of throwing.
 */
package app.booking.ui;

import app.schedule2.ActivitySchedule;

import com.albelix.gsActivity.entity.GSSlot;
import com.albelix.module.Module;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;

import timeslot.SlotDecorator;

public final class SlotCalendar implements SlotDecorator {
    public ActivitySchedule gridConfig;
    public ArrayList dayList;
    public GregorianCalendar startDate;
    public ArrayList timeList;
    public Module module;
    public HashMap slotsByTime = new HashMap();
    public HashMap slotsByDay = new HashMap();
    public HashMap slotsByKey = new HashMap();

    public final int getDayCount() {
        try {
            long timeInMillis = this.startDate.getTimeInMillis();
            // Equal start and latest dates give 0 rather than 1. A latest date two days after the
            // start gives 172800000 / 86400000 + 1 = 3. An unset field throws and also gives 0.
            if (!this.gridConfig.latestDate.equals(Long.valueOf(timeInMillis))) {
                // whole days from the start date to the latest date, inclusive
                return (int) ((this.gridConfig.latestDate - timeInMillis) / 86400000L) + 1;
            }
            return 0;
        } catch (Exception unused) {
            return 0;
        }
    }

    public final GSSlot.SlotStatus getSlotStatus2(int i, int i2) {
        try {
            ActivitySchedule activitySchedule = this.gridConfig;
            // The row's string from timeList selects a per-day map, and the integer minute key is
            // earliestMinute plus i2 steps of frequencyMinutes, e.g. 480 + 30 × 2 = 540.
            return ((GSSlot) ((HashMap) activitySchedule.slotsByDay.get((String) this.timeList.get(i))).get(new Integer(activitySchedule.earliestMinute + (this.gridConfig.frequencyMinutes * i2)))).getSlotStatus();
        } catch (Exception unused) {
            return GSSlot.SlotStatus.GS_ACTIVITY_SLOT_UNAVAILABLE_BY_EXCEPTION;
        }
    }
}
