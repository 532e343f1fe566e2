package clubs;

/**
 * The club list's store; its events say what last happened to the list.
 */
public final class ClubStore {

    private ClubStore() {
    }

    /** What last happened to the club list. */
    public enum Event {
        DID_UPDATE_CLUBS
    }
}
