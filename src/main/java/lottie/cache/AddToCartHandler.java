/*
 * Forwards flash-message retries, pull-to-refresh gestures and the results of ApiRequest and
 * BaseRequest calls to the screen or sheet that created the handler. The kind given to the
 * constructor decides what each interface method does and which type the owner is cast to. Retry
 * and refresh callbacks call the owner's reload straight away, on the caller's thread. Request
 * callbacks wrap the result or error in a task and post it to the owner's UI thread. If a kind is
 * paired with an owner of the wrong type, the cast throws ClassCastException.
 */
package lottie.cache;

import android.app.Activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.callback.BradaLorFragment;
import app.callback.PlaylistFragment;
import app.callback.ResultRunnable;
import app.callback.SwitchRunnable;
import app.dispatch.LegendResponseHandler;
import app.dispatch.LegendSlotsListFragment;
import app.dispatch.ResultTask;
import app.dispatch3.CartCountCallback;
import app.legend.api.AddToCartRequest;
import app.legend.api.GetIdentifiersRequest;

import com.albelix.bradaLor.CompletedWorkoutsActivity;
import com.albelix.bradaLor.FavListActivity;
import com.albelix.bradaLor.FilterSearchResultsActivity;
import com.albelix.bradaLor.LiveStreamViewAllActivity;
import com.albelix.bradaLor.PlayListViewAllActivity;
import com.albelix.bradaLor.RecentlyViewedActivity;
import com.albelix.bradaLor.TagListActivity;
import com.albelix.clubsearch.ClubSearchActivity;
import com.albelix.legend.AddDebtToCartTask;
import com.albelix.legend.GuestIdUpdateTask;
import com.albelix.legend.LegendActivityListActivity;
import com.albelix.legend.LegendDebtBottomSheet;
import com.albelix.legend.LegendMembershipActivity;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;

import listeners.ClubSearchCallbacks;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

/**
 * Shared callback whose kind picks the owner type and the work done:
 * flash-message retries reload the owner's content (1-5, 7-9, 12 for the screens behind a
 * ResultRunnable, 22 club search, 24 Legend activity list, 27 Legend membership), pull to refresh
 * reloads (11 tag list, 28 Legend slots), 6 receives a stream for the playlist detail, 26 the
 * debt added to the cart, and any other kind the guest identifiers of the attendee screen.
 */
public final class AddToCartHandler implements FlashMessageListener, SwipeRefreshLayout.OnRefreshListener, ApiCallback, RequestCallback {

    /**
     * Fixed at construction. onFlashMessage ignores any kind it has no case for, but onRefresh,
     * onRequestSucceeded and onRequestFailed send every unlisted kind to their default branch and
     * its owner type.
     */
    public final int kind;
    /** The owner under the names the different callers use for it. */
    public final Object owner;
    public final Object activity;
    public final Object sheet;
    public final Object target;
    public final Object consumer;

    /**
     * All five owner fields get the same reference, so it makes no difference which name a caller
     * reads.
     */
    public AddToCartHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.activity = owner;
        this.sheet = owner;
        this.target = owner;
        this.consumer = owner;
    }

    /** The screen behind a ResultRunnable owner, which holds it in a CartCountCallback. */
    private Object resultScreen() {
        // Reaches the screen in two hops: the owner is read as a ResultRunnable, its owner field
        // as a CartCountCallback, and that object's target is the screen. Each case then casts the
        // screen to the type its kind expects.
        return ((CartCountCallback) ((ResultRunnable) owner).owner).target;
    }

    @Override
    public void onFlashMessage(FlashMessage message) {
        // A null message is allowed. A non-null message is hidden before the reload starts, so the
        // reload's own result is what the user sees next.
        if (message != null) {
            message.hide(true);
        }
        switch (kind) {
            case 1:
                CompletedWorkoutsActivity.fetchWorkouts((CompletedWorkoutsActivity) resultScreen());
                break;
            case 2:
                FavListActivity.fetchFavorites((FavListActivity) resultScreen());
                break;
            case 3:
                FilterSearchResultsActivity.submitFilter((FilterSearchResultsActivity) resultScreen());
                break;
            case 4:
                ((LiveStreamViewAllActivity) resultScreen()).fetchLiveStreams();
                break;
            case 5:
                ((BradaLorFragment) resultScreen()).fetchBradaLor();
                break;
            case 7:
                ((PlaylistFragment) resultScreen()).fetchPlaylists();
                break;
            case 8:
                PlayListViewAllActivity.fetchPlayLists((PlayListViewAllActivity) resultScreen());
                break;
            case 9:
                RecentlyViewedActivity.fetchVideos((RecentlyViewedActivity) resultScreen());
                break;
            case 12:
                ((TagListActivity) resultScreen()).fetchTagItems();
                break;
            case 22: {
                // The club search sends its query again.
                ClubSearchActivity search = ((ClubSearchCallbacks) ((SwitchRunnable) owner).receiver).activity;
                // For kind 22 the owner is a SwitchRunnable. The club search's own flash message
                // is hidden as well as the one passed in, and then the query is sent again.
                search.flashMessage.hide(true);
                ClubSearchActivity.fetchClubs(search);
                break;
            }
            case 24:
                LegendActivityListActivity.fetchActivityList((LegendActivityListActivity) owner);
                break;
            case 27: {
                // For kind 27 the owner is a ResultTask, and its source field holds the membership
                // screen.
                LegendMembershipActivity membership = (LegendMembershipActivity) ((ResultTask) owner).source;
                membership.fetchMembership();
                break;
            }
            // Kind 6 and any other unlisted kind only have the message hidden; nothing is
            // reloaded.
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 11:
                ((TagListActivity) owner).fetchTagItems();
                break;
            // Every kind except 11 lands here and must own a LegendSlotsListFragment. The reload
            // passes the sort order the fragment already holds, so refreshing keeps the current
            // ordering.
            default: {
                LegendSlotsListFragment fragment = (LegendSlotsListFragment) owner;
                fragment.loadSlots(fragment.slotState.sortOrder);
                break;
            }
        }
    }

    /** Kind 6: the stream of the playlist detail screen. */
    @Override
    public void onSuccess(ApiRequest request, Object result) {
        ((Activity) owner).runOnUiThread(new SwitchRunnable(1, this, result));
    }

    /**
     * The error is posted as a SwitchRunnable tagged 2, and the success as one tagged 1, both
     * carrying this handler. Both paths require the owner to be an Activity.
     */
    @Override
    public void onError(ApiRequest request, ApiError error) {
        ((Activity) owner).runOnUiThread(new SwitchRunnable(2, this, error));
    }

    @Override
    public void onRequestSucceeded(BaseRequest request, Object result) {
        // Kind 26 posts to the bottom sheet's host activity. requireActivity throws
        // IllegalStateException when the sheet is not attached. Every other kind needs the owner
        // to be an Activity itself, and the result to be a GetIdentifiersRequest.
        switch (kind) {
            case 26: {
                LegendDebtBottomSheet bottomSheet = (LegendDebtBottomSheet) owner;
                bottomSheet.requireActivity().runOnUiThread(new AddDebtToCartTask(this, (AddToCartRequest) result, request));
                break;
            }
            default:
                ((Activity) owner).runOnUiThread(new GuestIdUpdateTask(this, (GetIdentifiersRequest) result, request));
                break;
        }
    }

    @Override
    public void onRequestFailed(BaseRequest request, ApiError error) {
        // Failures follow the same split as successes: the debt sheet gets a ResultTask, and every
        // other kind gets a LegendResponseHandler on the owner activity's UI thread.
        switch (kind) {
            case 26: {
                LegendDebtBottomSheet bottomSheet = (LegendDebtBottomSheet) owner;
                bottomSheet.requireActivity().runOnUiThread(new ResultTask(this, error, request, 1));
                break;
            }
            default:
                ((Activity) owner).runOnUiThread(new LegendResponseHandler(this, error, request, 14));
                break;
        }
    }
}
