/*
 * Mutable record of label, start and duration, linkable through prev and next.
 */
package timeslot;

public final class SlotLink {
    public String label;
    public int start;
    public int duration;
    public SlotLink prev;
    public SlotLink next;
}
