/*
 * Gives a grid layout animation the row and column of each child, so the animation can be
 * staggered across rows and columns. RecyclerView supplies only a linear index and count, so
 * attachLayoutAnimationParameters derives the grid position from the GridLayoutManager span count.
 * Any other layout manager, or no adapter, falls back to the superclass.
 */
package com.albelix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that runs a grid layout animation (android:layoutAnimation with a
 * gridLayoutAnimation) when it uses a GridLayoutManager, row by row and column by column; with
 * any other layout manager it animates like a plain RecyclerView.
 */
public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        LayoutManager layoutManager = getLayoutManager();
        // A grid position needs the span count, so only a GridLayoutManager with an adapter gets
        // one.
        if (getAdapter() != null && layoutManager instanceof GridLayoutManager) {
            GridLayoutAnimationController.AnimationParameters animationParams =
                    (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
            // Created once per child and then reused, so later layout passes only overwrite the
            // fields below.
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }
            int columns = ((GridLayoutManager) layoutManager).getSpanCount();
            animationParams.count = count;
            animationParams.index = index;
            animationParams.columnsCount = columns;
            // Rounds up so a partial row still counts: 7 children in 3 columns give (7 + 2) / 3 =
            // 3 rows.
            animationParams.rowsCount = (count + columns - 1) / columns;
            // Positions are counted back from the last child, which always lands in the last row
            // and column. With 6 children in 3 columns, index 4 has invertedIndex 1, so its column
            // is 3 - 1 - 1 = 1 and its row is 2 - 1 - 0 = 1.
            int invertedIndex = count - 1 - index;
            animationParams.column = columns - 1 - (invertedIndex % columns);
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
