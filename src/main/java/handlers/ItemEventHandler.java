/*
 * Pairs an owner object with a kind number, so one class can stand for several adapter-to-screen
 * links. The kind tells which owner type to expect.
 */
package handlers;

/**
 * Ties a list adapter back to the screen that shows it. Kind 10: the location favourites
 * fragment, which the remove handler tells when its list became empty.
 */
public final class ItemEventHandler {
    public final Object owner;
    public final int kind;

    public ItemEventHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
