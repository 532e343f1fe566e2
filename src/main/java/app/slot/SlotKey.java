/*
 * Value key made of a start point, an end point and a period, compared field by field so that
 * equal combinations find the same map or set entry.
 */
package app.slot;

import app.slotparts.SlotPeriod;
import app.slotparts.SlotPoint;

import java.util.Objects;

final public class SlotKey
{

    final public SlotPoint start;
    final public SlotPoint end;
    final public SlotPeriod period;

    public SlotKey( SlotPoint start, SlotPoint end, SlotPeriod period )
    {
        this.start = start;
        this.end = end;
        this.period = period;
    }

    @Override
    public final boolean equals( Object o )
    {
        if (!( o instanceof SlotKey )) { return false; }
        SlotKey k = (SlotKey)o;

        // Objects.equals lets any of the three fields be null, and two null fields match.
        return Objects.equals(start, k.start) && Objects.equals(end, k.end) && Objects.equals(period, k.period);
    }

    @Override
    public final int hashCode()
    {
        // Combines the three hashes by XOR, with a null field adding 0, which keeps it consistent
        // with equals.
        return Objects.hashCode(start) ^ Objects.hashCode(end) ^ Objects.hashCode(period);
    }

    @Override
    public final String toString()
    {
        return "[ "+ start +" , "+ end +" : "+ (( period == null ) ? "null" : period.value )+" ]";
    }

}
