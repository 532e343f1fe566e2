/*
 * Has the same three status values and the same string matching as BookingState, as a separate
 * type.
 */
package app.ralrilix;

// Enum defining the possible states of a booking
public enum WaitingListState {
    Booked("Booked"),
    BookedOnWaitingList("BookedOnWaitingList"),
    None("None");

    private final String name;

    WaitingListState(String name) {
        this.name = name;
    }

    /**
     * Case-insensitive: "bookedonwaitinglist" gives BookedOnWaitingList, and null or unknown text
     * gives None.
     */
    public static WaitingListState fromString(String state) {
        if (state != null) {
            for (WaitingListState bs : WaitingListState.values()) {
                if (state.equalsIgnoreCase(bs.name)) {
                    return bs;
                }
            }
        }
        return None;
    }

    /**
     * Case-sensitive, so None.equals("none") is false, unlike fromString.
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
