/*
 * Plain mutable fields with no checks: width and height default to 0, and text defaults to null.
 */
package cells;

/**
 * A plain snapshot of a grid's size and its text content.
 */
public final class CellInfo {
    public int width;
    public int height;
    public String text;
}
