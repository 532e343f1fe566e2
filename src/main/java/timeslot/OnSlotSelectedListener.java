package timeslot;

/**
 * Receives the slot the user taps in the single-day slot picker. Marker interface with no members; the picker casts it to the activity's handler.
 */
public interface OnSlotSelectedListener {
}
