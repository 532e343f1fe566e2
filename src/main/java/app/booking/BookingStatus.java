package app.booking;

public abstract class BookingStatus {
    public abstract int getEndTime();

    public abstract String getLabel();

    public abstract int getStartTime();

    /**
     * Times are plain ints, but the border colour may be null.
     */
    public abstract Integer getBorderColor();
}
