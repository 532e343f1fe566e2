/*
 * Single is declared first, so its ordinal is 0 and Multiple's is 1.
 */
package mode;

/**
 * How many swipe rows may stay open at once: one at a time, or any number.
 */
public enum SelectionMode {
    Single,
    Multiple
}
