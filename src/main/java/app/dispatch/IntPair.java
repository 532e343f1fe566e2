/*
 * Mutable holder for two int values, both zero until they are assigned.
 */
package app.dispatch;

public final class IntPair {
    public int first;
    public int second;
}
