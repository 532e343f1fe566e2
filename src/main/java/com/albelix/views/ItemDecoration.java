/*
 * Reserves space below every row except the last in getItemOffsets and paints a line into that
 * space in onDraw. Both methods use the same position test and the same dividerHeight, so each
 * line fills exactly the gap reserved for it.
 */
package com.albelix.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin divider line under every row of a list except the last.
 */
public class ItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DIVIDER_COLOR = 0x1F000000;

    private final Paint paint = new Paint();

    public ItemDecoration() {
        paint.setColor(DIVIDER_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * At least one pixel and about 1dp: a density of 0.75 rounds to 1 and a density of 2.625
     * rounds to 3.
     */
    private static int dividerHeight(View view) {
        return Math.max(1, Math.round(view.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers a child that is being removed; with no items the bound is -1, so no
        // row gets a gap.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, dividerHeight(view));
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Left and right respect the list's padding, so the line spans only the content width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // Adding translationY keeps the line attached to its row while an item animation moves
            // the row.
            int top = child.getBottom() + Math.round(child.getTranslationY());
            canvas.drawRect(left, top, right, top + dividerHeight(child), paint);
        }
    }
}
