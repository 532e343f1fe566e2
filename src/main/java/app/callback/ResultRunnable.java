/*
 * Finishes one of many asynchronous loads by updating the screen that started it, with the integer
 * mode, fixed at construction, picking the branch. Each branch casts three untyped fields: owner,
 * through which it reaches the activity or fragment; value, holding the loaded data or an
 * ApiError; and request, which goes to analytics with the outcome. Modes 0 to 23 come in success
 * and failure pairs, one screen per pair. Most success branches fill the adapter and show an empty
 * message when nothing came back. Most failure branches show the ApiError text with a retry
 * listener built around this same runnable. Mode 24, the no-argument default, runs a Callable and
 * posts its result through a Handler; 25 to 27 handle subscription creation and transaction
 * failures, 28 club search, and all other modes the activity schedule list.
 */
package app.callback;

import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.compose.material3.v6_2;

import app.api.BradalorRequest;
import app.api.TagFilterRequest;
import app.auth2.ApiCallback;
import app.auth2.ApiRequest;
import app.billing.BillingError;
import app.billing.BillingErrorType;
import app.billing.BillingManager;
import app.billing.CreateSubscriptionRequest;
import app.billing.PurchaseCallback;
import app.billing.PurchaseRunnable;
import app.billing.SubscriptionPayload;
import app.billing.SubscriptionService;
import iap.IAPSubscriptionModel;
import androidx.core.util.Consumer;
import java.util.concurrent.Callable;
import lottie.cache.AddToCartHandler;
import app.config.AppConfig;
import app.dispatch.LegendActivityListCallbacks;
import app.feed.StreamItem;
import app.feed.StreamList;
import app.feed.TagGroup;
import app.feed.VideoStrip;
import app.flags.FeatureFlags;
import app.dispatch3.CartCountCallback;
import app.legend.api.ActivityScheduleRequest;
import app.saveable.LoginSettingsManager;
import app.user.AppUserModel;
import accounts.CommonUtils;
import listeners.ClubSearchCallbacks;
import app.map.binder.ClubSearchAdapter;
import request.ApiError;
import request.BaseRequest;

import com.albelix.IAP.IapWebviewController;
import com.albelix.abbeycroftleisure.R;
import com.albelix.clubsearch.ClubSearchActivity;
import com.albelix.legend.LegendActivityListActivity;
import com.albelix.legend.modal.LegendActivitySection;
import com.albelix.legend.modal.Site;
import com.albelix.module.BradaLorModule;
import com.albelix.myfitapplib.App;
import com.albelix.bradaLor.CompletedWorkoutsActivity;
import com.albelix.bradaLor.FavListActivity;
import com.albelix.bradaLor.FilterSearchResultsActivity;
import com.albelix.bradaLor.LiveStreamViewAllActivity;
import com.albelix.bradaLor.PlayListViewAllActivity;
import com.albelix.bradaLor.RecentlyViewedActivity;
import com.albelix.bradaLor.TagListActivity;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CompletableFuture;

/**
 * Instances hold no state beyond the four fields, and run never reassigns them, so the failure
 * modes can pass this same object into the retry listeners they build.
 */
public final class ResultRunnable implements Runnable {
    /**
     * Chooses the branch in run: 0 to 28 have their own cases and any other number falls to the
     * activity schedule branch. Being final, it keeps an instance on the same branch for its whole
     * life.
     */
    public final int mode;
    /**
     * The callback or wrapper that started the load. Each branch casts it to the type it expects
     * and reaches the screen through that type's field, so a mismatched owner throws
     * ClassCastException when run executes.
     */
    public Object owner;
    /**
     * The payload. Success modes hold a list, VideoStrip, TagGroup, Integer or response object,
     * failure modes hold an ApiError, and mode 24 holds a Callable.
     */
    public Object value;
    /**
     * The request the result belongs to, mostly read as an ApiRequest for analytics. Mode 10 also
     * reads tab flags from it as a BradalorRequest, mode 18 reads a filter id from it as a
     * TagFilterRequest, and mode 24 treats it as the Consumer to notify.
     */
    public Object request;

    /**
     * Argument order here is value before request. The ApiCallback constructor below takes request
     * first, so switching between the two without reordering the arguments puts the payload where
     * the request is expected.
     */
    public ResultRunnable(Object owner, Object value, Object request, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
        this.request = request;
    }

    /**
     * Fixes mode 24 and leaves owner, value and request null. The caller must assign a Handler to
     * owner, a Callable to value and a Consumer to request before run, because that branch casts
     * and calls each of them.
     */
    public ResultRunnable() {
        this.mode = 24;
    }

    // mode selects which screen's load result this runnable delivers
    @Override
    public void run() {
        switch (mode) {
            // Completed workouts, success. New items are appended after earlier pages, with
            // session label strings interleaved as headers, so the adapter list mixes strings and
            // StreamItems.
            case 0: {
                CompletedWorkoutsActivity act = (CompletedWorkoutsActivity) ((CartCountCallback) owner).target;
                act.loading = false;
                ArrayList existingItems = new ArrayList<>();

                // Only page 1 starts from an empty list. On any later page the adapter's current
                // list is extended in place, so rows from a reload are appended unless pageNo is
                // 1.
                if (act.pageNo != 1) {
                    existingItems = act.adapter.items;
                }

                // The running label starts from an entry at the end of the existing list, fetched
                // with CommonUtils.getFromEnd and offset 1, so a page whose first item shares that
                // label does not repeat the header. On page 1 it stays the empty string, so the
                // first item gets a header unless its own label is also empty.
                String sessionLabel = "";
                if (existingItems != null && !existingItems.isEmpty()) {
                    sessionLabel = ((StreamItem) CommonUtils.getFromEnd(existingItems, 1)).sessionLabel;
                }
                ArrayList<StreamItem> result = (ArrayList<StreamItem>) this.value;
                // An empty page marks the list exhausted; a page with even one item leaves it
                // false.
                act.exhausted = result.isEmpty();
                // a session label header is inserted whenever the label changes
                for (StreamItem item : result) {
                    // Example: with running label "Mon" and page labels Mon, Tue, Tue, the loop
                    // appends item, "Tue", item, item, and the running label ends as "Tue" for the
                    // next page.
                    if (!sessionLabel.equals(item.sessionLabel)) {
                        existingItems.add(item.sessionLabel);
                    }
                    existingItems.add(item);
                    sessionLabel = item.sessionLabel;
                }
                // The title is set from resources on every successful load, whatever the page
                // number.
                act.getSupportActionBar().setTitle(App.instance.getString(R.string.My_Lib_landing_completed_workouts_menu_title));
                act.swipeRefresh.setRefreshing(false);
                act.adapter.items = existingItems;
                act.adapter.notifyDataSetChanged();
                // The message is hidden first and shown again only for an empty list, so a
                // non-empty page clears any earlier error or empty message.
                act.flashMessage.hide(false);
                if (existingItems == null || existingItems.size() == 0) {
                    act.flashMessage.setSubTitleText(act.getString(R.string.search_no_results_title_label));
                    act.flashMessage.clearReTryButton();
                    act.flashMessage.show();
                }
                act.hideProgressWheel();

                // The screen supplies the base recorder. This branch adds the success event type
                // and the widget id, then hands the recorder on with the request and the flag
                // true.
                AnalyticsEventRecorder recorder = act.getEventParams();
                recorder.putHeadParam(AnalyticsEvent.MF_COMPLETED_VIDEOS_LOAD_SUCCESS.getValue(), "eventType");
                recorder.putDetailParam("bradalor-widgetId", act.bradaLorId);
                v6_2.x(recorder, (ApiRequest) this.request, true);
                break;
            }
            // Completed workouts, failure. The list is replaced with an empty one even when
            // earlier pages had loaded, so only the error message remains on screen.
            case 1: {
                CompletedWorkoutsActivity act = (CompletedWorkoutsActivity) ((CartCountCallback) owner).target;
                act.loading = false;
                ArrayList<StreamItem> existingItems = new ArrayList<StreamItem>();

                act.adapter.items = existingItems;
                act.adapter.notifyDataSetChanged();
                act.swipeRefresh.setRefreshing(false);
                ApiError basicApiError = (ApiError) this.value;
                act.flashMessage.setTitleText(basicApiError.getError());
                act.flashMessage.setSubTitleText(basicApiError.getDescription());
                act.flashMessage.setReTryButtonText(act.getString(R.string.re_try));
                // The retry button gets an AddToCartHandler holding this runnable and code 1. Each
                // failure branch passes a different code.
                act.flashMessage.setOnButtonClickListener(new AddToCartHandler(this,1));
                act.flashMessage.show();
                act.hideProgressWheel();

                // Error fields from the ApiError are added alongside the failed event type, and
                // the flag passed with the request is false.
                AnalyticsEventRecorder recorder = act.getEventParams();
                recorder.putErrorParams(basicApiError);
                recorder.putHeadParam(AnalyticsEvent.MF_COMPLETED_VIDEOS_LOAD_FAILED.getValue(), "eventType");
                recorder.putDetailParam("bradalor-widgetId", act.bradaLorId);
                v6_2.x(recorder, (ApiRequest) this.request, false);
                break;
            }
            // Favourites, success. Paging follows the mode 0 rule, keyed on page instead of
            // pageNo, but items are appended without session headers.
            case 2: {
                FavListActivity act = (FavListActivity) ((CartCountCallback) owner).target;
                act.loading = false;
                ArrayList<StreamItem> existingItems = new ArrayList<StreamItem>();
                if (act.page != 1) {
                    existingItems = act.adapter.items;
                }
                ArrayList<StreamItem> result = (ArrayList<StreamItem>) this.value;
                act.exhausted = result.isEmpty();
                for (StreamItem item : result) {
                    existingItems.add(item);
                }
                act.getSupportActionBar().setTitle(App.instance.getString(R.string.My_Lib_landing_fav_menu_title));

                act.swipeRefresh.setRefreshing(false);
                act.adapter.items = existingItems;
                act.adapter.notifyDataSetChanged();
                act.flashMessage.hide(false);
                if (existingItems == null || existingItems.size() == 0) {
                    act.flashMessage.setSubTitleText(act.getString(R.string.search_no_results_title_label));
                    act.flashMessage.clearReTryButton();
                    act.flashMessage.show();
                }
                act.hideProgressWheel();

                AnalyticsEventRecorder recorder = act.getEventParams();
                // Records the completed-videos success event type, the same value mode 0 uses.
                recorder.putHeadParam(AnalyticsEvent.MF_COMPLETED_VIDEOS_LOAD_SUCCESS.getValue(), "eventType");
                recorder.putDetailParam("bradalor-widgetId", act.bradaLorId);
                v6_2.x(recorder, (ApiRequest) this.request, true);
                break;
            }
            // Favourites, failure. Like mode 1, it empties the favourites list before showing the
            // error, so pages already loaded are dropped.
            case 3: {
                FavListActivity act = (FavListActivity) ((CartCountCallback) owner).target;
                act.loading = false;
                ArrayList<StreamItem> existingItems = new ArrayList<StreamItem>();

                act.adapter.items = existingItems;
                act.adapter.notifyDataSetChanged();
                act.swipeRefresh.setRefreshing(false);
                ApiError basicApiError = (ApiError) this.value;
                act.flashMessage.setTitleText(basicApiError.getError());
                act.flashMessage.setSubTitleText(basicApiError.getDescription());
                act.flashMessage.setReTryButtonText(act.getString(R.string.re_try));
                act.flashMessage.setOnButtonClickListener(new AddToCartHandler(this,2));
                act.flashMessage.show();
                act.hideProgressWheel();

                AnalyticsEventRecorder recorder = act.getEventParams();
                recorder.putErrorParams(basicApiError);
                // Records the same completed-videos failure event type as mode 1.
                recorder.putHeadParam(AnalyticsEvent.MF_COMPLETED_VIDEOS_LOAD_FAILED.getValue(), "eventType");
                recorder.putDetailParam("bradalor-widgetId", act.bradaLorId);
                v6_2.x(recorder, (ApiRequest) this.request, false);
                break;
            }
            // Filter search results, success. The result replaces the adapter list wholesale with
            // no paging, and a null result is stored as is and treated as empty below.
            case 4: {
                ArrayList result = (ArrayList) this.value;
                FilterSearchResultsActivity act = (FilterSearchResultsActivity) ((CartCountCallback) owner).target;
                // The action bar title is cleared to an empty string for this screen.
                act.getSupportActionBar().setTitle("");
                act.swipeRefresh.setRefreshing(false);
                act.adapter.items = result;
                act.adapter.notifyDataSetChanged();
                act.flashMessage.hide(false);

                // Unlike the paged screens, the empty state here sets both a title and a subtitle.
                if (result == null || result.size() == 0) {
                    act.flashMessage.setTitleText(act.getString(R.string.search_no_results_title_label));
                    act.flashMessage.setSubTitleText(act.getString(R.string.search_no_results_label));
                    act.flashMessage.clearReTryButton();
                    act.flashMessage.show();
                }
                act.hideProgressWheel();

                AnalyticsEventRecorder recorder = act.getEventParams();
                recorder.putHeadParam(AnalyticsEvent.MF_WIDGET_LIST_SUCCESS.getValue(), "eventType");
                // articleId serves as both the sourceId head parameter and the widget id detail.
                recorder.putHeadParam(act.articleId, "sourceId");
                recorder.putDetailParam("bradalor-widgetId", act.articleId);
                v6_2.x(recorder, (ApiRequest) this.request, true);
                break;
            }
            // Filter search, failure. The adapter list is left untouched, so results from an
            // earlier load stay behind the error, unlike in modes 1 and 3.
            case 5: {
                FilterSearchResultsActivity act = (FilterSearchResultsActivity) ((CartCountCallback) owner).target;
                act.swipeRefresh.setRefreshing(false);
                ApiError basicApiError = (ApiError) this.value;
                act.flashMessage.setTitleText(basicApiError.getError());
                act.flashMessage.setSubTitleText(basicApiError.getDescription());
                act.flashMessage.setReTryButtonText(act.getString(R.string.re_try));
                act.flashMessage.setOnButtonClickListener(new AddToCartHandler(this,3));
                act.flashMessage.show();
                act.hideProgressWheel();

                AnalyticsEventRecorder recorder = act.getEventParams();
                recorder.putErrorParams(basicApiError);
                recorder.putHeadParam(AnalyticsEvent.MF_WIDGET_LIST_FAILURE.getValue(), "eventType");
                recorder.putHeadParam(act.articleId, "sourceId");
                recorder.putDetailParam("bradalor-widgetId", act.articleId);
                v6_2.x(recorder, (ApiRequest) this.request, false);
                break;
            }
            // Live streams view all, success. Only the first row of the strip is shown: with rows
            // r0 and r1 the adapter gets r0's items and r1 is ignored, and with no rows it gets a
            // new empty list. The first row is cast to StreamList.
            case 6: {
                VideoStrip strip = (VideoStrip) this.value;
                LiveStreamViewAllActivity act = (LiveStreamViewAllActivity) ((CartCountCallback) owner).target;
                act.swipeRefresh.setRefreshing(false);
                act.adapter.items = strip.rows.size() == 0 ? new ArrayList<>() : ((StreamList) strip.rows.get(0)).items;
                act.adapter.notifyDataSetChanged();
                act.flashMessage.hide(false);

                // The no-news message depends on the row count, not the item count, so a strip
                // whose first row has zero items shows an empty list with no message.
                if (strip.rows.size() == 0) {
                    act.flashMessage.setSubTitleText(act.getString(R.string.No_News_found_));
                    act.flashMessage.show();
                }

                act.hideProgressWheel();

                AnalyticsEventRecorder recorder = act.getEventParams();
                recorder.putHeadParam(AnalyticsEvent.MF_WIDGET_LIST_SUCCESS.getValue(), "eventType");
                recorder.putHeadParam(act.articleId, "sourceId");
                recorder.putDetailParam("bradalor-widgetId", act.articleId);
                v6_2.x(recorder, (ApiRequest) this.request, true);
                break;
            }
            // Live streams, failure. The list is left as it was, and retry uses code 4.
            case 7: {
                LiveStreamViewAllActivity act = (LiveStreamViewAllActivity) ((CartCountCallback) owner).target;
                act.swipeRefresh.setRefreshing(false);
                ApiError basicApiError = (ApiError) this.value;
                act.flashMessage.setTitleText(basicApiError.getError());
                act.flashMessage.setSubTitleText(basicApiError.getDescription());
                act.flashMessage.setReTryButtonText(act.getString(R.string.re_try));
                act.flashMessage.setOnButtonClickListener(new AddToCartHandler(this,4));
                act.flashMessage.show();
                act.hideProgressWheel();

                AnalyticsEventRecorder recorder = act.getEventParams();
                recorder.putErrorParams(basicApiError);
                recorder.putHeadParam(AnalyticsEvent.MF_WIDGET_LIST_FAILURE.getValue(), "eventType");
                recorder.putHeadParam(act.articleId, "sourceId");
                recorder.putDetailParam("bradalor-widgetId", act.articleId);
                v6_2.x(recorder, (ApiRequest) this.request, false);
                break;
            }
            // My library landing in a fragment, success. The playlist replaces the adapter list,
            // and the analytics source is the fragment's parcelKey.
            case 8: {
                ArrayList playList = (ArrayList) this.value;
                BradaLorFragment frag = (BradaLorFragment) ((CartCountCallback) owner).target;
                frag.swipeRefresh.setRefreshing(false);
                frag.adapter.items = playList;
                frag.adapter.notifyDataSetChanged();
                frag.flashMessage.hide(false);
                if (playList == null || playList.size() == 0) {
                    frag.flashMessage.setSubTitleText(frag.getString(R.string.No_News_found_));
                    frag.flashMessage.show();
                }
                frag.hideProgressWheel();

                // Fragments get their base recorder from buildBaseParams, while activities use
                // getEventParams.
                AnalyticsEventRecorder recorder = frag.buildBaseParams();
                recorder.putHeadParam(AnalyticsEvent.MF_MY_LIB_LANDING_LIST_SUCCESS.getValue(), "eventType");
                recorder.putHeadParam(frag.parcelKey, "sourceId");

                // Fragment branches attach the response through putResponseInfo and then send
                // through v6_2.w with the bradalor id. Activity branches pass the request to
                // v6_2.x instead.
                recorder.putResponseInfo((ApiRequest) this.request, true);
                v6_2.w(recorder, "bradalorId", frag.parcelKey);
                break;
            }
            // Landing failure. It keeps the existing list and installs retry code 5.
            case 9: {
                BradaLorFragment frag = (BradaLorFragment) ((CartCountCallback) owner).target;
                frag.swipeRefresh.setRefreshing(false);
                ApiError basicApiError = (ApiError) this.value;
                frag.flashMessage.setTitleText(basicApiError.getError());
                frag.flashMessage.setSubTitleText(basicApiError.getDescription());
                frag.flashMessage.setReTryButtonText(frag.getString(R.string.re_try));
                frag.flashMessage.setOnButtonClickListener(new AddToCartHandler(this,5));
                frag.flashMessage.show();
                frag.hideProgressWheel();

                AnalyticsEventRecorder recorder = frag.buildBaseParams();
                recorder.putErrorParams(basicApiError);
                recorder.putHeadParam(AnalyticsEvent.MF_MY_LIB_LANDING_LIST_FAILED.getValue(), "eventType");
                recorder.putHeadParam(frag.parcelKey, "sourceId");

                recorder.putResponseInfo((ApiRequest) this.request, false);
                v6_2.w(recorder, "bradalorId", frag.parcelKey);
                break;
            }
            // Bradalor playlist, success. Besides filling the list, it sets up the parent tab
            // fragment's bottom navigation, so the bar reflects the latest response each time this
            // runs.
            case 10: {
                ArrayList playList = (ArrayList) this.value;
                PlaylistFragment frag = (PlaylistFragment) ((CartCountCallback) owner).target;
                frag.swipeRefresh.setRefreshing(false);
                frag.adapter.items = playList;
                frag.adapter.notifyDataSetChanged();
                // The tab fragment is looked up by its tag "PlayListTabFragmentName", and its
                // toolbar is updated from the bradalor response flags.
                BradaLorTabFragment playListTabFragment = (BradaLorTabFragment) frag.getActivity().getSupportFragmentManager().findFragmentByTag("PlayListTabFragmentName");
                // Discovery comes from this fragment's module, while the three tab flags come from
                // the request.
                boolean discoveryEnabled = frag.getBradaLorModule().discoveryEnabled;
                // These three flags come from the request object, not from this.value, so the
                // request must be a BradalorRequest in this mode.
                playListTabFragment.showFeaturedTab = ((BradalorRequest) this.request).workoutsEnabled;
                playListTabFragment.showHistoryTab = ((BradalorRequest) this.request).favouritesEnabled;
                playListTabFragment.showCategoryTab = ((BradalorRequest) this.request).recentlyViewedEnabled;
                // The history entry is offered when at least one tab is both flagged by the
                // request and enabled in the tab fragment's module. The pairs are featured with
                // completed workouts, category with recently viewed, and history with favourites.
                // Example: featured true with completed workouts disabled, category false, and
                // history true with favourites enabled gives true through the last pair.
                boolean partActivity=(playListTabFragment.showFeaturedTab && ((BradaLorModule) playListTabFragment.getModule()).isCompletedWorkoutsEnabled()) || (playListTabFragment.showCategoryTab && ((BradaLorModule) playListTabFragment.getModule()).isRecentlyViewedEnabled()) || (playListTabFragment.showHistoryTab && ((BradaLorModule) playListTabFragment.getModule()).isFavouritesEnabled());
                // The whole bottom bar is hidden only when discovery is off and no pair matched.
                // Either one alone makes it visible.
                playListTabFragment.bottomNav.setVisibility((discoveryEnabled || partActivity) ? View.VISIBLE : View.GONE);
                // The filter item follows discovery and the history item follows the tab pairs, so
                // while the bar is visible either item can still be hidden on its own.
                final MenuItem btnSearch = playListTabFragment.bottomNav.getMenu().findItem(R.id.action_filter);
                btnSearch.setVisible(discoveryEnabled);
                playListTabFragment.bottomNav.getMenu().findItem(R.id.action_history).setVisible(partActivity);
                frag.flashMessage.hide(false);
                if (playList == null || playList.size() == 0) {
                    frag.flashMessage.setSubTitleText(frag.getString(R.string.No_News_found_));
                    frag.flashMessage.show();
                }
                frag.hideProgressWheel();

                AnalyticsEventRecorder recorder = frag.buildBaseParams();
                recorder.putHeadParam(AnalyticsEvent.MF_BRADALOR_LOAD_SUCCESS.getValue(), "eventType");
                recorder.putHeadParam(frag.parcelKey, "sourceId");

                recorder.putResponseInfo((ApiRequest) this.request, true);
                v6_2.w(recorder, "bradalorId", frag.parcelKey);
                break;
            }
            // Playlist failure. Only the list area shows the error; the tab fragment's bottom
            // navigation is not touched and keeps whatever an earlier success set. Retry uses code
            // 7.
            case 11: {
                PlaylistFragment frag = (PlaylistFragment) ((CartCountCallback) owner).target;
                frag.swipeRefresh.setRefreshing(false);
                ApiError basicApiError = (ApiError) this.value;
                frag.flashMessage.setTitleText(basicApiError.getError());
                frag.flashMessage.setSubTitleText(basicApiError.getDescription());
                frag.flashMessage.setReTryButtonText(frag.getString(R.string.re_try));
                frag.flashMessage.setOnButtonClickListener(new AddToCartHandler(this,7));
                frag.flashMessage.show();
                frag.hideProgressWheel();

                AnalyticsEventRecorder recorder = frag.buildBaseParams();
                recorder.putErrorParams(basicApiError);
                recorder.putHeadParam(AnalyticsEvent.MF_BRADALOR_LOAD_FAILED.getValue(), "eventType");
                recorder.putHeadParam(frag.parcelKey, "sourceId");

                recorder.putResponseInfo((ApiRequest) this.request, false);
                v6_2.w(recorder, "bradalorId", frag.parcelKey);
                break;
            }
            // Playlist view all, success. The strip header supplies the title, cast to String, and
            // is stored as itemData; the adapter also keeps the whole strip as host.
            case 12: {
                VideoStrip strip = (VideoStrip) this.value;
                PlayListViewAllActivity act = (PlayListViewAllActivity) ((CartCountCallback) owner).target;
                act.getSupportActionBar().setTitle((String) strip.header.title);
                act.itemData = strip.header;
                act.swipeRefresh.setRefreshing(false);
                act.adapter.host = strip;
                // Same first-row rule as mode 6: only the first row's items are listed.
                act.adapter.items = strip.rows.size() == 0 ? new ArrayList<>() : ((StreamList) strip.rows.get(0)).items;
                act.adapter.notifyDataSetChanged();
                // bindItemData is static and takes the activity. It is called after itemData and
                // the adapter have both been updated.
                PlayListViewAllActivity.bindItemData(act);
                act.flashMessage.hide(false);

                if (strip.rows.size() == 0) {
                    act.flashMessage.setSubTitleText(act.getString(R.string.No_News_found_));
                    act.flashMessage.show();
                }
                act.hideProgressWheel();

                AnalyticsEventRecorder recorder = act.getEventParams();
                recorder.putHeadParam(AnalyticsEvent.MF_WIDGET_LIST_SUCCESS.getValue(), "eventType");
                recorder.putHeadParam(act.articleId, "sourceId");
                recorder.putDetailParam("bradalor-widgetId", act.articleId);
                v6_2.x(recorder, (ApiRequest) this.request, true);
                break;
            }
            // Failure clears itemData and rebinds, so the header no longer reflects the previous
            // strip. It then shows the error with retry code 8.
            case 13: {
                PlayListViewAllActivity act = (PlayListViewAllActivity) ((CartCountCallback) owner).target;
                act.swipeRefresh.setRefreshing(false);
                act.itemData = null;
                PlayListViewAllActivity.bindItemData(act);
                ApiError basicApiError = (ApiError) this.value;
                act.flashMessage.setTitleText(basicApiError.getError());
                act.flashMessage.setSubTitleText(basicApiError.getDescription());
                act.flashMessage.setReTryButtonText(act.getString(R.string.re_try));
                act.flashMessage.setOnButtonClickListener(new AddToCartHandler(this,8));
                act.flashMessage.show();
                act.hideProgressWheel();

                AnalyticsEventRecorder recorder = act.getEventParams();
                recorder.putErrorParams(basicApiError);
                recorder.putHeadParam(AnalyticsEvent.MF_WIDGET_LIST_FAILURE.getValue(), "eventType");
                recorder.putHeadParam(act.articleId, "sourceId");
                recorder.putDetailParam("bradalor-widgetId", act.articleId);
                v6_2.x(recorder, (ApiRequest) this.request, false);
                break;
            }
            // Recently viewed, success. It uses the same paging and session header logic as mode
            // 0, with isLoading, reachedEnd and swipeContainer in place of the other fields, and
            // leaves the title alone.
            case 14: {
                RecentlyViewedActivity act = (RecentlyViewedActivity) ((CartCountCallback) owner).target;
                act.isLoading = false;
                ArrayList existingItems = new ArrayList<>();
                if (act.pageNo != 1) {
                    existingItems = act.adapter.items;
                }
                // Seeding the running label from the existing list keeps a header from repeating
                // where one page ends and the next begins; mode 0 has a worked example.
                String sessionLabel = "";
                if (existingItems != null && !existingItems.isEmpty()) {
                    sessionLabel = ((StreamItem) CommonUtils.getFromEnd(existingItems, 1)).sessionLabel;
                }
                ArrayList<StreamItem> result = (ArrayList<StreamItem>) this.value;
                act.reachedEnd = result.isEmpty();
                // a session label header is inserted whenever the label changes
                for (StreamItem item : result) {
                    if (!sessionLabel.equals(item.sessionLabel)) {
                        existingItems.add(item.sessionLabel);
                    }
                    existingItems.add(item);
                    sessionLabel = item.sessionLabel;
                }
                act.swipeContainer.setRefreshing(false);
                act.adapter.items = existingItems;
                act.adapter.notifyDataSetChanged();
                act.flashMessage.hide(false);
                if (existingItems == null || existingItems.size() == 0) {
                    act.flashMessage.setSubTitleText(act.getString(R.string.search_no_results_title_label));
                    act.flashMessage.clearReTryButton();
                    act.flashMessage.show();
                }
                act.hideProgressWheel();

                AnalyticsEventRecorder recorder = act.getEventParams();
                recorder.putHeadParam(AnalyticsEvent.MF_RECENTLY_VIEWED_LOAD_SUCCESS.getValue(), "eventType");
                recorder.putDetailParam("bradalor-widgetId", act.bradaLorId);
                v6_2.x(recorder, (ApiRequest) this.request, true);
                break;
            }
            // Recently viewed, failure. It empties the list like mode 1 and installs retry code 9.
            case 15: {
                RecentlyViewedActivity act = (RecentlyViewedActivity) ((CartCountCallback) owner).target;
                act.isLoading = false;
                ArrayList<StreamItem> existingItems = new ArrayList<StreamItem>();

                act.adapter.items = existingItems;
                act.adapter.notifyDataSetChanged();
                act.swipeContainer.setRefreshing(false);
                ApiError basicApiError = (ApiError) this.value;
                act.flashMessage.setTitleText(basicApiError.getError());
                act.flashMessage.setSubTitleText(basicApiError.getDescription());
                act.flashMessage.setReTryButtonText(act.getString(R.string.re_try));
                act.flashMessage.setOnButtonClickListener(new AddToCartHandler(this,9));
                act.flashMessage.show();
                act.hideProgressWheel();

                AnalyticsEventRecorder recorder = act.getEventParams();
                recorder.putErrorParams(basicApiError);
                recorder.putHeadParam(AnalyticsEvent.MF_RECENTLY_VIEWED_LOAD_FAILED.getValue(), "eventType");
                recorder.putDetailParam("bradalor-widgetId", act.bradaLorId);
                v6_2.x(recorder, (ApiRequest) this.request, false);
                break;
            }
            // Result count, success. The owner is an AddToCartHandler whose owner field holds the
            // DateFormatter fragment, and value is the count as an Integer.
            case 16: {
                DateFormatter frag = (DateFormatter) ((AddToCartHandler) owner).owner;
                frag.resultCount = (Integer) this.value;
                // The count is copied into the filter fragment only while one is attached.
                // updateGoButton runs after the copy, so it sees the updated value.
                if (frag.filterFragment != null) {
                    frag.filterFragment.resultCount = frag.resultCount;
                    frag.filterFragment.updateGoButton();
                }
                // setCountLoading(false) comes before refreshCount, so refreshCount runs with the
                // loading flag already cleared.
                frag.setCountLoading(false);
                frag.refreshCount();

                AnalyticsEventRecorder recorder = frag.buildBaseParams();
                // discoverMode picks the event type: true gives the discover count success value,
                // false the tag filter count success value.
                recorder.putHeadParam((frag.discoverMode ? AnalyticsEvent.MF_DISCOVER_COUNT_LOAD_SUCCESS : AnalyticsEvent.MF_TAG_FILTER_COUNT_SUCCESS).getValue(), "eventType");
                recorder.putHeadParam(frag.bradaLorId, "sourceId");
                recorder.putHeadParam(frag.filterConfigId, "filterConfigId");

                recorder.putResponseInfo((ApiRequest) this.request, true);
                v6_2.w(recorder, "bradalorId", frag.bradaLorId);
                break;
            }
            // Count failure. The count becomes 0 in both places, so the go button is updated with
            // zero rather than a stale count, and the error fields are added to the event.
            case 17: {
                DateFormatter frag = (DateFormatter) ((AddToCartHandler) owner).owner;
                ApiError basicApiError = (ApiError) this.value;
                frag.resultCount = 0;
                if (frag.filterFragment != null) {
                    frag.filterFragment.resultCount = 0;
                    frag.filterFragment.updateGoButton();
                }
                frag.setCountLoading(false);
                frag.refreshCount();

                AnalyticsEventRecorder recorder = frag.buildBaseParams();
                recorder.putErrorParams(basicApiError);
                recorder.putHeadParam((frag.discoverMode ? AnalyticsEvent.MF_DISCOVER_COUNT_LOAD_FAILURE : AnalyticsEvent.MF_TAG_FILTER_COUNT_FAILURE).getValue(), "eventType");
                recorder.putHeadParam(frag.bradaLorId, "sourceId");
                recorder.putHeadParam(frag.filterConfigId, "filterConfigId");

                recorder.putResponseInfo((ApiRequest) this.request, false);
                v6_2.w(recorder, "bradalorId", frag.bradaLorId);
                break;
            }
            // Filter list, success. The owner is a FilterListListener whose filterFragment is
            // updated, and the request must be a TagFilterRequest since its filterId is read.
            case 18: {
                FilterListFragment frag = ((FilterListListener) owner).filterFragment;
                String filterId = ((TagFilterRequest) this.request).filterId;
                // A non-null filterId from the request replaces the fragment's filterConfigId; a
                // null one leaves the previous id in place.
                if (filterId != null) {
                    frag.filterConfigId = filterId;
                    // The hosting activity gets the same id only when a bottom sheet exists.
                    // getActivity is cast to TagListActivity, so in that case the fragment must be
                    // hosted there.
                    if (frag.bottomSheet != null) {
                        ((TagListActivity) frag.getActivity()).filterConfigId = filterId;
                    }
                }
                ArrayList result = (ArrayList) this.value;
                frag.refreshLayout.setRefreshing(false);

                // Entries matching the OfferMatcher built from this runnable and code 0 are
                // removed, but only when a filter model is set. removeIf changes in place the list
                // that value refers to, and the trimmed list then goes to both the adapter and the
                // sheet.
                if (frag.filterModel != null && result != null) {
                    result.removeIf(new OfferMatcher(this, 0));

                }
                frag.filterAdapter.items = result;
                frag.filterAdapter.notifyDataSetChanged();
                // The filter sheet applies the sections it holds, so it is handed the loaded ones.
                if (frag.bottomSheet != null) {
                    frag.bottomSheet.tagGroups = result;
                }
                // Before menuReady is true, the go button is not updated here.
                if (frag.menuReady) {
                    frag.updateGoButton();
                }
                frag.flashMessage.hide(false);
                if (result == null || result.size() == 0) {
                    // The text comes from the application context rather than the fragment.
                    frag.flashMessage.setSubTitleText(App.getAppContext().getString(R.string.No_News_found_));
                    frag.flashMessage.show();
                }
                frag.hideProgressWheel();

                AnalyticsEventRecorder recorder = frag.buildBaseParams();
                recorder.putHeadParam(AnalyticsEvent.MF_BRADALOR_LOAD_SUCCESS.getValue(), "eventType");
                recorder.putHeadParam(frag.modelKey, "sourceId");

                recorder.putResponseInfo((ApiRequest) this.request, true);
                v6_2.w(recorder, "bradalorId", frag.modelKey);
                break;
            }
            // Filter list, failure. The list is kept, and the retry listener here is a
            // CartCountCallback with code 10 instead of an AddToCartHandler.
            case 19: {
                FilterListFragment frag = ((FilterListListener) owner).filterFragment;
                ApiError basicApiError = (ApiError) this.value;
                frag.refreshLayout.setRefreshing(false);
                frag.flashMessage.setTitleText(basicApiError.getError());
                frag.flashMessage.setSubTitleText(basicApiError.getDescription());
                frag.flashMessage.setReTryButtonText(App.getAppContext().getString(R.string.re_try));
                frag.flashMessage.setOnButtonClickListener(new CartCountCallback( this,10));
                frag.flashMessage.show(); // show the flash message
                frag.hideProgressWheel();

                AnalyticsEventRecorder recorder = frag.buildBaseParams();
                recorder.putErrorParams(basicApiError);
                recorder.putHeadParam(AnalyticsEvent.MF_BRADALOR_LOAD_FAILED.getValue(), "eventType");
                recorder.putHeadParam(frag.modelKey, "sourceId");
                recorder.putResponseInfo((ApiRequest) this.request, false);
                v6_2.w(recorder, "bradalorId", frag.modelKey);
                break;
            }
            // Tag detail, success. The owner is a NetworkCache whose owner field is the
            // TagListActivity, and value is the TagGroup, which may be null.
            case 20: {
                TagListActivity act = (TagListActivity) ((lottie.cache.NetworkCache) owner).owner;
                act.playItem = (TagGroup)this.value;
                act.bindPlayItem();
                // A null playItem or title falls back to an empty title. A null playItem also sets
                // the adapter items to null, which the empty check below counts as no results.
                act.getSupportActionBar().setTitle(act.playItem != null && act.playItem.title != null ? act.playItem.title : "");
                act.swipeContainer.setRefreshing(false);
                act.adapter.items = act.playItem != null ? act.playItem.videos : null;
                act.adapter.notifyDataSetChanged();
                act.flashMessage.hide(false);
                // The no-results state is shown for a null group, null videos or an empty video
                // list alike.
                if (act.playItem == null || act.playItem.videos == null || act.playItem.videos.size() == 0) {
                    act.flashMessage.setTitleText(act.getString(R.string.search_no_results_title_label));
                    act.flashMessage.setSubTitleText(act.getString(R.string.search_no_results_label));
                    act.flashMessage.clearReTryButton();
                    act.flashMessage.show();
                }
                act.hideProgressWheel();

                AnalyticsEventRecorder recorder = act.getEventParams();
                recorder.putHeadParam(AnalyticsEvent.MF_TAG_DETAIL_LOAD_SUCCESS.getValue(), "eventType");
                // detailArticleId is both the sourceId and the tagId detail, while bradaLorId is
                // the widget id.
                recorder.putHeadParam(act.detailArticleId, "sourceId");

                recorder.putDetailParam("bradalor-widgetId", act.bradaLorId);
                recorder.putDetailParam("tagId", act.detailArticleId);
                v6_2.x(recorder, (ApiRequest) this.request, true);
                break;
            }
            // Tag detail, failure. playItem is cleared and rebound so details from an earlier load
            // disappear, and retry is a CartCountCallback with code 11.
            case 21: {
                TagListActivity act = (TagListActivity) ((lottie.cache.NetworkCache) owner).owner;
                act.swipeContainer.setRefreshing(false);
                act.playItem = null;
                act.bindPlayItem();
                ApiError basicApiError = (ApiError) this.value;
                act.flashMessage.setTitleText(basicApiError.getError());
                act.flashMessage.setSubTitleText(basicApiError.getDescription());
                act.flashMessage.setReTryButtonText(act.getString(R.string.re_try));
                act.flashMessage.setOnButtonClickListener(new CartCountCallback( this,11));
                act.flashMessage.show();
                act.hideProgressWheel();

                AnalyticsEventRecorder recorder = act.getEventParams();
                recorder.putErrorParams(basicApiError);
                recorder.putHeadParam(AnalyticsEvent.MF_TAG_DETAIL_LOAD_FAILED.getValue(), "eventType");
                recorder.putHeadParam(act.detailArticleId, "sourceId");
                recorder.putDetailParam("bradalor-widgetId", act.bradaLorId);
                recorder.putDetailParam("tagId", act.detailArticleId);

                v6_2.x(recorder, (ApiRequest) this.request, false);
                break;
            }
            // Tag videos, success. The list is stored on the current playItem and on the adapter;
            // playItem is dereferenced without a check, so it must be non-null here.
            case 22: {
                ArrayList result = (ArrayList) this.value;
                TagListActivity act = (TagListActivity) ((CartCountCallback) owner).target;
                act.swipeContainer.setRefreshing(false);
                act.playItem.videos = result;
                act.adapter.items = result;
                act.adapter.notifyDataSetChanged();
                act.flashMessage.hide(false);

                if (result == null || result.size() == 0) {
                    act.flashMessage.setTitleText(act.getString(R.string.search_no_results_title_label));
                    act.flashMessage.setSubTitleText(act.getString(R.string.search_no_results_label));
                    act.flashMessage.clearReTryButton();
                    act.flashMessage.show();
                }
                act.hideProgressWheel();

                AnalyticsEventRecorder recorder = act.getEventParams();
                recorder.putHeadParam(AnalyticsEvent.MF_WIDGET_LIST_SUCCESS.getValue(), "eventType");
                // Here bradaLorId is the sourceId, whereas mode 20 uses detailArticleId.
                recorder.putHeadParam(act.bradaLorId, "sourceId");
                recorder.putDetailParam("bradalor-widgetId", act.bradaLorId);
                v6_2.x(recorder, (ApiRequest) this.request, true);
                break;
            }
            // Tag videos, failure. playItem and the list are left unchanged, and retry uses code
            // 12.
            case 23: {
                TagListActivity act = (TagListActivity) ((CartCountCallback) owner).target;
                act.swipeContainer.setRefreshing(false);
                ApiError basicApiError = (ApiError) this.value;
                act.flashMessage.setTitleText(basicApiError.getError());
                act.flashMessage.setSubTitleText(basicApiError.getDescription());
                act.flashMessage.setReTryButtonText(act.getString(R.string.re_try));
                act.flashMessage.setOnButtonClickListener(new AddToCartHandler(this,12));
                act.flashMessage.show();
                act.hideProgressWheel();

                AnalyticsEventRecorder recorder = act.getEventParams();
                recorder.putErrorParams(basicApiError);
                recorder.putHeadParam(AnalyticsEvent.MF_WIDGET_LIST_FAILURE.getValue(), "eventType");
                recorder.putHeadParam(act.bradaLorId, "sourceId");
                recorder.putDetailParam("bradalor-widgetId", act.bradaLorId);
                v6_2.x(recorder, (ApiRequest) this.request, false);
                break;
            }
            case 24: {
                // run the provider and hand its result (null on failure) to the listener via the handler
                Object data = null;
                try {
                    // Any Exception from call is swallowed and data stays null, so the consumer
                    // cannot tell a failure from a provider that returned null. The SwitchRunnable
                    // with code 7 is posted to the Handler held in owner, carrying the consumer
                    // and the data.
                    data = ((Callable) this.value).call();
                } catch (Exception ignore) {
                }
                ((Handler) this.owner).post(new SwitchRunnable(7, (Consumer) this.request, data));
                break;
            }
            // Subscription created. The owner is a LoginSettingsManager whose data is the
            // SubscriptionPayload sent, and value is the CreateSubscriptionRequest response
            // holding the backend subscription.
            case 25: {
                SubscriptionPayload payload = (SubscriptionPayload) ((LoginSettingsManager) owner).data;
                CreateSubscriptionRequest response = (CreateSubscriptionRequest) this.value;
                IAPSubscriptionModel backendModel = response.subscription;

                // A response without a subscription ends here: nothing is stored and no follow-up
                // runnable is scheduled.
                if (backendModel != null) {
                    backendModel.getId();

                    // The payload's status supplies the product id, matching the productId detail
                    // that mode 26 records.
                    IAPSubscriptionModel updatedModel = backendModel.withProductId(payload.status);

                    AppUserModel user = AppConfig.getInstance().getMfUser();
                    // The member id is attached only when a user is present; otherwise the model
                    // keeps the user id the response gave it.
                    if (user != null) {
                        updatedModel = updatedModel.withUserId(user.getMemberId());
                    }

                    // insertAsync returns a future, and the PurchaseRunnable with code 0 is
                    // chained with thenRun. thenRun runs it only if the insert completes normally,
                    // so a failed insert skips it.
                    CompletableFuture<Unit> insertFuture =
                            SubscriptionService.insertAsync(updatedModel);

                    ApiRequest request = (ApiRequest) this.request;

                    insertFuture.thenRun(new PurchaseRunnable(this, updatedModel,request, payload,0));
                }
                break;
            }
            // Subscription creation failed. The owner's host is the IapWebviewController and its
            // data the SubscriptionPayload; the progress indicator is hidden before the event is
            // sent and the error is shown.
            case 26: {
                LoginSettingsManager manager = (LoginSettingsManager) owner;
                IapWebviewController activity = (IapWebviewController) manager.host;
                activity.setProgressVisible(false);
                AnalyticsEventRecorder recorder = activity.getEventParams();
                recorder.putHeadParam(AnalyticsEvent.MF_IAP_SUBSCRIPTION_CREATE_FAILURE.getValue(), "eventType");

                // The subscription detail carries currency as methodId, status as productId, and a
                // fixed provider string.
                HashMap<String, Object> subscriptionParams = new HashMap<>();
                subscriptionParams.put("methodId", ((SubscriptionPayload) manager.data).currency);
                subscriptionParams.put("productId", ((SubscriptionPayload) manager.data).status);
                subscriptionParams.put("provider", "googleInAppPurchase");
                recorder.putDetailParam("subscription", subscriptionParams);
                recorder.putResponseInfo((ApiRequest) this.request, false);
                // sendEvent comes before submitRecordsAsync, the same order
                // handleTransactionFailure uses.
                recorder.sendEvent();
                recorder.submitRecordsAsync();

                // With no ApiError a default BillingError is shown; with one, its error and
                // description are wrapped with type SLAPIERROR.
                BillingError error = new BillingError();
                ApiError apiError = (ApiError) this.value;
                if (apiError != null) {
                    error = new BillingError(apiError.getError(), apiError.getDescription(), BillingErrorType.SLAPIERROR);
                }
                activity.showError(error);
                break;
            }
            case 27: {
                handleTransactionFailure();
                break;
            }
            case 28: {
                handleClubSearchResult();
                break;
            }
            // Activity schedule, success, for any mode not listed above. value is the loaded
            // schedule, and the owner's activity field is the LegendActivityListActivity.
            default: {
                ActivityScheduleRequest request = (ActivityScheduleRequest)this.value;
                // Sets the shared FeatureFlags.instance.enabled to true on each successful
                // schedule load, before any list work.
                FeatureFlags.instance.enabled = true;
                LegendActivityListActivity activity = ((LegendActivityListCallbacks) owner).activity;
                // carry the visibility of previously loaded sites over to the new ones
                if (activity.locations != null) {
                    // Each old site is compared with each new site by id, so the cost is the old
                    // count times the new count. Example: an old site with id 7 and canShow false
                    // makes the new site with id 7 start hidden, while new ids with no match keep
                    // their own canShow.
                    for (Object location : activity.locations) {
                        LegendActivitySection site = (Site) location;
                        for (Object section : request.sites) {
                            LegendActivitySection activitySection = (Site) section;
                            if (site.getId().equals(activitySection.getId())) {
                                activitySection.canShow = site.canShow;
                            }
                        }
                    }
                }
                // The old list is replaced only after the merge, because the merge reads it.
                activity.locations = request.sites;
                activity.scheduleItems = request.scheduleItems;
                // A NullPointerException while populating or updating the views is printed and
                // swallowed. The UI steps after the failing one are skipped, but the analytics
                // below still run.
                try {
                    LegendActivityListActivity.populateList(activity);
                    activity.swipeRefresh.setRefreshing(false);
                    activity.sectionTabs.setVisibility(View.VISIBLE);
                    activity.invalidateOptionsMenu();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // The tracking event is built from this.request cast to the legend BaseRequest
                // type, not the request.BaseRequest used by the club search branch.
                AnalyticsEventRecorder recorder = activity.createTrackingEvent((app.legend.api.BaseRequest) this.request);
                v6_2.v(AnalyticsEvent.LEGEND_ACTIVITY_LIST_SUCCESS, recorder, "eventType", "sourceId", null);
                // Success and status 200 are fixed values here, not read from the response.
                CommonUtils.configureFlags(recorder, "success", Boolean.TRUE, 200, "httpStatus");
                break;
            }
        }
    }

    /**
     * Typed variant for API callbacks: owner must be an ApiCallback and request an ApiRequest at
     * compile time, while value stays untyped so it can carry either a result or an ApiError.
     */
    public ResultRunnable(ApiCallback owner, ApiRequest request, Object value, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.request = request;
        this.value = value;
    }

    /**
     * This reports a failed attempt to add a transaction and passes a billing error to the
     * purchase listener. The owner's data must be an IAPSubscriptionModel and its host a
     * PurchaseListener.
     */
    private void handleTransactionFailure() {
        // Uses a new recorder rather than one from a screen, so the event carries only the
        // response info, event type and purchase details added here.
        AnalyticsEventRecorder recorder = new AnalyticsEventRecorder();
        recorder.putResponseInfo((ApiRequest) this.request, false);

        recorder.putHeadParam(AnalyticsEvent.MF_IAP_ADD_TRANSACTION_FAILURE.getValue(), "eventType");

        LoginSettingsManager manager = (LoginSettingsManager)owner;
        // Purchase details come from the IAPSubscriptionModel held as the manager's data.
        BillingManager.addPurchaseDetails(recorder, (IAPSubscriptionModel) manager.data);

        recorder.sendEvent();
        recorder.submitRecordsAsync();

        // The defaults are the resource title and description. A non-null ApiError replaces both,
        // and the error type is SLAPIERROR either way.
        BillingErrorType error = BillingErrorType.SLAPIERROR;
        String title = App.instance.getString(R.string.inapp_failed_to_update_transaction_tittle);
        String desc = App.instance.getString(R.string.inapp_failed_to_update_transaction_description);
        ApiError apiError = (ApiError)value;
        if(apiError != null) {
            title = apiError.getError();
            desc = apiError.getDescription();
        }
        BillingError billingError = new BillingError(title, desc, error);
        ((IapWebviewController) manager.host).showError(billingError);
    }

    /**
     * Club search result. The owner must be a ClubSearchCallbacks and value a list or null; it
     * hides the spinner, stores the list, shows an empty message when needed, and records a
     * success or no-results event with request details.
     */
    private void handleClubSearchResult() {
        BaseRequest request = (BaseRequest)this.request;
        ClubSearchAdapter adapter;
        ClubSearchActivity act = ((ClubSearchCallbacks) owner).activity;
        // INVISIBLE keeps the progress bar's space in the layout, unlike GONE.
        act.progressBar.setVisibility(View.INVISIBLE);
        ArrayList result = (ArrayList) this.value;
        act.clubs = result;
        act.flashMessage.hide(false);
        // For a null or empty list, the title is passed null and the retry button is cleared
        // before the no-clubs subtitle is shown.
        if (result == null || result.size() == 0) {
            act.flashMessage.setSubTitleText(act.getString(R.string.No_Clubs_are_found));
            act.flashMessage.setTitleText(null);
            act.flashMessage.clearReTryButton();
            act.flashMessage.show();
        }
        adapter = act.adapter;
        // The adapter gets the same list reference stored in act.clubs, so the two share one list.
        adapter.items = act.clubs;
        String.valueOf(adapter.items);
        adapter.notifyDataSetChanged();
        act.swipeRefresh.setRefreshing(false);

        AnalyticsEventRecorder recorder = new AnalyticsEventRecorder();
        // The event type depends only on whether any club came back; a null list counts as no
        // results.
        if (result != null && result.size() > 0) {
            recorder.putHeadParam(AnalyticsEvent.CLUB_SEARCH_SUCCESS.getValue(), "eventType");
        } else {
            recorder.putHeadParam(AnalyticsEvent.CLUB_SEARCH_NO_RESULTS.getValue(), "eventType");
        }

        recorder.module = act.getModule();
        recorder.putSourceParams(act.source);
        // Without a request, no url, duration, body or params entries are added.
        if (request != null) {
            recorder.putResponseParam(request.url, "url");
            recorder.putResponseParam(request.deadline, "duration");
            // method 1 sends the parameters as the request body
            if (request.method == 1) {
                recorder.putResponseParam(request.params, "body");
                recorder.putResponseParam(null, "params");
            } else {
                recorder.putResponseParam(null, "body");
                recorder.putResponseParam(request.params, "params");
            }
        }

        // The search term is recorded only when non-empty, while the autoSearchTerm key is always
        // written, with null when the config has none.
        if (act.searchTerm != null && act.searchTerm.length() > 0) {
            recorder.putDetailParam("clubSearchTerm", act.searchTerm);
        }

        if (AppConfig.getInstance().getAutoSearchTerm() != null) {
            recorder.putDetailParam("autoSearchTerm", AppConfig.getInstance().getAutoSearchTerm());
        } else {
            recorder.putDetailParam("autoSearchTerm", null);
        }

        // As in the schedule branch, success and status 200 are passed as fixed values.
        CommonUtils.configureFlags(recorder, "success", Boolean.TRUE, 200, "httpStatus");
    }
}
