/*
 * Reports taps on RecyclerView items. Every intercepted touch is passed to a gesture detector, and
 * when the detector returns true over a child view, that child's adapter position and view go to
 * the listener.
 */
package com.albelix.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;

public final class RecyclerTouchListener extends RecyclerView.SimpleOnItemTouchListener {

    public final ViewPositionListener listener;
    public final GestureDetector gestureDetector;

    public RecyclerTouchListener(Context activity, ViewPositionListener listener) {
        this.listener = listener;

        gestureDetector = new GestureDetector(activity, new TapConsumingGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {

        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

        if(child != null && gestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a view that is
            // being removed, and that value is passed on unchanged.
            int position = recyclerView.getChildAdapterPosition(child);
            listener.onPositionClicked(position,child);
        }
        // Returning false never takes over the gesture, so the item's own views still receive the
        // touch stream.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }


}
