/*
 * Same fields as SlotLink in another order, chained through prev and next.
 */
package timeslot;

public final class SlotNode {
    public String label;
    public int start;
    public SlotNode prev;
    public SlotNode next;
    public int duration;
}
