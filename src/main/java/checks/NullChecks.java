package checks;

/** Argument checks for values that must be present before a request or record is built. */
public final class NullChecks {

    private NullChecks() {
    }

    /** Returns the value, or throws a NullPointerException with the message when it is null. */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
