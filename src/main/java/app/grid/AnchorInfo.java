/*
 * Plain mutable anchor record: a coordinate, an offset, a from-end flag and a validity flag.
 */
package app.grid;

public final class AnchorInfo {
    public int coordinate;
    public boolean layoutFromEnd;
    public int offset;
    public boolean valid;
}
