/*
 * Two visual states a PressableView toggles between on touch; only PRESSED paints its highlight.
 */
package app.home.tiles;

public enum PressState{
    DEFAULT,
    PRESSED
}
