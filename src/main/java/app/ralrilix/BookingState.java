/*
 * Maps booking status strings from responses to constants, with None as the fallback.
 */
package app.ralrilix;

// Enum defining the possible states of a booking
public enum BookingState {
    Booked("Booked"),
    BookedOnWaitingList("BookedOnWaitingList"),
    None("None");

    private final String name;

    BookingState(String name) {
        this.name = name;
    }

    /**
     * Matches ignoring case, so "booked" gives Booked; null or an unknown string such as
     * "Cancelled" gives None.
     */
    public static BookingState fromString(String state) {
        if (state != null) {
            for (BookingState bs : BookingState.values()) {
                if (state.equalsIgnoreCase(bs.name)) {
                    return bs;
                }
            }
        }
        return None;
    }

    /**
     * Unlike fromString, this compares case-sensitively: Booked.equals("booked") is false.
     */
    public boolean equals(String otherName) {
        if (otherName == null) {
            return false;
        }
        return name.equals(otherName);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
