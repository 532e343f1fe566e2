/*
 * Click handler for the two date-step buttons of LiveStreamViewAllActivity: kind 0 moves one day
 * back and any other kind one day forward. Each click changes the activity's dayOffset, refreshes
 * its date label, shows the refresh spinner and fetches that day's live streams.
 */
package app.callback;

import android.view.View;

import com.albelix.bradaLor.LiveStreamViewAllActivity;

public final class PageStepClickListener implements View.OnClickListener {

    public final int kind;
    public final LiveStreamViewAllActivity activity;

    public PageStepClickListener(LiveStreamViewAllActivity liveStreamViewAllActivity, int kind) {
        this.kind = kind;
        this.activity = liveStreamViewAllActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LiveStreamViewAllActivity liveStreamViewAllActivity = this.activity;
                // Moves one day back, for example from 0 to -1, before the label and fetch read
                // the new offset.
                liveStreamViewAllActivity.dayOffset--;
                liveStreamViewAllActivity.updateDateLabel();
                liveStreamViewAllActivity.swipeRefresh.setRefreshing(true);
                liveStreamViewAllActivity.fetchLiveStreams();
                return;
            default:
                LiveStreamViewAllActivity liveStreamViewAllActivity2 = this.activity;
                // Moves one day forward, for example from -1 back to 0; no upper or lower bound is
                // checked here.
                liveStreamViewAllActivity2.dayOffset++;
                liveStreamViewAllActivity2.updateDateLabel();
                liveStreamViewAllActivity2.swipeRefresh.setRefreshing(true);
                liveStreamViewAllActivity2.fetchLiveStreams();
                return;
        }
    }
}
