/*
 * Compares String keys in natural order, reversed when descending is true; BookingParser uses it
 * to order day keys.
 */
package app.schedule2;

import java.util.Comparator;

/** Orders day keys ascending, or descending when asked to. */
public final class DirectionComparator implements Comparator {
    public final boolean descending;

    public DirectionComparator(boolean descending) {
        this.descending = descending;
    }

    @Override
    public final int compare(Object first, Object second) {
        String firstKey = (String) first;
        String secondKey = (String) second;
        // Swapping the operands reverses the order without negating the result.
        if (this.descending) {
            return secondKey.compareTo(firstKey);
        }
        return firstKey.compareTo(secondKey);
    }
}
