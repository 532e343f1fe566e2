/*
 * Reacts when a touch first lands on a view part.
 */
package tl;

/**
 * A view part that reacts when a touch goes down on it. SwitchTouchListener (kind 6) calls it on
 * ACTION_DOWN and lets the event go on to the view.
 */
public interface TouchHandler {
    void onTouchDown();
}
