/*
 * Keeps a reference to a fragment's container ViewGroup for code that runs after layout, such as a
 * focus request.
 */
package fragments;

import android.view.ViewGroup;

/**
 * Holds a fragment's list container, so a posted task can hand it focus once it is laid out.
 */
public class ViewHolder {
    public final ViewGroup container;

    public ViewHolder(ViewGroup container) {
        this.container = container;
    }
}
