/*
 * Packs many small UI callbacks into one Runnable: the constructor stores a target object and an
 * int kind, and run() casts the target to the type that kind expects, then performs that branch's
 * step. Most branches switch on a swipe-refresh spinner and start a list fetch, and some first
 * reset the paging that ScrollHandler later advances. Kinds 5 and 20 repost this same instance
 * every 10 seconds to record preview playback analytics and fade a poster image. Other kinds
 * finish an activity, dismiss a dialog, run fragment work, show a billing error, step a pager,
 * report a profile load or send a service request. Any kind above 28 treats the target as a Glide
 * RequestManager.
 */
package app.callback;

import android.text.TextUtils;
import android.view.View;
import android.widget.VideoView;

import androidx.compose.material3.v6_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.billing.BillingErrorType;
import app.billing.IapJsBridge;
import app.clubs.ServiceRequest;
import app.dispatch.LegendSlotsListFragment;
import app.dispatch.PaymentCallbacks;
import app.dispatch.ScheduleDetailsCallbacks;
import app.dispatch.StrikeInfo;
import app.feed.StreamList;
import kotlin.jvm.functions.Function0;
import app.map.binder.BaseActivity;
import app.playlist.PagerHolder;
import app.playlist.VideoViewHolder;
import app.auth2.ApiRequest;
import app.user.AppUserModel;

import com.albelix.IAP.IapWebviewController;
import com.albelix.abbeycroftleisure.R;
import com.albelix.clubsearch.ClubSearchActivity;
import com.albelix.legend.LegendActivityListActivity;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.LegendCartListActivity;
import com.albelix.legend.LegendPaymentActivity;
import com.albelix.legend.LegendScheduleBaseActivity;
import com.albelix.legend.modal.LegendDetailsRecord;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.legend.modal.ConversationManager;
import com.albelix.bradaLor.CompletedWorkoutsActivity;
import com.albelix.bradaLor.FavListActivity;
import com.albelix.bradaLor.FilterSearchResultsActivity;
import com.albelix.bradaLor.LiveStreamViewAllActivity;
import com.albelix.bradaLor.PlayListActivityDetail;
import com.albelix.bradaLor.PlayListViewAllActivity;
import com.albelix.bradaLor.RecentlyViewedActivity;
import com.albelix.bradaLor.TagListActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.SourceInfo;
import com.albelix.videoPlayer.StreamType;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionRunnable implements Runnable {

    /**
     * Selects the branch in run(); values 0 to 28 have their own case and every other value falls
     * to the RequestManager branch.
     */
    public final int kind;
    /**
     * Typed only as Object; each branch casts it, so a target that does not match its kind fails
     * with ClassCastException when run() executes, not when the instance is built.
     */
    public final Object target;

    /**
     * The object comes first and the kind second; ScrollHandler takes its arguments in the same
     * order.
     */
    public ActionRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                CompletedWorkoutsActivity completedWorkoutsActivity = (CompletedWorkoutsActivity) this.target;
                completedWorkoutsActivity.swipeRefresh.setRefreshing(true);
                // Paging restarts at page 1 and loading is set before the fetch; ScrollHandler
                // kind 0 skips next-page loads while loading is true, so a pull-to-refresh cannot
                // race a scroll-triggered page.
                completedWorkoutsActivity.pageNo = 1;
                completedWorkoutsActivity.loading = true;
                CompletedWorkoutsActivity.fetchWorkouts(completedWorkoutsActivity);
                return;
            case 1:
                FavListActivity favListActivity = (FavListActivity) this.target;
                favListActivity.swipeRefresh.setRefreshing(true);
                // Same reset as kind 0, which ScrollHandler kind 1 relies on through the page and
                // loading fields.
                favListActivity.page = 1;
                favListActivity.loading = true;
                FavListActivity.fetchFavorites(favListActivity);
                return;
            case 2:
                FilterSearchResultsActivity filterSearchResultsActivity = (FilterSearchResultsActivity) this.target;
                filterSearchResultsActivity.swipeRefresh.setRefreshing(true);
                // Unlike the paged lists, this branch resets no page counter and only resubmits
                // the current filter.
                FilterSearchResultsActivity.submitFilter(filterSearchResultsActivity);
                return;
            case 3:
                LiveStreamViewAllActivity liveStreamViewAllActivity = (LiveStreamViewAllActivity) this.target;
                liveStreamViewAllActivity.swipeRefresh.setRefreshing(true);
                liveStreamViewAllActivity.fetchLiveStreams();
                return;
            case 4:
                BradaLorFragment viewMode = (BradaLorFragment) this.target;
                viewMode.swipeRefresh.setRefreshing(true);
                viewMode.fetchBradaLor();
                return;
            case 5:
                PlayListActivityDetail playListActivityDetail = (PlayListActivityDetail) this.target;
                // Analytics are recorded only for billable previews; the poster fade and the
                // 10-second repost below run either way.
                if (playListActivityDetail.stream.getPreviewIsBillable()) {
                    int orientation = playListActivityDetail.getResources().getConfiguration().orientation;
                    AnalyticsEventRecorder recorder = playListActivityDetail.newEventRecorder();
                    VideoView videoView = playListActivityDetail.videoView;
                    // A null or stopped player is reported as paused, and only a playing one as
                    // playing status.
                    if (videoView == null || !videoView.isPlaying()) {
                        recorder.putHeadParam(AnalyticsEvent.VIDEO_STREAM_PLAY_PAUSED.getValue(), "eventType");
                    } else {
                        recorder.putHeadParam(AnalyticsEvent.VIDEO_PLAYING_STATUS.getValue(), "eventType");
                    }
                    if (playListActivityDetail.stream.getType() == StreamType.VOD) {
                        recorder.putDetailParam("streamType", "VIDEO");
                    } else {
                        recorder.putDetailParam("streamType", "LIVE");
                    }
                    recorder.putDetailParam("streamId", playListActivityDetail.stream.getId());
                    recorder.putDetailParam("videoUrl", playListActivityDetail.stream.getVideoUrl());
                    recorder.putDetailParam("streamStatus", playListActivityDetail.stream.getStatus().name());
                    recorder.putDetailParam("isPreview", Boolean.TRUE);
                    String playerStatus = "readyToPlay";
                    VideoView videoView2 = playListActivityDetail.videoView;
                    if (videoView2 != null) {
                        // Position is in milliseconds and integer division truncates, so 12,345 ms
                        // is reported as 12 seconds.
                        recorder.putDetailParam("playTimeSec", videoView2.getCurrentPosition() / 1000);
                        // The status stays readyToPlay only when there is no VideoView; with a
                        // view it is either playing or paused.
                        if (playListActivityDetail.videoView.isPlaying()) {
                            playerStatus = "playing";
                        } else {
                            playerStatus = "paused";
                        }
                    }
                    v6_2.w(recorder, "playerStatus", playerStatus);
                }
                // Visibility 0 is View.VISIBLE; the poster fades over 500 ms only while playback
                // has not passed the stream's prevStartTime, and the listener gets the activity
                // with mode 0.
                if (playListActivityDetail.posterImage.getVisibility() == 0 && playListActivityDetail.videoView.getCurrentPosition() <= playListActivityDetail.stream.prevStartTime) {
                    playListActivityDetail.posterImage.animate().alpha(0.0f).setDuration(500L).setListener(new AnimationListener(playListActivityDetail, 0));
                }
                // Reposts this same instance after 10,000 ms, so the check repeats every 10
                // seconds for as long as the handler keeps running it.
                playListActivityDetail.handler.postDelayed(this, 10000L);
                return;
            case 6:
                // The owner field of this holder is cast to PlayListActivityDetail; any other
                // owner type fails here.
                lottie.cache.NetworkCache ownerHolder = (lottie.cache.NetworkCache) this.target;
                ((PlayListActivityDetail) ownerHolder.owner).playButton.setActivated(true);
                ((PlayListActivityDetail) ownerHolder.owner).progressWheel.setVisibility(8);
                return;
            case 7:
                PlaylistFragment refreshListFragment = (PlaylistFragment) this.target;
                refreshListFragment.swipeRefresh.setRefreshing(true);
                refreshListFragment.fetchPlaylists();
                return;
            case 8:
                PlayListViewAllActivity playListViewAllActivity = (PlayListViewAllActivity) this.target;
                playListViewAllActivity.swipeRefresh.setRefreshing(true);
                PlayListViewAllActivity.fetchPlayLists(playListViewAllActivity);
                return;
            case 9:
                RecentlyViewedActivity recentlyViewedActivity = (RecentlyViewedActivity) this.target;
                recentlyViewedActivity.swipeContainer.setRefreshing(true);
                recentlyViewedActivity.pageNo = 1;
                recentlyViewedActivity.isLoading = true;
                RecentlyViewedActivity.fetchVideos(recentlyViewedActivity);
                return;
            case 10:
                FilterListFragment dateFormatter = (FilterListFragment) this.target;
                // Filters are fetched only when none are loaded yet; when filterItems is already
                // set, nothing happens and the spinner is not switched on.
                if (dateFormatter.filterItems == null) {
                    dateFormatter.refreshLayout.setRefreshing(true);
                    dateFormatter.fetchFilters();
                    return;
                }
                return;
            case 11:
                TagListActivity tagListActivity = (TagListActivity) this.target;
                tagListActivity.swipeContainer.setRefreshing(true);
                tagListActivity.fetchTagItems();
                return;
            case 12:
                try {
                    // Only the two messages that come from running after state save or after the
                    // host detaches are swallowed. Any other exception is rethrown.
                    // ComponentActivity's super.onBackPressed() has no public form: finish as Activity.onBackPressed does
                    ((android.app.Activity) this.target).finishAfterTransition();
                    return;
                } catch (IllegalStateException stateException) {
                    if (TextUtils.equals(stateException.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    } else {
                        throw stateException;
                    }
                } catch (NullPointerException nullException) {
                    if (TextUtils.equals(nullException.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    } else {
                        throw nullException;
                    }
                }
            case 13:
                ((Function0) this.target).invoke();
                return;
            case 14:
                DialogFragment dialogFragment = (DialogFragment) this.target;
                // Passes the fragment's current dialog to onDismiss, running the dismiss callback
                // directly rather than through the dialog.
                dialogFragment.onDismiss(dialogFragment.getDialog());
                return;
            case 15:
                Fragment hostFragment = (Fragment) this.target;
                // Resumes an enter transition the fragment had postponed, which lets the
                // fragment's content appear.
                hostFragment.startPostponedEnterTransition();
                return;
            case 16:
                ((FragmentManager) this.target).executePendingTransactions();
                return;
            case 17:
                IapJsBridge iapJsBridge = (IapJsBridge) this.target;
                // The progress overlay is hidden first so the error message is not shown beneath
                // it.
                iapJsBridge.controller.setProgressVisible(Boolean.FALSE);
                BillingErrorType kind = BillingErrorType.SLAPIERROR;
                BillingErrorType errorKind = BillingErrorType.NETWORK;
                IapWebviewController iapWebviewController = iapJsBridge.controller;
                iapWebviewController.getClass();
                String title;
                String description;
                // With errorKind set to NETWORK, the message uses the no-networks title and
                // description strings.
                switch (errorKind) {
                    case NETWORK:
                        title = iapWebviewController.getString(R.string.default_error_title_no_networks);
                        description = iapWebviewController.getString(R.string.default_error_description_no_networks);
                        break;
                    case SLAPIERROR:
                        title = iapWebviewController.getString(R.string.default_error_title_unknown);
                        description = iapWebviewController.getString(R.string.default_error_description_unknown);
                        break;
                    default:
                        title = "";
                        description = "";
                        break;
                }
                iapWebviewController.flashMessage.setTitleText(title);
                iapWebviewController.flashMessage.setSubTitleText(description);
                iapWebviewController.flashMessage.clearReTryButton();
                iapWebviewController.flashMessage.show();
                return;
            case 18:
                ClubSearchActivity clubSearchActivity = (ClubSearchActivity) this.target;
                clubSearchActivity.swipeRefresh.setRefreshing(true);
                ClubSearchActivity.fetchClubs(clubSearchActivity);
                return;
            case 19:
                PagerHolder pagerHolder = (PagerHolder) this.target;
                // Steps the pager forward and wraps at the end of the first row's items: with 5
                // items, page 4 goes back to 0, while page 2 moves to 3; the change is animated.
                pagerHolder.pager.setCurrentItem(pagerHolder.pager.getCurrentItem() == ((StreamList) pagerHolder.data.rows.get(0)).items.size() - 1 ? 0 : pagerHolder.pager.getCurrentItem() + 1, true);
                return;
            case 20:
                VideoViewHolder videoViewHolder = (VideoViewHolder) this.target;
                VideoView videoView3 = videoViewHolder.videoView;
                View view = videoViewHolder.imageView;
                // Same fade as kind 5, comparing against the item's startTime and handing the
                // holder to the listener with mode 2.
                if (view.getVisibility() == 0 && videoView3.getCurrentPosition() <= videoViewHolder.item.startTime) {
                    view.animate().alpha(0.0f).setDuration(500L).setListener(new AnimationListener(videoViewHolder, 2));
                }
                // Unlike kind 5, this preview event carries no stream type, id or status, only the
                // URL, preview flag, play time and player status.
                if (videoViewHolder.item.isBillable) {
                    AnalyticsEventRecorder previewRecorder = new AnalyticsEventRecorder();
                    if (videoView3 == null || !videoView3.isPlaying()) {
                        previewRecorder.putHeadParam(AnalyticsEvent.VIDEO_STREAM_PLAY_PAUSED.getValue(), "eventType");
                    } else {
                        previewRecorder.putHeadParam(AnalyticsEvent.VIDEO_PLAYING_STATUS.getValue(), "eventType");
                    }
                    previewRecorder.putDetailParam("videoUrl", videoViewHolder.item.hlsUrl);
                    previewRecorder.putDetailParam("isPreview", Boolean.TRUE);
                    String previewPlayerStatus = "readyToPlay";
                    if (videoView3 != null) {
                        // Truncated to whole seconds; 9,999 ms becomes 9.
                        previewRecorder.putDetailParam("playTimeSec", videoView3.getCurrentPosition() / 1000);
                        if (videoView3.isPlaying()) {
                            previewPlayerStatus = "playing";
                        } else {
                            previewPlayerStatus = "paused";
                        }
                    }
                    v6_2.w(previewRecorder, "playerStatus", previewPlayerStatus);
                }
                // Reposts itself every 10 seconds on the holder's handler, whether or not the item
                // is billable.
                videoViewHolder.handler.postDelayed(this, 10000L);
                return;
            case 21:
                LegendActivityListActivity legendActivityListActivity = (LegendActivityListActivity) this.target;
                legendActivityListActivity.swipeRefresh.setRefreshing(true);
                LegendActivityListActivity.fetchActivityList(legendActivityListActivity);
                return;
            case 22:
                SwitchRunnable switchRunnable = (SwitchRunnable) this.target;
                // The SwitchRunnable carries the schedule-details callbacks as receiver and the
                // finished ApiRequest as argument.
                ScheduleDetailsCallbacks scheduleDetailsCallbacks = (ScheduleDetailsCallbacks) switchRunnable.receiver;
                LegendActivityScheduleDetails legendActivityScheduleDetails = scheduleDetailsCallbacks.details;
                ApiRequest apiRequest = (ApiRequest) switchRunnable.argument;
                int requestCode = LegendActivityScheduleDetails.DEFAULT_FLAG;
                // Progress is hidden at the start and again at the end of this branch.
                legendActivityScheduleDetails.hideProgress();
                AnalyticsEventRecorder profileRecorder = legendActivityScheduleDetails.newEventRecorder();
                AppUserModel currentUser = legendActivityScheduleDetails.getCurrentUser();
                // With no current user, the strike parsing is skipped, but the success event below
                // is still sent.
                if (currentUser != null) {
                    legendActivityScheduleDetails.currentUser = currentUser;
                    try {
                        // Strike status is parsed from the user's metadata JSON; the counts, ban
                        // flag and, for banned users only, the ban dates go into the event
                        // details.
                        legendActivityScheduleDetails.strikeInfo = new StrikeInfo(new JSONObject(legendActivityScheduleDetails.currentUser.getMetaData()));
                        profileRecorder.putDetailParam("activeStrikes", ((ConversationManager) legendActivityScheduleDetails.strikeInfo.status).activeStrikeCount);
                        profileRecorder.putDetailParam("leftUntilBanned", ((ConversationManager) legendActivityScheduleDetails.strikeInfo.status).strikesLeftToBan);
                        profileRecorder.putDetailParam("banned", ((ConversationManager) legendActivityScheduleDetails.strikeInfo.status).currentlyBanned);
                        if ((Boolean) ((ConversationManager) legendActivityScheduleDetails.strikeInfo.status).currentlyBanned) {
                            profileRecorder.putDetailParam("banStartDate", ((ConversationManager) legendActivityScheduleDetails.strikeInfo.status).banStartDate);
                            profileRecorder.putDetailParam("banEndDate", ((ConversationManager) legendActivityScheduleDetails.strikeInfo.status).banEndDate);
                        }
                        // Detail views are refreshed only after the strike info has parsed.
                        legendActivityScheduleDetails.updateDetailViews();
                    } catch (JSONException ignored) {
                    }
                }
                // The event's sourceId is the schedule item's id when there is a schedule item,
                // and otherwise the articleId.
                String sourceId = legendActivityScheduleDetails.articleId;
                LegendScheduleItem legendScheduleItem = legendActivityScheduleDetails.scheduleItem;
                if (legendScheduleItem != null) {
                    sourceId = legendScheduleItem.getId();
                }
                profileRecorder.putHeadParam(sourceId, "sourceId");
                profileRecorder.putHeadParam(AnalyticsEvent.MF_PROFILE_SUCCESS.getValue(), "eventType");
                // Attaches the finished request's response information to the event before it is
                // sent.
                profileRecorder.putResponseInfo(apiRequest, true);
                profileRecorder.sendEvent();
                profileRecorder.submitRecordsAsync();
                scheduleDetailsCallbacks.details.hideProgress();
                return;
            case 23:
                ((LegendScheduleBaseActivity) this.target).fetchCartItemCount();
                return;
            case 24:
                lottie.cache.NetworkCache ownerHolder2 = (lottie.cache.NetworkCache) this.target;
                AppUserModel currentUser2 = ((LegendScheduleBaseActivity) ownerHolder2.owner).getCurrentUser();
                BaseActivity baseActivity = (LegendScheduleBaseActivity) ownerHolder2.owner;
                Integer providerId = baseActivity.getModule().getIdentityProviderId();
                SourceInfo sourceInfo = ((LegendScheduleBaseActivity) ownerHolder2.owner).getSourceInfo();
                baseActivity.getClass();
                ServiceRequest serviceRequest = new ServiceRequest(null, 18, (byte) 0);
                // externalId and username are sent only for a signed-in user, so with no user the
                // request carries just the provider id and source type.
                if (currentUser2 != null) {
                    serviceRequest.addParam("externalId", currentUser2.getMemberId());
                }
                // A provider id of zero or less is left out of the request.
                if (providerId.intValue() > 0) {
                    serviceRequest.putObject(providerId, "providerId");
                }
                if (currentUser2 != null) {
                    serviceRequest.addParam("username", currentUser2.getUserName());
                }
                serviceRequest.putObject(sourceInfo.getSourceType(), "sourceType");
                serviceRequest.execute();
                return;
            case 25:
                ((LegendCartListActivity) this.target).swipeRefreshLayout.setRefreshing(true);
                return;
            case 26:
                PaymentCallbacks paymentCallbacks = (PaymentCallbacks) this.target;
                LegendPaymentActivity legendPaymentActivity = paymentCallbacks.activity;
                legendPaymentActivity.hideProgress();
                // Progress is hidden before the success dialog opens so the two do not overlap.
                legendPaymentActivity.showPaymentSuccessDialog();
                return;
            case 27:
                ((LegendPaymentActivity) this.target).swipeRefresh.setRefreshing(true);
                return;
            case 28:
                LegendSlotsListFragment legendSlotsListFragment = (LegendSlotsListFragment) this.target;
                legendSlotsListFragment.swipeRefresh.setRefreshing(true);
                LegendDetailsRecord legendDetailsRecord = legendSlotsListFragment.slotState;
                // Slots reload with the stored sort order; without slotState, only the spinner is
                // switched on.
                if (legendDetailsRecord != null) {
                    legendSlotsListFragment.loadSlots(legendDetailsRecord.sortOrder);
                    return;
                }
                return;
            default:
                // Reached by every kind other than 0 to 28, so such kinds must carry a
                // RequestManager.
                com.bumptech.glide.RequestManager glideTarget = (com.bumptech.glide.RequestManager) this.target;
                // RequestManager.lifecycle is package-private: read by reflection
                try {
                    java.lang.reflect.Field lifecycleField = com.bumptech.glide.RequestManager.class.getDeclaredField("lifecycle");
                    lifecycleField.setAccessible(true);
                    ((com.bumptech.glide.manager.Lifecycle) lifecycleField.get(glideTarget)).addListener(glideTarget);
                } catch (ReflectiveOperationException e) {
                    // A missing or unreadable field is rethrown unchecked and stops run() rather
                    // than being skipped.
                    throw new RuntimeException(e);
                }
                return;
        }
    }
}
