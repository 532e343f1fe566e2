/*
 * Detects the first drawn frame of a view and hands the follow-up work to the main thread. A flag
 * makes sure that repeated draws before the posted task runs schedule nothing more.
 */
package drawing;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import com.albelix.videoPlayer.TaskDispatcher;

import tracking.RenderTracker;

/**
 * Draw listener for a view's first frame: on the first draw it posts TaskDispatcher kind 5 to the
 * front of the main queue, which marks the draw as done and removes this listener.
 */
public final class OneShotDrawListener implements ViewTreeObserver.OnDrawListener {
    public final RenderTracker tracker;
    public final View view;
    private boolean posted;

    public OneShotDrawListener(RenderTracker tracker, View view) {
        this.tracker = tracker;
        this.view = view;
    }

    @Override
    public void onDraw() {
        // onDraw fires on every frame, so once the task is posted, later frames return at once
        // until the listener is removed.
        if (posted) {
            return;
        }
        posted = true;
        // Posting at the front of the queue runs the task ahead of the other pending main-thread
        // messages.
        new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new TaskDispatcher(5, this, this));
    }
}
