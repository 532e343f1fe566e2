/*
 * Builds the month labels of a strip of consecutive days once, in the constructor. They form a
 * doubly linked chain of SlotNode, and slotNodes also keeps them in order. The calendar passed in
 * is cloned before the walk, so stepping through the days leaves the caller's calendar unchanged.
 * selectDay only records the value it is given.
 */
package adapters;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import timeslot.DayPickerAdapter;
import timeslot.SlotNode;

/**
 * Days of the day picker strip: numberOfDays days from calendar's date, and one month label node
 * per month they touch (start is the index of its first day, duration its number of days).
 */
public class DayRangeAdapter extends DayPickerAdapter {

    public final int numberOfDays;
    public final GregorianCalendar calendar;
    public final ArrayList<SlotNode> slotNodes = new ArrayList<>();
    /** The day last selected through selectDay, as the time the slot picker passed in. */
    public Long selectedDay;

    public DayRangeAdapter(GregorianCalendar calendar, int numberOfDays) {
        super(numberOfDays);
        this.calendar = calendar;
        this.numberOfDays = numberOfDays;
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM", Locale.getDefault());
        // The formatter uses the calendar's time zone, so each label names the same month whose
        // DAY_OF_MONTH is tested below.
        monthFormat.setTimeZone(calendar.getTimeZone());
        GregorianCalendar day = (GregorianCalendar) calendar.clone();
        SlotNode current = null;
        for (int i = 0; i < numberOfDays; i++) {
            // A node starts on the range's first day and on every 1st of a month. For example, 40
            // days from 20 January give January (start 0, duration 12) and February (start 12,
            // duration 28).
            if (current == null || day.get(Calendar.DAY_OF_MONTH) == 1) {
                SlotNode node = new SlotNode();
                node.label = monthFormat.format(day.getTime());
                node.start = i;
                node.prev = current;
                if (current != null) {
                    current.next = node;
                }
                slotNodes.add(node);
                current = node;
            }
            // Every day adds to exactly one node, so the durations sum to numberOfDays; with zero
            // days no node is made.
            current.duration++;
            day.add(Calendar.DATE, 1);
        }
    }

    public void selectDay(Long day) {
        selectedDay = day;
    }
}
