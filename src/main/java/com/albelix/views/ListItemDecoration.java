/*
 * Converts 8dp to pixels on each call, then offsets every card below and, for the first card only,
 * above as well.
 */
package com.albelix.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing around the cards of a list: 8dp between cards and at the list's ends.
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {

    private static final int SPACING_DP = 8;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spacing = Math.round(SPACING_DP * view.getResources().getDisplayMetrics().density);
        int position = parent.getChildAdapterPosition(view);
        // Only position 0 gets a top gap, so each pair of cards is separated by one bottom gap; at
        // density 2 every gap is 16px.
        outRect.set(0, position == 0 ? spacing : 0, 0, spacing);
    }
}
