/*
 * Routes request results, list refreshes, message taps and navigation calls to one screen per
 * router, switching on the kind given at construction. Each interface method reads kind on its
 * own, so one number can mean different targets: 8 is an EventTypeDetailActivity in onSuccess but
 * a DispatchTask in onFlashMessage. Request results are posted with runOnUiThread, either in a
 * lambda or wrapped in DispatchTask, ActivityUpdateTask or SwitchRunnable. Refresh, message and
 * navigation calls act on the target directly, on the calling thread. A kind paired with the wrong
 * target fails with a ClassCastException at the cast.
 */
package app.dispatch;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.callback.SwitchRunnable;

import com.albelix.courses.ActivityUpdateTask;
import com.albelix.courses.CoursesListActivity;
import com.albelix.eventTypeList.EventTypeDetailActivity;
import com.albelix.eventTypeList.EventTypeDetailRequest;
import com.albelix.info.InfoListViewActivity;
import com.albelix.legend.LegendLoginActivity;
import com.albelix.legend.LegendMembershipActivity;
import com.albelix.mfClass.BaseScheduleActivity;
import com.albelix.mfClass.BookingFilterDialog;
import com.albelix.mfClass.DispatchTask;
import com.albelix.mfClass.MFCartListActivity;
import com.albelix.module.LegendModule;
import com.albelix.news.NewsListViewActivity;
import com.albelix.rewards.IncentivesActivity;
import com.albelix.rewards.RewardDetailActivity;
import com.albelix.rewards.Rewardable;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.utils.FlashMessage;
import com.albelix.utils.FlashMessageListener;
import com.albelix.utils.NavigationView;
import com.albelix.utils.PermissionResponse;
import com.albelix.videoPlayer.VideoPlayerActivity;

import io.reactivex.functions.Consumer;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;

/**
 * One callback object for many screens: kind picks the behaviour and target is the screen (or
 * fragment, dialog, task) it acts on, so a kind must be paired with the target type it expects.
 * Results that touch views are handed to the screen's UI thread.
 *
 * Kinds: 0 membership login prompt button; 2 Legend slot page request; 7, 10, 15, 18, 19
 * pull-to-refresh of the courses, info, cart, news and incentives lists; 8 event type detail
 * request; 12 tag of the MF favourites adapter; 13 schedule cart count request; 16 search text
 * of the schedule list; 20 reward slide button; 21 reward detail request; 29 licence check of
 * the video player.
 */
public final class CallbackRouter implements ApiCallback, RequestCallback, SwipeRefreshLayout.OnRefreshListener,
        FlashMessageListener, Rewardable, Consumer<Object>, NavigationView {

    /**
     * Fixed at construction. Every method casts it to the type its kind expects, so it must not be
     * null for any kind that reaches a cast.
     */
    public final Object target;
    /**
     * Any kind not named in a method's branches takes that method's default branch.
     */
    public final int kind;

    public CallbackRouter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Kinds 8, 13 and 14 have their own branches. Every other kind is taken as a reward detail
     * request and cast to RewardDetailActivity.
     */
    @Override
    public void onSuccess(ApiRequest request, Object result) {
        switch (kind) {
            case 8: {
                EventTypeDetailActivity activity = (EventTypeDetailActivity) target;
                activity.runOnUiThread(() -> {
                    activity.hideProgress();
                    // The request is cast to EventTypeDetailRequest, so kind 8 must only be paired
                    // with that request. The event is stored before loadContent runs so that it is
                    // there when the content loads.
                    activity.event = ((EventTypeDetailRequest) request).event;
                    activity.loadContent();
                    activity.trackDetailView(request);
                });
                return;
            }
            // The result and the request go to DispatchTask mode 0. The error path uses mode 1 for
            // the same target.
            case 13:
                ((BaseScheduleActivity) target).runOnUiThread(new DispatchTask(this, result, request, 0));
                return;
            // Posts through the dialog's activity, so getActivity() must not be null when the
            // response arrives. Success puts the request in both payload slots with mode 4, and
            // failure uses mode 5.
            case 14:
                ((BookingFilterDialog) target).getActivity().runOnUiThread(new DispatchTask(this, request, request, 4));
                return;
            // ActivityUpdateTask mode 12 carries the result, and the error path uses mode 13.
            default:
                ((RewardDetailActivity) target).runOnUiThread(new ActivityUpdateTask(12, this, result));
        }
    }

    /**
     * Mirrors onSuccess branch by branch, with the error in place of the result, so each kind
     * reaches the same target either way.
     */
    @Override
    public void onError(ApiRequest request, ApiError error) {
        switch (kind) {
            case 8: {
                EventTypeDetailActivity activity = (EventTypeDetailActivity) target;
                activity.runOnUiThread(() -> {
                    activity.hideProgress();
                    // Only progress and the error's title and description change; the stored event
                    // and content stay as they were.
                    activity.showFlashMessage(error.getError(), error.getDescription());
                });
                return;
            }
            case 13:
                ((BaseScheduleActivity) target).runOnUiThread(new DispatchTask(this, error, request, 1));
                return;
            case 14:
                ((BookingFilterDialog) target).getActivity().runOnUiThread(new DispatchTask(this, error, request, 5));
                return;
            default:
                ((RewardDetailActivity) target).runOnUiThread(new ActivityUpdateTask(13, this, error));
        }
    }

    /** Kind 2: one page of Legend facility slots for the slots list fragment. */
    @Override
    public void onRequestSucceeded(BaseRequest request, Object result) {
        ((LegendSlotsListFragment) target).getActivity().runOnUiThread(new SwitchRunnable(27, this, request));
    }

    /**
     * Failure counterpart of onRequestSucceeded, which passes the request rather than its result
     * to SwitchRunnable mode 27. Here the error goes to mode 28. Both post on the fragment's
     * activity.
     */
    @Override
    public void onRequestFailed(BaseRequest request, ApiError error) {
        ((LegendSlotsListFragment) target).getActivity().runOnUiThread(new SwitchRunnable(28, this, error));
    }

    /**
     * Called by the swipe layout. Kinds 7, 10, 15 and 18 pick their list, and every other kind
     * reloads incentives, which is why kind 19 has no branch of its own.
     */
    @Override
    public void onRefresh() {
        switch (kind) {
            case 7:
                ((CoursesListActivity) target).loadCourses();
                return;
            case 10:
                InfoListViewActivity.fetchInfoList((InfoListViewActivity) target, false);
                return;
            case 15:
                ((MFCartListActivity) target).loadCart(true);
                return;
            case 18:
                NewsListViewActivity.loadNews((NewsListViewActivity) target, true);
                return;
            default:
                IncentivesActivity.loadIncentives((IncentivesActivity) target);
        }
    }

    /**
     * Kind 0: the login button of the membership card's login prompt. Kinds 8 and 10: the retry
     * button of a failed bookings list (8) or schedule list (10) load; target is the failure task.
     */
    @Override
    public void onFlashMessage(FlashMessage message) {
        // Here kind 8 is a bookings retry. The target is the DispatchTask that showed the failure,
        // and its owner must be a BookingsListCallback.
        if (kind == 8) {
            com.albelix.mfClass.MFBookingsListViewActivity bookings = ((com.albelix.mfClass.BookingsListCallback) ((DispatchTask) target).owner).activity;
            bookings.flashMessage.hide(true);
            // Reloads with true, while the schedule retry below reloads with false.
            bookings.loadBookings(true);
            return;
        }
        if (kind == 10) {
            com.albelix.mfClass.ScheduleListFragment fragment = ((com.albelix.mfClass.ScheduleFragmentCallback) ((DispatchTask) target).owner).fragment;
            fragment.flashMessage.hide(true);
            fragment.loadSchedule(false);
            return;
        }
        // Any kind other than 8 and 10 is taken as the membership login prompt. The target must be
        // a LegendMembershipActivity whose module is a LegendModule.
        LegendMembershipActivity activity = (LegendMembershipActivity) target;
        LegendLoginActivity.startLegendLogin(activity, (LegendModule) activity.getModule(), activity.getSourceInfo(), false);
    }

    /** Kind 16: a new search text for the schedule list. */
    @Override
    public void accept(Object value) {
        // Runs ActivityUpdateTask mode 4 at once on the caller's thread rather than through
        // runOnUiThread.
        new ActivityUpdateTask(4, this, value).run();
    }

    // Kind 29: the licence check started before playback.

    // Kind 11: the login action started from a failed schedule list load (target: the fragment).

    @Override
    public void showMessage(String message) {
        // The message string itself becomes the deep link, and the licence-check flag is set for
        // both kinds.
        DeepLinkInfo deepLinkInfo = new DeepLinkInfo(message);
        deepLinkInfo.isLicenceCheck = true;
        // Kind 11 goes through the fragment's host activity, which must be a BaseActivity. Every
        // other kind goes to the video player.
        if (kind == 11) {
            ((app.map.binder.BaseActivity) ((com.albelix.mfClass.ScheduleListFragment) target).getActivity()).handleDeepLink(deepLinkInfo);
            return;
        }
        ((VideoPlayerActivity) target).handleDeepLink(deepLinkInfo);
    }

    @Override
    public void showDialog(String title, String message) {
        // Kind 11 builds a plain dialog on the fragment's activity. The player instead shows its
        // own alert with no listener.
        if (kind == 11) {
            com.albelix.views.AlertDialogBuilder builder = new com.albelix.views.AlertDialogBuilder(((com.albelix.mfClass.ScheduleListFragment) target).getActivity());
            builder.setTitle(title);
            builder.setMessage(message);
            builder.show();
            return;
        }
        ((VideoPlayerActivity) target).showAlert(title, message, null);
    }

    @Override
    public void setLoading(boolean loading) {
        // Kind 11 drives the schedule fragment's swipe spinner. Otherwise the player's progress
        // view is shown or hidden.
        if (kind == 11) {
            ((com.albelix.mfClass.ScheduleListFragment) target).swipeRefresh.setRefreshing(loading);
            return;
        }
        VideoPlayerActivity activity = (VideoPlayerActivity) target;
        if (loading) {
            activity.showProgress();
        } else {
            activity.hideProgress();
        }
    }

    @Override
    public void hideKeyboard() {
    }

    /**
     * The licence was granted: the player keeps the grant's token (its media requests and share
     * links carry it), marks playback granted and loads the stream again, which binds it and plays.
     */
    @Override
    public void setListener(PermissionResponse listener) {
        // For kind 11 the response is not read; the schedule is simply reloaded with false.
        if (kind == 11) {
            ((com.albelix.mfClass.ScheduleListFragment) target).loadSchedule(false);
            return;
        }
        VideoPlayerActivity activity = (VideoPlayerActivity) target;
        activity.hideProgress();
        // The listener must not be null here, because its token is read directly.
        activity.authToken = listener.token;
        activity.loadState = com.albelix.videoPlayer.LoadState.GRANTED;
        // Runs last, so the fetch sees both the new token and the GRANTED state.
        activity.fetchStream();
    }

    @Override
    public void openUrl(String url) {
    }
}
