/*
 * Mutable holder for a view's active and enabled flags, an index, a total and an untyped cache
 * map.
 */
package app.dispatch;

import java.util.HashMap;

public final class ViewState {
    public boolean active;
    public HashMap cache;
    public int index;
    public int total;
    public boolean enabled;
}
