/*
 * A RecyclerView view holder together with its left, top, right and bottom edges.
 */
package app.grid;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewBounds {
    public RecyclerView.ViewHolder insets;
    public int left;
    public int top;
    public int right;
    public int bottom;
}
