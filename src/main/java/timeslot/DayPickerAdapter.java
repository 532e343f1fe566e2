/*
 * Holds the number of days the day picker can scroll through; callers may change count directly.
 */
package timeslot;

/**
 * Supplies the day picker with the number of days it can scroll through; the picker stops
 * scrolling left once its last drawn index reaches count.
 */
public class DayPickerAdapter {
    public int count;

    public DayPickerAdapter(int count) {
        this.count = count;
    }
}
