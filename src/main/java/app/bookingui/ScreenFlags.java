/*
 * Holds two mutable busy and done flags, both defaulting to false.
 */
package app.bookingui;

public final class ScreenFlags {
    public boolean isBusy;
    public boolean isDone;
}
