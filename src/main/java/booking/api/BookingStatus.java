/*
 * Maps the booking status text of a reply to a constant, falling back to None for null or
 * unmatched text.
 */
package booking.api;

public enum BookingStatus {
    Booked("Booked"),
    BookedOnWaitingList("BookedOnWaitingList"),
    None("None");

    private final String name;

    private BookingStatus(String s) {
        name = s;
    }

    /**
     * This overloads Object.equals rather than overriding it, and it compares case-sensitively.
     */
    public boolean equals(String otherName) {
        if (otherName == null) return false;
        return name.equals(otherName.toString());
    }

    public String toString() {
        return this.name;
    }

    /**
     * The match ignores case, so "booked" gives Booked.
     */
    public static BookingStatus fromString(String text) {
        if (text != null) {
            for (BookingStatus b : BookingStatus.values()) {
                if (text.equalsIgnoreCase(b.name)) {
                    return b;
                }
            }
        }

        return None;
    }

}
