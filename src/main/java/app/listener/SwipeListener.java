/*
 * Sends a pull-to-refresh gesture to the reload method of the screen that owns it, choosing the
 * screen by kind and casting owner to that activity class.
 */
package app.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albelix.bradaLor.CompletedWorkoutsActivity;
import com.albelix.bradaLor.FavListActivity;
import com.albelix.bradaLor.FilterSearchResultsActivity;
import com.albelix.bradaLor.LiveStreamViewAllActivity;
import com.albelix.bradaLor.PlayListViewAllActivity;

/**
 * Pull to refresh of the content list screens; kind picks the screen: 1 completed workouts,
 * 2 favourites, 3 filter results, 4 live streams, 8 all playlists. Paged lists start again at
 * their first page.
 */
public final class SwipeListener implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Held as Object and cast in onRefresh, so it must be an instance of the activity that kind
     * selects, or the cast throws ClassCastException.
     */
    public final Object owner;
    public final int kind;

    public SwipeListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 1: {
                CompletedWorkoutsActivity activity = (CompletedWorkoutsActivity) owner;
                activity.pageNo = 1;
                activity.exhausted = false;
                CompletedWorkoutsActivity.fetchWorkouts(activity);
                break;
            }
            case 2: {
                FavListActivity activity = (FavListActivity) owner;
                activity.page = 1;
                activity.exhausted = false;
                FavListActivity.fetchFavorites(activity);
                break;
            }
            // Filter results resubmit as they are, with no page fields reset first.
            case 3:
                FilterSearchResultsActivity.submitFilter((FilterSearchResultsActivity) owner);
                break;
            case 4:
                ((LiveStreamViewAllActivity) owner).fetchLiveStreams();
                break;
            // Any kind other than 1 to 4 lands here, so values besides 8 also reload playlists.
            default:
                PlayListViewAllActivity.fetchPlayLists((PlayListViewAllActivity) owner);
                break;
        }
    }
}
