/*
 * Builds a table indexed by CalendarDayPosition ordinal that gives each constant a case number.
 * AFTER_TODAY maps to 2 and TODAY to 3, which differs from their declaration order.
 */
package app.occupancy;

public abstract class DayRelationSwitchMap {
    public static final int[] $SwitchMap$occupancy$CalendarDayPosition;

    static {
        // Sized by values().length so every ordinal has a slot, and a slot that is never assigned
        // reads 0.
        int[] map = new int[CalendarDayPosition.values().length];
        try {
            // Each assignment sits in its own try block, so a constant missing at runtime raises
            // NoSuchFieldError and leaves only its own slot at 0.
            map[CalendarDayPosition.BEFORE_TODAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CalendarDayPosition.AFTER_TODAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CalendarDayPosition.TODAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$occupancy$CalendarDayPosition = map;
    }
}
