/*
 * Static helper with a private constructor. The view must be a RecyclerView child, or the cast of
 * its layout params fails.
 */
package app.grid;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter position of a laid-out child view, read from its layout params.
 */
public final class CastListener {
    private CastListener() {
    }

    public static int getPosition(View view) {
        return ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
    }
}
