package timeslot;

/**
 * Receives the results of the slot picker's schedule requests. Marker interface with no members; the picker casts it to the activity's handler.
 */
public interface SlotAvailabilityListener {
}
