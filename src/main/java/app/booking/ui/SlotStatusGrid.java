/*
 * Resolves the status of one grid cell by mapping its row to a bookable item and its column to a
 * slot minute in a DaySchedule. A missing item, slot or list entry yields the
 * unavailable-by-exception status.
 */
package app.booking.ui;

import com.albelix.gsActivity.entity.BookableItem;
import com.albelix.gsActivity.entity.DaySchedule;
import com.albelix.gsActivity.entity.GSSlot;
import com.albelix.module.Module;

import java.util.ArrayList;
import java.util.HashMap;

import timeslot.SlotAdapterCallback;

public final class SlotStatusGrid implements SlotAdapterCallback {
    public DaySchedule gridConfig;
    public ArrayList list;
    public Module module;
    public HashMap slotsByTime = new HashMap();
    public HashMap slotsByDay = new HashMap();
    public HashMap slotsByKey = new HashMap();

    public final GSSlot.SlotStatus getSlotStatus3(int i, int i2) {
        try {
            BookableItem bookableItem = (BookableItem) this.list.get(i);
            DaySchedule daySchedule = this.gridConfig;
            // The row's item id is looked up again in the schedule. Slots are keyed by decimal
            // string, so earliestMinute 360 with frequency 15 at column 4 reads key "420".
            return ((GSSlot) ((BookableItem) daySchedule.bookableItems.get(bookableItem.id)).slots.get(Integer.toString(daySchedule.earliestMinute + (daySchedule.frequency * i2)))).getSlotStatus();
        } catch (Exception unused) {
            return GSSlot.SlotStatus.GS_ACTIVITY_SLOT_UNAVAILABLE_BY_EXCEPTION;
        }
    }
}
