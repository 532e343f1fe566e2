/*
 * Runs the list rebuild on the handler's looper, so a filter change posted from any thread
 * rebuilds on that looper. A message's content is never read, so every message for kinds 2 and 7
 * causes the same full rebuild.
 */
package android.support.v4.media.session;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.activities.ActivityListFragment;

import com.albelix.legend.LegendActivityListActivity;

/**
 * Main-thread handler that rebuilds a filtered activity list when a filter changes (any message);
 * kind selects the screen (2 Legend activity list, 7 GS activity list). Kind 5 only serves the
 * renderer's looper and handles nothing.
 */
public final class ListRefreshHandler extends Handler {
    public final int kind;
    public final Object owner;

    public ListRefreshHandler(Object owner, int kind) {
        // Defaults to the main looper, so the rebuild runs on the UI thread.
        this(owner, Looper.getMainLooper(), kind);
    }

    public ListRefreshHandler(Object owner, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        // Dispatch goes by the handler's kind, not by message.what, and any other kind ignores all
        // messages.
        switch (this.kind) {
            case 2:
                LegendActivityListActivity.populateList((LegendActivityListActivity) this.owner);
                return;
            case 7:
                ActivityListFragment.refreshGroups((ActivityListFragment) this.owner);
                return;
            default:
                return;
        }
    }
}
