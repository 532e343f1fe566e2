/*
 * Casts the stored owner d on each call. onRefresh picks the fragment type by kind, while both
 * ApiCallback methods always treat d as the playlist detail activity. Both outcomes post a
 * SwitchRunnable with code 0 to the UI thread, so one path there receives the favourite state
 * whether it came from the server or from the stream.
 */
package m6;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.callback.BradaLorFragment;
import app.callback.PlaylistFragment;
import app.callback.SwitchRunnable;

import com.albelix.bradaLor.PlayListActivityDetail;

import request.ApiError;

/**
 * Shared callback whose kind picks the owner held in d: 5 and 7 reload the shop front and playlist
 * screens on pull to refresh, 6 receives the favourite toggle of the playlist detail.
 */
public final class PlaylistScreenCallback implements SwipeRefreshLayout.OnRefreshListener, ApiCallback {
    public final int kind;
    public final Object d;

    public PlaylistScreenCallback(Object owner, int kind) {
        this.d = owner;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        switch (kind) {
            // Any kind but 5 reloads the playlist fragment, so d must be a PlaylistFragment there.
            case 5:
                ((BradaLorFragment) d).fetchBradaLor();
                return;
            default:
                ((PlaylistFragment) d).fetchPlaylists();
        }
    }

    /** The add and remove favourite requests answer with the new favourite state. */
    @Override
    public final void onSuccess(ApiRequest request, Object result) {
        PlayListActivityDetail activity = (PlayListActivityDetail) d;
        activity.runOnUiThread(new SwitchRunnable(0, this, result));
    }

    /** A failed toggle keeps the stream's current state, so the button is shown as it was. */
    @Override
    public final void onError(ApiRequest request, ApiError error) {
        PlayListActivityDetail activity = (PlayListActivityDetail) d;
        // getFavorite is read on the calling thread, before the task is posted.
        activity.runOnUiThread(new SwitchRunnable(0, this, activity.stream.getFavorite()));
    }
}
