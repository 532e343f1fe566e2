package timeslot;

/**
 * Receives the day the user taps in the day picker strip. Marker interface with no members; the picker casts it to the activity's handler.
 */
public interface OnDaySelectedListener {
}
