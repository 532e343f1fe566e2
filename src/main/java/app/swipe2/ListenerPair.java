/*
 * Holds the two listeners that a bound swipe layout keeps in its tag, so a rebind can update their
 * position.
 */
package app.swipe2;

public final class ListenerPair {
    public CloseListener close;
    public OpenListener open;
}
