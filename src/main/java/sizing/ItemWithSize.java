/*
 * Summing code adds up getSize of each item instead of counting the items themselves.
 */
package sizing;

/**
 * An item that reports how many units it counts for when items are summed.
 */
public interface ItemWithSize {
    int getSize();
}
