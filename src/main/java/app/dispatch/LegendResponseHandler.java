/*
 * Turns the outcome of a Legend booking API call into screen updates and an analytics event, with
 * one branch per kind of call. Each instance holds a callback object that carries the target
 * screen, the response payload or ApiError, the request that produced it, and an integer kind.
 * run() switches on kind and casts the three objects to the types its branch expects. It then
 * updates the screen (progress, dialogs, flash messages, lists, cart badge) and fills an
 * AnalyticsEventRecorder with event type, source id, error and timing details. The casts are
 * unchecked, so the kind must match the object types given, or run() throws ClassCastException.
 */
package app.dispatch;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.compose.material3.v6_2;

import com.albelix.abbeycroftleisure.R;
import com.albelix.legend.LegendActivityListActivity;
import com.albelix.legend.LegendActivityScheduleDetails;
import com.albelix.legend.LegendActivityScheduleList;
import com.albelix.legend.LegendAttendeeSelectionActivity;
import com.albelix.legend.LegendCartListActivity;
import com.albelix.legend.LegendScheduleBaseActivity;
import com.albelix.legend.modal.BookingOrder;
import com.albelix.legend.modal.LegendPayment;
import com.albelix.legend.modal.LegendScheduleItem;
import com.albelix.legend.modal.OrderLine;
import com.albelix.myfitapplib.App;
import com.albelix.splash.DeepLinkInfo;
import com.albelix.utils.AnalyticsEvent;
import com.albelix.utils.AnalyticsEventRecorder;
import com.albelix.utils.FlagHolder;
import com.albelix.utils.FlashMessage;

import app.saveable.LoginSettingsManager;
import adapters.MultiViewAdapter;
import adapters.LocationFilterAdapter;
import app.legend.api.CartCountRequest;
import app.legend.api.ClassListRequest;
import app.legend.api.GetGroupMembersRequest;
import app.legend.api.GetReservationRequest;
import accounts.CommonUtils;
import lottie.cache.AddToCartHandler;
import lottie.cache.NetworkCache;
import request.ApiError;
import request.BaseRequest;
import request.RequestCallback;
import app.user.AppUserModel;
import app.auth2.ApiRequest;
import app.dispatch3.CartCountCallback;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements Runnable, so an outcome can be passed to anything that runs a Runnable. Its only
 * state is the four final fields set at construction, and run() reads them without changing them.
 */
public final class LegendResponseHandler implements Runnable {
    /**
     * The callback that started the request. Each branch casts it to its own callback type
     * (LegendActivityListCallbacks, ScheduleDetailsCallbacks, PageCallback, CartCallback,
     * CartModelCallback and others) and reads the screen it holds through activity, details, host,
     * target or owner.
     */
    public final Object host;
    /**
     * The response. Failure branches treat it as an ApiError. Success branches treat it as a
     * ClassListRequest, GetReservationRequest, GetGroupMembersRequest, DeepLinkInfo or
     * BookingOrder, depending on kind.
     */
    public final Object data;
    /**
     * The request this result belongs to. Most branches read its url, deadline or tag and pass it
     * to createTrackingEvent, which builds the analytics event for the screen.
     */
    public final Object request;
    /**
     * Chooses the branch in run(). Values 0 to 28 each have their own case, and any other value,
     * negative ones included, runs the default branch.
     */
    public final int kind;

    /**
     * Arguments arrive in the order host, data, request. The other constructor takes the request
     * before the data, so a caller that mixes the two up makes the casts in run() fail.
     */
    public LegendResponseHandler(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.host = obj;
        this.data = obj2;
        this.request = obj3;
    }

    /**
     * Runs exactly one branch and returns. No branch reads state left by another, since the four
     * fields never change after construction.
     */
    @Override
    public final void run() {
        // Copies the fields into locals before the switch. Each branch then reinterprets them with
        // casts that are only valid for that kind.
        int kindLocal = this.kind;
        Object hostLocal = this.host;
        Object dataLocal = this.data;
        Object requestLocal = this.request;
        switch (kindLocal) {
            case 0:
                // Kind 0: the activity list request failed. The host is a
                // LegendActivityListCallbacks whose activity shows the list, and data is the
                // ApiError.
                ApiError apiError = (ApiError) dataLocal;
                LegendActivityListCallbacks screenHolder = (LegendActivityListCallbacks) hostLocal;
                LegendActivityListActivity activityListActivity = screenHolder.activity;
                // Stops the pull-to-refresh spinner before the error is shown, so the spinner
                // doesn't keep running behind the message.
                activityListActivity.swipeRefresh.setRefreshing(false);
                LocationFilterAdapter siteFilterAdapter = activityListActivity.filterState;
                // When a site filter adapter exists, it is rebuilt with just the show-all entry.
                // The list appended after that entry is empty, so the filter ends with exactly one
                // item. When the adapter hasn't been created, this step is skipped.
                if (siteFilterAdapter != null) {
                    ArrayList arrayList = new ArrayList<>();
                    siteFilterAdapter.items = new ArrayList<>();
                    siteFilterAdapter.items.add(siteFilterAdapter.getShowAllSite());
                    siteFilterAdapter.items.addAll(arrayList);
                    siteFilterAdapter.notifyDataSetChanged();
                }
                String error = apiError.getError();
                String description = apiError.getDescription();
                activityListActivity.flashMessage.setTitleText(error);
                // The description is optional. When it is null, setSubTitleText isn't called and
                // the subtitle keeps whatever text it already held.
                if (description != null) {
                    activityListActivity.flashMessage.setSubTitleText(description);
                }
                activityListActivity.flashMessage.setReTryButtonText(activityListActivity.getString(R.string.re_try));
                activityListActivity.flashMessage.setOnButtonClickListener(new AddToCartHandler(activityListActivity, 24));
                activityListActivity.flashMessage.show();
                BaseRequest baseRequest = (BaseRequest) requestLocal;
                // The failure event carries the ApiError's fields, the event type
                // LEGEND_ACTIVITY_LIST_FAILURE and a null sourceId, because no single item is
                // involved. sendEvent is followed by submitRecordsAsync.
                AnalyticsEventRecorder createTrackingEvent = activityListActivity.createTrackingEvent((app.legend.api.BaseRequest) baseRequest);
                createTrackingEvent.putErrorParams(apiError);
                createTrackingEvent.putHeadParam(AnalyticsEvent.LEGEND_ACTIVITY_LIST_FAILURE.getValue(), "eventType");
                createTrackingEvent.putHeadParam(null, "sourceId");
                createTrackingEvent.sendEvent();
                createTrackingEvent.submitRecordsAsync();
                return;
            case 1:
                // Kind 1: confirming the order from the schedule details screen failed. Progress
                // is hidden before anything else, so the dialog doesn't appear over a spinner.
                BaseRequest baseRequest2 = (BaseRequest) requestLocal;
                LegendActivityScheduleDetails activityScheduleDetails = ((ScheduleDetailsCallbacks) hostLocal).details;
                activityScheduleDetails.hideProgress();
                ApiError apiError2 = (ApiError) dataLocal;
                // Error code 1013 on a screen that reports no login triggers reloadSession before
                // the dialog. Any other code, or a logged-in user, gets only the dialog. Kinds 2
                // to 5, 7, 9 and 10 repeat this same check.
                if (apiError2.getCode() == 1013 && !activityScheduleDetails.isLoggedIn()) {
                    activityScheduleDetails.reloadSession();
                }
                activityScheduleDetails.showErrorDialog(apiError2);
                AnalyticsEventRecorder createTrackingEvent2 = activityScheduleDetails.createTrackingEvent((app.legend.api.BaseRequest) baseRequest2);
                createTrackingEvent2.putHeadParam(AnalyticsEvent.LEGEND_ORDER_CONFIRM_FAILURE.getValue(), "eventType");
                // Here sourceId is the order's identifier rather than the schedule item id, and
                // cartItemsCount is the number of items in that order.
                createTrackingEvent2.putHeadParam(activityScheduleDetails.orderInfo.identifier, "sourceId");
                createTrackingEvent2.putHeadParam(activityScheduleDetails.orderInfo.items.size(), "cartItemsCount");
                LegendScheduleItem legendScheduleItem = activityScheduleDetails.scheduleItem;
                // Item details are added only when a schedule item with a non-null id is present,
                // so addItemDetailsToEvent never receives a missing item. The same guard recurs in
                // most later branches.
                if (legendScheduleItem != null && legendScheduleItem.getId() != null) {
                    LegendScheduleBaseActivity.addItemDetailsToEvent(activityScheduleDetails.scheduleItem, baseRequest2, createTrackingEvent2);
                }
                createTrackingEvent2.putErrorParams(apiError2);
                createTrackingEvent2.sendEvent();
                createTrackingEvent2.submitRecordsAsync();
                return;
            case 2:
                // Kind 2: adding to the waitlist failed. The screen handling matches kind 1, and
                // the item id becomes the sourceId when one is known.
                BaseRequest baseRequest3 = (BaseRequest) requestLocal;
                LegendActivityScheduleDetails activityScheduleDetails2 = ((ScheduleDetailsCallbacksTwo) hostLocal).activity;
                activityScheduleDetails2.hideProgress();
                ApiError apiError3 = (ApiError) dataLocal;
                if (apiError3.getCode() == 1013 && !activityScheduleDetails2.isLoggedIn()) {
                    activityScheduleDetails2.reloadSession();
                }
                activityScheduleDetails2.showErrorDialog(apiError3);
                AnalyticsEventRecorder createTrackingEvent3 = activityScheduleDetails2.createTrackingEvent((app.legend.api.BaseRequest) baseRequest3);
                createTrackingEvent3.putHeadParam(AnalyticsEvent.LEGEND_ADD_TO_WAITLIST_FAILURE.getValue(), "eventType");
                LegendScheduleItem legendScheduleItem2 = activityScheduleDetails2.scheduleItem;
                if (legendScheduleItem2 != null && legendScheduleItem2.getId() != null) {
                    createTrackingEvent3.putHeadParam(activityScheduleDetails2.scheduleItem.getId(), "sourceId");
                    LegendScheduleBaseActivity.addItemDetailsToEvent(activityScheduleDetails2.scheduleItem, baseRequest3, createTrackingEvent3);
                }
                createTrackingEvent3.putErrorParams(apiError3);
                createTrackingEvent3.sendEvent();
                createTrackingEvent3.submitRecordsAsync();
                return;
            case 3:
                // Kind 3: cancelling a booking failed. The host is a
                // ScheduleDetailsResultCallback, which kind 4 uses as well.
                BaseRequest baseRequest4 = (BaseRequest) requestLocal;
                ApiError apiError4 = (ApiError) dataLocal;
                LegendActivityScheduleDetails activityScheduleDetails3 = ((ScheduleDetailsResultCallback) hostLocal).details;
                // All handling, analytics included, is skipped when the activity is finishing or
                // destroyed. A late response therefore neither touches the screen nor logs an
                // event.
                if (!activityScheduleDetails3.isFinishing() && !activityScheduleDetails3.isDestroyed()) {
                    activityScheduleDetails3.hideProgress();
                    if (apiError4.getCode() == 1013 && !activityScheduleDetails3.isLoggedIn()) {
                        activityScheduleDetails3.reloadSession();
                    }
                    activityScheduleDetails3.showErrorDialog(apiError4);
                    AnalyticsEventRecorder createTrackingEvent4 = activityScheduleDetails3.createTrackingEvent((app.legend.api.BaseRequest) baseRequest4);
                    createTrackingEvent4.putHeadParam(AnalyticsEvent.LEGEND_ORDER_CANCEL_FAILURE.getValue(), "eventType");
                    LegendScheduleItem legendScheduleItem3 = activityScheduleDetails3.scheduleItem;
                    if (legendScheduleItem3 != null && legendScheduleItem3.getId() != null) {
                        // The reservation id goes in as bookingId, next to the item id as
                        // sourceId.
                        createTrackingEvent4.putHeadParam(activityScheduleDetails3.scheduleItem.getReservationId(), "bookingId");
                        createTrackingEvent4.putHeadParam(activityScheduleDetails3.scheduleItem.getId(), "sourceId");
                        LegendScheduleBaseActivity.addItemDetailsToEvent(activityScheduleDetails3.scheduleItem, baseRequest4, createTrackingEvent4);
                    }
                    createTrackingEvent4.putErrorParams(apiError4);
                    createTrackingEvent4.sendEvent();
                    createTrackingEvent4.submitRecordsAsync();
                    return;
                }
                return;
            case 4:
                // Kind 4: removing from the waitlist failed. Unlike kind 3, it doesn't check
                // whether the activity is finishing.
                BaseRequest baseRequest5 = (BaseRequest) requestLocal;
                LegendActivityScheduleDetails activityScheduleDetails4 = ((ScheduleDetailsResultCallback) hostLocal).details;
                activityScheduleDetails4.hideProgress();
                ApiError apiError5 = (ApiError) dataLocal;
                if (apiError5.getCode() == 1013 && !activityScheduleDetails4.isLoggedIn()) {
                    activityScheduleDetails4.reloadSession();
                }
                activityScheduleDetails4.showErrorDialog(apiError5);
                AnalyticsEventRecorder createTrackingEvent5 = activityScheduleDetails4.createTrackingEvent((app.legend.api.BaseRequest) baseRequest5);
                createTrackingEvent5.putHeadParam(AnalyticsEvent.LEGEND_REMOVE_FROM_WAITLIST_FAILURE.getValue(), "eventType");
                LegendScheduleItem legendScheduleItem4 = activityScheduleDetails4.scheduleItem;
                if (legendScheduleItem4 != null && legendScheduleItem4.getId() != null) {
                    createTrackingEvent5.putHeadParam(activityScheduleDetails4.scheduleItem.getId(), "sourceId");
                    LegendScheduleBaseActivity.addItemDetailsToEvent(activityScheduleDetails4.scheduleItem, baseRequest5, createTrackingEvent5);
                } else {
                    // Without an item id, the screen's articleId becomes the sourceId, so the
                    // event still names what was viewed.
                    createTrackingEvent5.putHeadParam(activityScheduleDetails4.articleId, "sourceId");
                }
                // bookingId needs only a non-null item, not a non-null id. It can therefore be set
                // even when sourceId came from articleId.
                if (activityScheduleDetails4.scheduleItem != null) {
                    createTrackingEvent5.putHeadParam(activityScheduleDetails4.scheduleItem.getReservationId(), "bookingId");
                }
                createTrackingEvent5.putErrorParams(apiError5);
                createTrackingEvent5.sendEvent();
                createTrackingEvent5.submitRecordsAsync();
                return;
            case 5:
                // Kind 5: loading reservation details failed.
                BaseRequest baseRequest6 = (BaseRequest) requestLocal;
                LegendActivityScheduleDetails activityScheduleDetails5 = ((ScheduleDetailsCallbacks) hostLocal).details;
                ApiError apiError6 = (ApiError) dataLocal;
                // Error code 1008 closes the screen at once. There is no progress change, dialog
                // or analytics event on that path.
                if (1008 == apiError6.getCode()) {
                    activityScheduleDetails5.finish();
                    return;
                }
                activityScheduleDetails5.hideProgress();
                if (apiError6.getCode() == 1013 && !activityScheduleDetails5.isLoggedIn()) {
                    activityScheduleDetails5.reloadSession();
                }
                activityScheduleDetails5.showErrorDialog(apiError6);
                AnalyticsEventRecorder createTrackingEvent6 = activityScheduleDetails5.createTrackingEvent((app.legend.api.BaseRequest) baseRequest6);
                createTrackingEvent6.putErrorParams(apiError6);
                createTrackingEvent6.putHeadParam(AnalyticsEvent.LEGEND_GET_RESERVATION_DETAILS_FAILURE.getValue(), "eventType");
                LegendScheduleItem legendScheduleItem5 = activityScheduleDetails5.scheduleItem;
                if (legendScheduleItem5 != null && legendScheduleItem5.getId() != null) {
                    createTrackingEvent6.putHeadParam(activityScheduleDetails5.scheduleItem.getId(), "sourceId");
                    LegendScheduleBaseActivity.addItemDetailsToEvent(activityScheduleDetails5.scheduleItem, baseRequest6, createTrackingEvent6);
                } else {
                    createTrackingEvent6.putHeadParam(activityScheduleDetails5.articleId, "sourceId");
                }
                // dataLoaded is set to true even though the load failed. This happens after the
                // dialog is shown and before the event is sent.
                activityScheduleDetails5.dataLoaded = true;
                createTrackingEvent6.sendEvent();
                createTrackingEvent6.submitRecordsAsync();
                return;
            case 6:
                // Kind 6: the cancellation message request succeeded, and data is a
                // GetReservationRequest carrying cancelMessage.
                BaseRequest baseRequest7 = (BaseRequest) requestLocal;
                LegendActivityScheduleDetails activityScheduleDetails6 = ((ScheduleDetailsCallbacksTwo) hostLocal).activity;
                // A response that arrives after the screen is finishing or destroyed is dropped,
                // and no event is recorded.
                if (activityScheduleDetails6.isFinishing() || activityScheduleDetails6.isDestroyed()) {
                    return;
                }
                GetReservationRequest getReservationRequest = (GetReservationRequest) dataLocal;
                // The server's cancellation message is stored on the schedule item before
                // showCancelDialog runs, so anything that reads it during that call sees the new
                // text.
                activityScheduleDetails6.scheduleItem.setCancelMessage(getReservationRequest.cancelMessage);
                int i = LegendActivityScheduleDetails.DEFAULT_FLAG;
                activityScheduleDetails6.showCancelDialog();
                activityScheduleDetails6.hideProgress();
                AnalyticsEventRecorder createTrackingEvent7 = activityScheduleDetails6.createTrackingEvent((app.legend.api.BaseRequest) baseRequest7);
                createTrackingEvent7.putHeadParam(AnalyticsEvent.LEGEND_CANCELLATION_USER_MESSAGE_SUCCESS.getValue(), "eventType");
                LegendScheduleItem legendScheduleItem6 = activityScheduleDetails6.scheduleItem;
                if (legendScheduleItem6 != null && legendScheduleItem6.getId() != null) {
                    createTrackingEvent7.putHeadParam(activityScheduleDetails6.scheduleItem.getId(), "sourceId");
                    LegendScheduleBaseActivity.addItemDetailsToEvent(activityScheduleDetails6.scheduleItem, baseRequest7, createTrackingEvent7);
                } else {
                    createTrackingEvent7.putHeadParam(activityScheduleDetails6.articleId, "sourceId");
                }
                // This success event adds duration and url as response params. It then ends with
                // CommonUtils.configureFlags, with success TRUE and httpStatus 200, instead of
                // calling sendEvent directly. Kinds 11, 16 and 26 end the same way.
                createTrackingEvent7.putResponseParam(baseRequest7.deadline, "duration");
                createTrackingEvent7.putResponseParam(baseRequest7.url, "url");
                CommonUtils.configureFlags(createTrackingEvent7, "success", Boolean.TRUE, 200, "httpStatus");
                return;
            case 7:
                // Kind 7: the cancellation message request failed. It uses the same host type as
                // kind 6, plus the shared 1013 and error-dialog handling.
                BaseRequest baseRequest8 = (BaseRequest) requestLocal;
                ApiError apiError7 = (ApiError) dataLocal;
                LegendActivityScheduleDetails activityScheduleDetails7 = ((ScheduleDetailsCallbacksTwo) hostLocal).activity;
                if (activityScheduleDetails7.isFinishing() || activityScheduleDetails7.isDestroyed()) {
                    return;
                }
                activityScheduleDetails7.hideProgress();
                if (apiError7.getCode() == 1013 && !activityScheduleDetails7.isLoggedIn()) {
                    activityScheduleDetails7.reloadSession();
                }
                activityScheduleDetails7.showErrorDialog(apiError7);
                AnalyticsEventRecorder createTrackingEvent8 = activityScheduleDetails7.createTrackingEvent((app.legend.api.BaseRequest) baseRequest8);
                createTrackingEvent8.putErrorParams(apiError7);
                createTrackingEvent8.putHeadParam(AnalyticsEvent.LEGEND_CANCELLATION_USER_MESSAGE_FAILURE.getValue(), "eventType");
                LegendScheduleItem legendScheduleItem7 = activityScheduleDetails7.scheduleItem;
                if (legendScheduleItem7 != null && legendScheduleItem7.getId() != null) {
                    createTrackingEvent8.putHeadParam(activityScheduleDetails7.scheduleItem.getId(), "sourceId");
                    LegendScheduleBaseActivity.addItemDetailsToEvent(activityScheduleDetails7.scheduleItem, baseRequest8, createTrackingEvent8);
                } else {
                    createTrackingEvent8.putHeadParam(activityScheduleDetails7.articleId, "sourceId");
                }
                createTrackingEvent8.sendEvent();
                createTrackingEvent8.submitRecordsAsync();
                return;
            case 8:
                // Kind 8: loading the user profile failed. The request is cast to ApiRequest at
                // the end, not used as a BaseRequest.
                LegendActivityScheduleDetails activityScheduleDetails8 = ((ScheduleDetailsCallbacks) hostLocal).details;
                activityScheduleDetails8.hideProgress();
                ApiError apiError8 = (ApiError) dataLocal;
                // A flash message appears only for a current user whose metadata is null, and not
                // when the code is 1013. Traced: code 1013 with a user skips it. Another code with
                // a user lacking metadata shows it. With no user, the outer test passes but the
                // inner null check stops it.
                if (apiError8.getCode() != 1013 || activityScheduleDetails8.getCurrentUser2() == null) {
                    AppUserModel appUserModel = activityScheduleDetails8.getCurrentUser2();
                    if (appUserModel != null && appUserModel.getMetaData() == null) {
                        activityScheduleDetails8.flashMessage.setTitleText(apiError8.getError());
                        // The retry icon is hidden first and made visible again only when a retry
                        // button is added. Code 1008 therefore shows the error with no retry
                        // button and no icon.
                        activityScheduleDetails8.flashMessage.hideReTryIcon();
                        if (apiError8.getCode() != 1008) {
                            activityScheduleDetails8.flashMessage.setReTryButtonText(activityScheduleDetails8.getString(R.string.re_try));
                            FlashMessage flashMessage = activityScheduleDetails8.flashMessage;
                            flashMessage.retryIconHidden = false;
                            flashMessage.setOnButtonClickListener(new CartCountCallback(this, 24));
                        }
                        activityScheduleDetails8.flashMessage.show();
                    }
                }
                // The profile event starts from createEvent rather than createTrackingEvent with a
                // request. It is built whether or not a message was shown.
                AnalyticsEventRecorder createDefaultTrackingEvent = activityScheduleDetails8.createEvent();
                createDefaultTrackingEvent.putErrorParams(apiError8);
                v6_2.v(AnalyticsEvent.MF_PROFILE_FAILURE, createDefaultTrackingEvent, "eventType", "sourceId", null);
                v6_2.x(createDefaultTrackingEvent, (ApiRequest) requestLocal, false);
                return;
            case 9:
                // Kind 9: creating a cart from the schedule details screen failed. Error params
                // are added before the item details.
                BaseRequest baseRequest9 = (BaseRequest) requestLocal;
                LegendActivityScheduleDetails activityScheduleDetails9 = ((ScheduleDetailsCallbacks) hostLocal).details;
                activityScheduleDetails9.hideProgress();
                ApiError apiError9 = (ApiError) dataLocal;
                if (apiError9.getCode() == 1013 && !activityScheduleDetails9.isLoggedIn()) {
                    activityScheduleDetails9.reloadSession();
                }
                activityScheduleDetails9.showErrorDialog(apiError9);
                AnalyticsEventRecorder createTrackingEvent9 = activityScheduleDetails9.createTrackingEvent((app.legend.api.BaseRequest) baseRequest9);
                createTrackingEvent9.putHeadParam(AnalyticsEvent.LEGEND_CREATE_CART_FAILURE.getValue(), "eventType");
                createTrackingEvent9.putErrorParams(apiError9);
                LegendScheduleItem legendScheduleItem8 = activityScheduleDetails9.scheduleItem;
                if (legendScheduleItem8 != null && legendScheduleItem8.getId() != null) {
                    createTrackingEvent9.putHeadParam(activityScheduleDetails9.scheduleItem.getId(), "sourceId");
                    LegendScheduleBaseActivity.addItemDetailsToEvent(activityScheduleDetails9.scheduleItem, baseRequest9, createTrackingEvent9);
                }
                createTrackingEvent9.sendEvent();
                createTrackingEvent9.submitRecordsAsync();
                return;
            case 10:
                // Kind 10: reserving the item failed. The handling matches kind 9, except that it
                // is ignored once the activity is finishing or destroyed.
                BaseRequest baseRequest10 = (BaseRequest) requestLocal;
                ApiError apiError10 = (ApiError) dataLocal;
                LegendActivityScheduleDetails activityScheduleDetails10 = ((ScheduleDetailsCallbacks) hostLocal).details;
                if (activityScheduleDetails10.isFinishing() || activityScheduleDetails10.isDestroyed()) {
                    return;
                }
                activityScheduleDetails10.hideProgress();
                if (apiError10.getCode() == 1013 && !activityScheduleDetails10.isLoggedIn()) {
                    activityScheduleDetails10.reloadSession();
                }
                activityScheduleDetails10.showErrorDialog(apiError10);
                AnalyticsEventRecorder createTrackingEvent10 = activityScheduleDetails10.createTrackingEvent((app.legend.api.BaseRequest) baseRequest10);
                createTrackingEvent10.putHeadParam(AnalyticsEvent.LEGEND_RESERVE_ITEM_FAILURE.getValue(), "eventType");
                LegendScheduleItem legendScheduleItem9 = activityScheduleDetails10.scheduleItem;
                if (legendScheduleItem9 != null && legendScheduleItem9.getId() != null) {
                    createTrackingEvent10.putHeadParam(activityScheduleDetails10.scheduleItem.getId(), "sourceId");
                    LegendScheduleBaseActivity.addItemDetailsToEvent(activityScheduleDetails10.scheduleItem, baseRequest10, createTrackingEvent10);
                }
                createTrackingEvent10.putErrorParams(apiError10);
                createTrackingEvent10.sendEvent();
                createTrackingEvent10.submitRecordsAsync();
                return;
            case 11:
                // Kind 11: one day's class list arrived. The request tag is an IntPair. Its second
                // value picks the day page, and its first value is stored as that page's total and
                // used as the cache key for these items.
                BaseRequest baseRequest11 = (BaseRequest) requestLocal;
                IntPair intPair = (IntPair) baseRequest11.tag;
                LegendActivityScheduleList legendActivityScheduleList = ((PageCallback) hostLocal).activity;
                // A successful load resets the retry counter, whichever day it was for.
                legendActivityScheduleList.loadRetryCount = 0;
                int i2 = intPair.second;
                int i3 = intPair.first;
                ArrayList arrayList2 = ((ClassListRequest) dataLocal).items;
                // Example: tag (first 2, second 0) with 25 items and totalRecords 60 sets page 0's
                // total to 2, stores the 25 items under key 2, and sets page 0's index to 60.
                ViewState orCreatePage = legendActivityScheduleList.getOrCreatePage(i2);
                orCreatePage.total = i3;
                orCreatePage.cache.put(i3, arrayList2);
                ViewState page = legendActivityScheduleList.getPage(intPair.second);
                page.index = ((ClassListRequest) dataLocal).totalRecords;
                // The options menu is rebuilt only while menuDirty is false.
                if (!legendActivityScheduleList.menuDirty) {
                    legendActivityScheduleList.invalidateOptionsMenu();
                }
                // Pages for days other than currentDayOffset are only cached. The list, spinner,
                // empty message and analytics event change only when the loaded day is the one on
                // screen.
                if (intPair.second == legendActivityScheduleList.currentDayOffset) {
                    legendActivityScheduleList.updateVisibleItems();
                    legendActivityScheduleList.swipeRefreshLayout.setRefreshing(false);
                    // When the visible day has no items at all, the empty-list title and text are
                    // shown without a retry icon.
                    if (legendActivityScheduleList.countItems(legendActivityScheduleList.currentDayOffset) == 0) {
                        legendActivityScheduleList.flashMessage.setTitleText(legendActivityScheduleList.getString(R.string.GS_LIST_MSGTITLE_EMPTY));
                        legendActivityScheduleList.flashMessage.setSubTitleText(legendActivityScheduleList.getString(R.string.GS_LIST_MSG_EMPTY));
                        legendActivityScheduleList.flashMessage.hideReTryIcon();
                        legendActivityScheduleList.flashMessage.show();
                    }
                    FlagHolder.instance.firstFlag = false;
                    legendActivityScheduleList.setLoading(false);
                    // When the count for the day equals the record total, the page is marked
                    // enabled and the binding's notify flag is turned off. With totalRecords 60,
                    // that happens once 60 items are counted. It happens only once per page,
                    // because enabled then stays true.
                    if (!page.enabled && legendActivityScheduleList.countItems(intPair.second) == page.index) {
                        page.enabled = true;
                        legendActivityScheduleList.recyclerBinding.setNotifyEnabled(false);
                    }
                    // A page with nothing cached hides the show-available toggle. The value 8 is
                    // View.GONE, so the toggle also gives up its layout space.
                    if (page.cache.size() <= 0) {
                        legendActivityScheduleList.showAvailableToggle.setVisibility(8);
                    }
                    AnalyticsEventRecorder createTrackingEvent11 = legendActivityScheduleList.createTrackingEvent((app.legend.api.BaseRequest) baseRequest11);
                    v6_2.v(AnalyticsEvent.LEGEND_LIST_SUCCESS, createTrackingEvent11, "eventType", "sourceId", null);
                    createTrackingEvent11.putResponseParam(baseRequest11.url, "url");
                    createTrackingEvent11.putResponseParam(baseRequest11.deadline, "duration");
                    createTrackingEvent11.putResponseParam(baseRequest11.url, "url");
                    CommonUtils.configureFlags(createTrackingEvent11, "success", Boolean.TRUE, 200, "httpStatus");
                    return;
                }
                return;
            case 12:
                ApiError apiError11 = (ApiError) dataLocal;
                // Kind 12: loading a day's class list failed. The request tag is the same IntPair
                // as in kind 11.
                BaseRequest baseRequest12 = (BaseRequest) requestLocal;
                IntPair intPair2 = (IntPair) baseRequest12.tag;
                LegendActivityScheduleList legendActivityScheduleList2 = ((PageCallback) hostLocal).activity;
                int i5 = intPair2.second;
                int i6 = LegendActivityScheduleList.defaultPageIndex;
                legendActivityScheduleList2.getPage(i5);
                // If the current day already shows items, they are kept and only an error dialog
                // appears, and the retry counter resets. Otherwise the whole list state is cleared
                // and the error goes into the flash message.
                if (legendActivityScheduleList2.countItems(legendActivityScheduleList2.currentDayOffset) > 0) {
                    legendActivityScheduleList2.loadRetryCount = 0;
                    legendActivityScheduleList2.showErrorDialog(apiError11);
                    legendActivityScheduleList2.setLoading(false);
                    legendActivityScheduleList2.recyclerBinding.setNotifyEnabled(false);
                    legendActivityScheduleList2.swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                // The value 4 is View.INVISIBLE: the recycler is hidden but keeps its layout
                // space.
                legendActivityScheduleList2.recyclerView.setVisibility(4);
                // Clearing allItems, visibleItems and searchQuery, and setting hasItems and
                // menuDirty to false, return the screen to its no-data state before
                // invalidateOptionsMenu rebuilds the menu.
                legendActivityScheduleList2.allItems.clear();
                legendActivityScheduleList2.visibleItems.clear();
                legendActivityScheduleList2.hasItems = false;
                legendActivityScheduleList2.showAvailableToggle.setVisibility(8);
                legendActivityScheduleList2.setLoading(false);
                legendActivityScheduleList2.menuDirty = false;
                legendActivityScheduleList2.searchQuery = null;
                legendActivityScheduleList2.invalidateOptionsMenu();
                legendActivityScheduleList2.swipeRefreshLayout.setRefreshing(false);
                legendActivityScheduleList2.flashMessage.setTitleText(apiError11.getError());
                legendActivityScheduleList2.flashMessage.setSubTitleText(apiError11.getDescription());
                legendActivityScheduleList2.flashMessage.show();
                AnalyticsEventRecorder createTrackingEvent12 = legendActivityScheduleList2.createTrackingEvent((app.legend.api.BaseRequest) baseRequest12);
                createTrackingEvent12.putErrorParams(apiError11);
                v6_2.v(AnalyticsEvent.LEGEND_LIST_ERROR, createTrackingEvent12, "eventType", "sourceId", null);
                createTrackingEvent12.putResponseParam(baseRequest12.deadline, "duration");
                CommonUtils.configureString(createTrackingEvent12, "url", baseRequest12.url);
                return;
            case 13:
                // Kind 13: fetching the item for attendee selection failed. The host is a
                // LoginSettingsManager whose activity is cast to LegendAttendeeSelectionActivity.
                LegendAttendeeSelectionActivity legendAttendeeSelectionActivity = (LegendAttendeeSelectionActivity) ((LoginSettingsManager) hostLocal).activity;
                legendAttendeeSelectionActivity.hideProgress();
                ApiError apiError12 = (ApiError) dataLocal;
                legendAttendeeSelectionActivity.showErrorDialog(apiError12);
                BaseRequest baseRequest13 = (BaseRequest) requestLocal;
                AnalyticsEventRecorder createTrackingEvent13 = legendAttendeeSelectionActivity.createTrackingEvent((app.legend.api.BaseRequest) baseRequest13);
                createTrackingEvent13.putErrorParams(apiError12);
                createTrackingEvent13.putHeadParam(AnalyticsEvent.LEGEND_GET_ITEM__ERROR.getValue(), "eventType");
                createTrackingEvent13.sendEvent();
                createTrackingEvent13.submitRecordsAsync();
                return;
            case 14:
                // Kind 14: fetching contacts and guests failed. No progress is hidden here, only a
                // dialog is shown and an event with url and duration is sent.
                LegendAttendeeSelectionActivity legendAttendeeSelectionActivity2 = (LegendAttendeeSelectionActivity) ((AddToCartHandler) hostLocal).activity;
                ApiError apiError13 = (ApiError) dataLocal;
                legendAttendeeSelectionActivity2.showErrorDialog(apiError13);
                BaseRequest baseRequest14 = (BaseRequest) requestLocal;
                AnalyticsEventRecorder createTrackingEvent14 = legendAttendeeSelectionActivity2.createTrackingEvent((app.legend.api.BaseRequest) baseRequest14);
                createTrackingEvent14.putHeadParam(AnalyticsEvent.LEGEND_GET_CONTACTS_GUESTS_FAILURE.getValue(), "eventType");
                createTrackingEvent14.putErrorParams(apiError13);
                createTrackingEvent14.putResponseParam(baseRequest14.url, "url");
                createTrackingEvent14.putHeadParam(null, "sourceId");
                createTrackingEvent14.putResponseParam(baseRequest14.deadline, "duration");
                createTrackingEvent14.sendEvent();
                createTrackingEvent14.submitRecordsAsync();
                return;
            case 15:
                // Kind 15: creating the cart from attendee selection failed. The host is a
                // CartCountCallback whose target is the attendee screen.
                LegendAttendeeSelectionActivity legendAttendeeSelectionActivity3 = (LegendAttendeeSelectionActivity) ((CartCountCallback) hostLocal).target;
                legendAttendeeSelectionActivity3.hideProgress();
                ApiError apiError14 = (ApiError) dataLocal;
                legendAttendeeSelectionActivity3.showErrorDialog(apiError14);
                // pendingActions is emptied before runNextAction is called. That call therefore
                // starts from an empty list, and nothing queued before the failure remains.
                legendAttendeeSelectionActivity3.pendingActions.clear();
                legendAttendeeSelectionActivity3.runNextAction();
                BaseRequest baseRequest15 = (BaseRequest) requestLocal;
                AnalyticsEventRecorder createTrackingEvent15 = legendAttendeeSelectionActivity3.createTrackingEvent((app.legend.api.BaseRequest) baseRequest15);
                createTrackingEvent15.putHeadParam(AnalyticsEvent.LEGEND_CREATE_CART_FAILURE.getValue(), "eventType");
                createTrackingEvent15.putErrorParams(apiError14);
                // On this screen the item is held in scheduleItem2, not scheduleItem.
                LegendScheduleItem legendScheduleItem10 = legendAttendeeSelectionActivity3.scheduleItem2;
                if (legendScheduleItem10 != null && legendScheduleItem10.getId() != null) {
                    createTrackingEvent15.putHeadParam(legendAttendeeSelectionActivity3.scheduleItem2.getId(), "sourceId");
                    LegendScheduleBaseActivity.addItemDetailsToEvent(legendAttendeeSelectionActivity3.scheduleItem2, baseRequest15, createTrackingEvent15);
                }
                createTrackingEvent15.sendEvent();
                createTrackingEvent15.submitRecordsAsync();
                return;
            case 16:
                // Kind 16: the contact group members loaded. The host is a ResponseDispatcher
                // whose host field is the schedule screen.
                BaseRequest baseRequest16 = (BaseRequest) requestLocal;
                GetGroupMembersRequest getGroupMembersRequest = (GetGroupMembersRequest) dataLocal;
                // App.instance.activities is replaced only by a non-empty list. An empty response
                // keeps the members already stored there.
                if (!getGroupMembersRequest.members.isEmpty()) {
                    App.instance.activities = getGroupMembersRequest.members;
                }
                AnalyticsEventRecorder createTrackingEvent16 = ((ResponseDispatcher) hostLocal).host.createTrackingEvent((app.legend.api.BaseRequest) baseRequest16);
                createTrackingEvent16.putHeadParam(AnalyticsEvent.LEGEND_GET_CONTACT_GROUP_MEMBERS_SUCCESS.getValue(), "eventType");
                createTrackingEvent16.putResponseParam(baseRequest16.url, "url");
                createTrackingEvent16.putHeadParam(null, "sourceId");
                createTrackingEvent16.putResponseParam(baseRequest16.deadline, "duration");
                CommonUtils.configureFlags(createTrackingEvent16, "success", Boolean.TRUE, 200, "httpStatus");
                return;
            case 17:
                // Kind 17: loading group members failed. The list held in App.instance is left as
                // it was, and the error dialog and failure event follow.
                LegendScheduleBaseActivity legendScheduleBaseActivity = ((ResponseDispatcher) hostLocal).host;
                ApiError apiError15 = (ApiError) dataLocal;
                legendScheduleBaseActivity.showErrorDialog(apiError15);
                BaseRequest baseRequest17 = (BaseRequest) requestLocal;
                AnalyticsEventRecorder createTrackingEvent17 = legendScheduleBaseActivity.createTrackingEvent((app.legend.api.BaseRequest) baseRequest17);
                createTrackingEvent17.putHeadParam(AnalyticsEvent.LEGEND_GET_CONTACT_GROUP_MEMBERS_FAILURE.getValue(), "eventType");
                createTrackingEvent17.putErrorParams(apiError15);
                createTrackingEvent17.putResponseParam(baseRequest17.url, "url");
                createTrackingEvent17.putHeadParam(null, "sourceId");
                createTrackingEvent17.putResponseParam(baseRequest17.deadline, "duration");
                createTrackingEvent17.sendEvent();
                createTrackingEvent17.submitRecordsAsync();
                return;
            case 18:
                // Kind 18: the cart count arrived. Here the request field holds the
                // CartCountRequest with itemCount and identifier. The data object is the one
                // passed to createTrackingEvent and addItemDetailsToEvent.
                BaseRequest baseRequest18 = (BaseRequest) dataLocal;
                CartCountRequest cartCountRequest2 = (CartCountRequest) ((BaseRequest) requestLocal);
                LegendScheduleBaseActivity legendScheduleBaseActivity2 = (LegendScheduleBaseActivity) ((CartCountCallback) hostLocal).target;
                // The badge count is stored right away, but the menu is rebuilt only while
                // isCartLoading is false.
                legendScheduleBaseActivity2.cartBadgeCount = cartCountRequest2.itemCount;
                if (!legendScheduleBaseActivity2.isCartLoading) {
                    legendScheduleBaseActivity2.invalidateOptionsMenu();
                }
                AnalyticsEventRecorder createTrackingEvent18 = legendScheduleBaseActivity2.createTrackingEvent((app.legend.api.BaseRequest) baseRequest18);
                createTrackingEvent18.putHeadParam(AnalyticsEvent.LEGEND_CART_COUNT_SUCCESS.getValue(), "eventType");
                LegendScheduleItem legendScheduleItem11 = legendScheduleBaseActivity2.scheduleItem;
                if (legendScheduleItem11 != null && legendScheduleItem11.getId() != null) {
                    createTrackingEvent18.putHeadParam(legendScheduleBaseActivity2.scheduleItem.getId(), "sourceId");
                    LegendScheduleBaseActivity.addItemDetailsToEvent(legendScheduleBaseActivity2.scheduleItem, baseRequest18, createTrackingEvent18);
                } else {
                    createTrackingEvent18.putHeadParam(null, "sourceId");
                }
                createTrackingEvent18.putDetailParam("cartCount", cartCountRequest2.itemCount);
                createTrackingEvent18.putDetailParam("cartId", cartCountRequest2.identifier);
                // This success event calls sendEvent alone, without submitRecordsAsync.
                createTrackingEvent18.sendEvent();
                return;
            case 19:
                // Kind 19: the cart count request failed. Only progress is hidden: no dialog is
                // shown, and cartBadgeCount keeps its last value.
                LegendScheduleBaseActivity legendScheduleBaseActivity3 = (LegendScheduleBaseActivity) ((CartCountCallback) hostLocal).target;
                legendScheduleBaseActivity3.hideProgress();
                BaseRequest baseRequest19 = (BaseRequest) requestLocal;
                AnalyticsEventRecorder createTrackingEvent19 = legendScheduleBaseActivity3.createTrackingEvent((app.legend.api.BaseRequest) baseRequest19);
                createTrackingEvent19.putHeadParam(AnalyticsEvent.LEGEND_CART_COUNT_FAILURE.getValue(), "eventType");
                createTrackingEvent19.putErrorParams((ApiError) dataLocal);
                LegendScheduleItem legendScheduleItem12 = legendScheduleBaseActivity3.scheduleItem;
                if (legendScheduleItem12 != null && legendScheduleItem12.getId() != null) {
                    createTrackingEvent19.putHeadParam(legendScheduleBaseActivity3.scheduleItem.getId(), "sourceId");
                    LegendScheduleBaseActivity.addItemDetailsToEvent(legendScheduleBaseActivity3.scheduleItem, baseRequest19, createTrackingEvent19);
                } else {
                    createTrackingEvent19.putHeadParam(null, "sourceId");
                }
                createTrackingEvent19.putResponseParam(baseRequest19.deadline, "duration");
                CommonUtils.configureString(createTrackingEvent19, "url", baseRequest19.url);
                return;
            case 20:
                // Kind 20: a deep link was created. The request tag says what it was for, either
                // add_to_calendar or share. Any other tag only hides progress.
                DeepLinkInfo deepLinkInfo = (DeepLinkInfo) dataLocal;
                LegendScheduleBaseActivity legendScheduleBaseActivity4 = ((ResponseDispatcher) hostLocal).host;
                legendScheduleBaseActivity4.hideProgress();
                // The tag must be a String, and it can't be null, because equals is called on it
                // directly.
                String str = (String) ((BaseRequest) requestLocal).tag;
                if (str.equals("add_to_calendar")) {
                    LegendScheduleBaseActivity.addToCalendar(legendScheduleBaseActivity4, deepLinkInfo);
                    return;
                } else {
                    if (str.equals("share")) {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        String str2 = "";
                        // The share text is filled only when the title, the site and the site name
                        // are all present. Otherwise it stays the empty string.
                        if (legendScheduleBaseActivity4.scheduleItem.getTitle() != null && legendScheduleBaseActivity4.scheduleItem.getSite() != null && legendScheduleBaseActivity4.scheduleItem.getSite().getName() != null) {
                            // Matcher.quoteReplacement keeps $ and backslash in the names literal.
                            // A title such as Spin $5 would otherwise be read by replaceFirst as a
                            // reference to group 5 and throw.
                            str2 = legendScheduleBaseActivity4.getString(R.string.gs_class_share_template).replaceFirst("#classname#", java.util.regex.Matcher.quoteReplacement(legendScheduleBaseActivity4.scheduleItem.getTitle())).replaceFirst("#clubname#", java.util.regex.Matcher.quoteReplacement(legendScheduleBaseActivity4.scheduleItem.getSite().getName()));
                        }
                        intent.putExtra("android.intent.extra.SUBJECT", legendScheduleBaseActivity4.getString(R.string.gs_share_title));
                        StringBuilder sb = new StringBuilder();
                        Object obj = str2;
                        // When a deep link URL exists, the text becomes the result of
                        // CommonUtils.newBuilderPair(text, ": ") with the URL appended. Without a
                        // URL, the message is the template text alone.
                        if (deepLinkInfo != null && deepLinkInfo.getDeepLinkUrl() != null) {
                            StringBuilder newBuilderPair = CommonUtils.newBuilderPair(str2, ": ");
                            newBuilderPair.append(deepLinkInfo.getDeepLinkUrl());
                            obj = newBuilderPair.toString();
                        }
                        sb.append(obj);
                        intent.putExtra("android.intent.extra.TEXT", sb.toString());
                        // The share sheet is wrapped in a chooser titled with Share_Heading and
                        // started for result with request code 25.
                        legendScheduleBaseActivity4.startActivityForResult(Intent.createChooser(intent, legendScheduleBaseActivity4.getString(R.string.Share_Heading)), 25);
                        return;
                    }
                    return;
                }
            case 21:
                // Kind 21: creating the deep link failed. The tag is read the same way as in kind
                // 20.
                ApiError apiError16 = (ApiError) dataLocal;
                LegendScheduleBaseActivity legendScheduleBaseActivity5 = ((ResponseDispatcher) hostLocal).host;
                legendScheduleBaseActivity5.hideProgress();
                String str3 = (String) ((BaseRequest) requestLocal).tag;
                if (str3.equals("add_to_calendar")) {
                    // The calendar entry still goes ahead, given a null DeepLinkInfo instead of a
                    // link.
                    LegendScheduleBaseActivity.addToCalendar(legendScheduleBaseActivity5, null);
                    return;
                } else {
                    if (str3.equals("share")) {
                        // For share, the ApiError's title and message are replaced by the
                        // deep-link-failed string resources before the dialog shows them.
                        apiError16.setErrorResId(R.string.create_deep_link_failed_title);
                        apiError16.setDescriptionResId(R.string.create_deep_link_failed_message);
                        legendScheduleBaseActivity5.showErrorDialog(apiError16);
                        return;
                    }
                    return;
                }
            case 22:
                // Kind 22: applying account credit to the cart failed. Nothing happens once the
                // activity is finishing or destroyed.
                BaseRequest baseRequest20 = (BaseRequest) requestLocal;
                ApiError apiError17 = (ApiError) dataLocal;
                LegendCartListActivity legendCartListActivity = ((CartCallback) hostLocal).activity;
                if (legendCartListActivity.isFinishing() || legendCartListActivity.isDestroyed()) {
                    return;
                }
                legendCartListActivity.hideProgress();
                // Code 1013 switches the cart screen to its not-logged-in state, and the error
                // dialog is still shown as well.
                if (apiError17.getCode() == 1013) {
                    legendCartListActivity.showNotLoggedInState();
                }
                new AlertDialog.Builder(legendCartListActivity).setTitle(apiError17.getError()).setMessage(apiError17.getDescription()).setPositiveButton(R.string.ok, new DialogButtonListener(4)).show();
                AnalyticsEventRecorder createTrackingEvent20 = legendCartListActivity.createTrackingEvent((app.legend.api.BaseRequest) baseRequest20);
                createTrackingEvent20.putErrorParams(apiError17);
                createTrackingEvent20.putHeadParam(AnalyticsEvent.LEGEND_APPLY_CREDIT_FAILURE.getValue(), "eventType");
                BookingOrder bookingOrder = legendCartListActivity.cart;
                // Cart details are added only when a cart is loaded. useableCredit comes from the
                // first available payment, when there is one.
                if (bookingOrder != null) {
                    createTrackingEvent20.putHeadParam(bookingOrder.identifier, "sourceId");
                    new DecimalFormat("#.####");
                    createTrackingEvent20.putHeadParam(Double.valueOf(legendCartListActivity.cart.getTotalPrice()), "price");
                    createTrackingEvent20.putHeadParam(legendCartListActivity.cart.items.size(), "cartItemsCount");
                    if (legendCartListActivity.cart.availablePayments.size() > 0) {
                        createTrackingEvent20.putDetailParam("useableCredit", ((LegendPayment) legendCartListActivity.cart.availablePayments.get(0)).getUseableValue());
                    }
                    createTrackingEvent20.putDetailParam("cartId", legendCartListActivity.cart.identifier);
                }
                createTrackingEvent20.putResponseParam(baseRequest20.deadline, "duration");
                CommonUtils.configureString(createTrackingEvent20, "url", baseRequest20.url);
                return;
            case 23:
                BaseRequest baseRequest21 = (BaseRequest) requestLocal;
                // Kind 23: removing credit failed. Unlike kind 22, hideProgress and the
                // not-logged-in state run before the finishing check, which guards only the
                // dialog, and the event is always built.
                LegendCartListActivity legendCartListActivity2 = (LegendCartListActivity) ((NetworkCache) hostLocal).owner;
                legendCartListActivity2.hideProgress();
                ApiError apiError18 = (ApiError) dataLocal;
                if (apiError18.getCode() == 1013) {
                    legendCartListActivity2.showNotLoggedInState();
                }
                if (!legendCartListActivity2.isFinishing() && !legendCartListActivity2.isDestroyed()) {
                    new AlertDialog.Builder(legendCartListActivity2).setTitle(apiError18.getError()).setMessage(apiError18.getDescription()).setPositiveButton(R.string.ok, new DialogButtonListener(6)).show();
                }
                AnalyticsEventRecorder createTrackingEvent21 = legendCartListActivity2.createTrackingEvent((app.legend.api.BaseRequest) baseRequest21);
                createTrackingEvent21.putErrorParams(apiError18);
                createTrackingEvent21.putHeadParam(AnalyticsEvent.LEGEND_REMOVE_CREDIT_FAILURE.getValue(), "eventType");
                BookingOrder bookingOrder2 = legendCartListActivity2.cart;
                if (bookingOrder2 != null) {
                    createTrackingEvent21.putHeadParam(bookingOrder2.identifier, "sourceId");
                    new DecimalFormat("#.####");
                    createTrackingEvent21.putHeadParam(Double.valueOf(legendCartListActivity2.cart.getTotalPrice()), "price");
                    createTrackingEvent21.putHeadParam(legendCartListActivity2.cart.items.size(), "cartItemsCount");
                    if (legendCartListActivity2.cart.availablePayments.size() > 0) {
                        createTrackingEvent21.putDetailParam("useableCredit", ((LegendPayment) legendCartListActivity2.cart.availablePayments.get(0)).getUseableValue());
                    }
                    createTrackingEvent21.putDetailParam("cartId", legendCartListActivity2.cart.identifier);
                }
                createTrackingEvent21.putResponseParam(baseRequest21.deadline, "duration");
                CommonUtils.configureString(createTrackingEvent21, "url", baseRequest21.url);
                return;
            case 24:
                BaseRequest baseRequest22 = (BaseRequest) requestLocal;
                // Kind 24: applying a voucher to an order line failed. The host carries the
                // OrderLine and the cart screen.
                CartModelCallback cartModelCallback = (CartModelCallback) hostLocal;
                OrderLine orderLine = cartModelCallback.model;
                LegendCartListActivity legendCartListActivity3 = cartModelCallback.activity;
                legendCartListActivity3.hideProgress();
                ApiError apiError19 = (ApiError) dataLocal;
                if (apiError19.getCode() == 1013) {
                    legendCartListActivity3.showNotLoggedInState();
                }
                new AlertDialog.Builder(legendCartListActivity3).setTitle(apiError19.getError()).setMessage(apiError19.getDescription()).setPositiveButton(R.string.ok, new DialogButtonListener(8)).show();
                AnalyticsEventRecorder createTrackingEvent22 = legendCartListActivity3.createTrackingEvent((app.legend.api.BaseRequest) baseRequest22);
                createTrackingEvent22.putErrorParams(apiError19);
                createTrackingEvent22.putHeadParam(AnalyticsEvent.LEGEND_APPLY_VOUCHER_FAILURE.getValue(), "eventType");
                BookingOrder bookingOrder3 = legendCartListActivity3.cart;
                if (bookingOrder3 != null) {
                    createTrackingEvent22.putHeadParam(bookingOrder3.identifier, "sourceId");
                    new DecimalFormat("#.####");
                    createTrackingEvent22.putHeadParam(Double.valueOf(legendCartListActivity3.cart.getTotalPrice()), "price");
                    createTrackingEvent22.putHeadParam(legendCartListActivity3.cart.items.size(), "cartItemsCount");
                }
                // The order line's id and its selected voucher's id identify what was being
                // applied.
                createTrackingEvent22.putDetailParam("orderItemId", orderLine.identifier);
                createTrackingEvent22.putDetailParam("voucherId", orderLine.getSelectedVoucher().identifier);
                createTrackingEvent22.putResponseParam(baseRequest22.deadline, "duration");
                CommonUtils.configureString(createTrackingEvent22, "url", baseRequest22.url);
                return;
            case 25:
                // Kind 25: removing a voucher from an order line failed.
                BaseRequest baseRequest23 = (BaseRequest) requestLocal;
                CartModelCallback cartModelCallback2 = (CartModelCallback) hostLocal;
                OrderLine orderLine2 = cartModelCallback2.model;
                LegendCartListActivity legendCartListActivity4 = cartModelCallback2.activity;
                legendCartListActivity4.hideProgress();
                ApiError apiError20 = (ApiError) dataLocal;
                if (apiError20.getCode() == 1013) {
                    legendCartListActivity4.showNotLoggedInState();
                }
                new AlertDialog.Builder(legendCartListActivity4).setTitle(apiError20.getError()).setMessage(apiError20.getDescription()).setPositiveButton(R.string.ok, new DialogButtonListener(10)).show();
                AnalyticsEventRecorder createTrackingEvent23 = legendCartListActivity4.createTrackingEvent((app.legend.api.BaseRequest) baseRequest23);
                createTrackingEvent23.putErrorParams(apiError20);
                createTrackingEvent23.putHeadParam(AnalyticsEvent.LEGEND_REMOVE_VOUCHER_FAILURE.getValue(), "eventType");
                BookingOrder bookingOrder4 = legendCartListActivity4.cart;
                if (bookingOrder4 != null) {
                    createTrackingEvent23.putHeadParam(bookingOrder4.identifier, "sourceId");
                    new DecimalFormat("#.####");
                    createTrackingEvent23.putHeadParam(Double.valueOf(legendCartListActivity4.cart.getTotalPrice()), "price");
                    createTrackingEvent23.putHeadParam(legendCartListActivity4.cart.items.size(), "cartItemsCount");
                }
                createTrackingEvent23.putDetailParam("orderItemId", orderLine2.identifier);
                // The voucher id comes from the line's first payment, and is added only when the
                // line has one.
                if (orderLine2.payments.size() > 0) {
                    createTrackingEvent23.putDetailParam("voucherId", ((LegendPayment) orderLine2.payments.get(0)).getId());
                }
                createTrackingEvent23.putDetailParam("orderItemId", orderLine2.identifier);
                createTrackingEvent23.putResponseParam(baseRequest23.deadline, "duration");
                CommonUtils.configureString(createTrackingEvent23, "url", baseRequest23.url);
                return;
            case 26:
                // Kind 26: the cart was fetched. Data is the BookingOrder, which replaces the
                // screen's cart even when it is null.
                BaseRequest baseRequest24 = (BaseRequest) requestLocal;
                LegendCartListActivity legendCartListActivity5 = ((CartResultCallback) hostLocal).activity;
                legendCartListActivity5.cart = (BookingOrder) dataLocal;
                // A cart with items feeds the adapter and stops the refresh spinner. A null or
                // empty cart shows the empty-cart flash message instead and leaves the adapter
                // untouched.
                if (legendCartListActivity5.cart != null && legendCartListActivity5.cart.items.size() > 0) {
                    MultiViewAdapter multiViewAdapter2 = legendCartListActivity5.adapter;
                    multiViewAdapter2.items = legendCartListActivity5.cart.items;
                    multiViewAdapter2.notifyDataSetChanged();
                    legendCartListActivity5.swipeRefreshLayout.setRefreshing(false);
                } else {
                    legendCartListActivity5.flashMessage.setTitleText(legendCartListActivity5.getString(R.string.your_cart_is_empty));
                    legendCartListActivity5.flashMessage.setSubTitleText("");
                    legendCartListActivity5.flashMessage.hideReTryIcon();
                    legendCartListActivity5.flashMessage.setIcon(2131231014);
                    legendCartListActivity5.flashMessage.show();
                }
                // Checkout views are updated in both cases, after the cart field has been set.
                LegendCartListActivity.updateCheckoutViews(legendCartListActivity5);
                legendCartListActivity5.hideProgress();
                // A pending credit shows its success dialog once the fetched cart is in place.
                if (legendCartListActivity5.creditPending) {
                    LegendCartListActivity.showCreditSuccessDialog(legendCartListActivity5);
                }
                AnalyticsEventRecorder createTrackingEvent24 = legendCartListActivity5.createTrackingEvent((app.legend.api.BaseRequest) baseRequest24);
                v6_2.v(AnalyticsEvent.LEGEND_FETCH_CART_SUCCESS, createTrackingEvent24, "eventType", "sourceId", null);
                BookingOrder bookingOrder5 = legendCartListActivity5.cart;
                if (bookingOrder5 != null) {
                    // In this event the cart id goes under cartId, not sourceId, and the price is
                    // the unrounded total.
                    createTrackingEvent24.putHeadParam(bookingOrder5.identifier, "cartId");
                    new DecimalFormat("#.####");
                    createTrackingEvent24.putHeadParam(Double.valueOf(legendCartListActivity5.cart.getTotalPrice()), "price");
                }
                createTrackingEvent24.putResponseParam(baseRequest24.deadline, "duration");
                createTrackingEvent24.putResponseParam(baseRequest24.url, "url");
                CommonUtils.configureFlags(createTrackingEvent24, "success", Boolean.TRUE, 200, "httpStatus");
                return;
            case 27:
                // Kind 27: fetching the cart failed.
                BaseRequest baseRequest25 = (BaseRequest) requestLocal;
                ApiError apiError21 = (ApiError) dataLocal;
                LegendCartListActivity legendCartListActivity6 = ((CartResultCallback) hostLocal).activity;
                // The adapter's items are set to null so the old cart rows are no longer shown.
                MultiViewAdapter multiViewAdapter3 = legendCartListActivity6.adapter;
                multiViewAdapter3.items = null;
                multiViewAdapter3.notifyDataSetChanged();
                LegendCartListActivity.updateCheckoutViews(legendCartListActivity6);
                // creditPending still triggers the credit success dialog on this failure path.
                if (legendCartListActivity6.creditPending) {
                    LegendCartListActivity.showCreditSuccessDialog(legendCartListActivity6);
                }
                // Code 1013 shows the not-logged-in state instead of the flash message. Other
                // codes show the error with a retry button, except 1005, which gets no button.
                if (apiError21.getCode() == 1013) {
                    legendCartListActivity6.showNotLoggedInState();
                } else {
                    legendCartListActivity6.swipeRefreshLayout.setRefreshing(false);
                    legendCartListActivity6.flashMessage.setTitleText(apiError21.getError());
                    legendCartListActivity6.flashMessage.setSubTitleText(apiError21.getDescription());
                    if (apiError21.getCode() != 1005) {
                        legendCartListActivity6.flashMessage.setReTryButtonText(legendCartListActivity6.getString(R.string.re_try));
                        legendCartListActivity6.flashMessage.setOnButtonClickListener(new NetworkCache(this, 27));
                    }
                    legendCartListActivity6.flashMessage.show();
                }
                AnalyticsEventRecorder createTrackingEvent25 = legendCartListActivity6.createTrackingEvent((app.legend.api.BaseRequest) baseRequest25);
                createTrackingEvent25.putErrorParams(apiError21);
                v6_2.v(AnalyticsEvent.LEGEND_FETCH_CART_FAILURE, createTrackingEvent25, "eventType", "sourceId", null);
                createTrackingEvent25.putResponseParam(baseRequest25.deadline, "duration");
                CommonUtils.configureString(createTrackingEvent25, "url", baseRequest25.url);
                return;
            case 28:
                // Kind 28: removing an order line from the cart failed.
                BaseRequest baseRequest26 = (BaseRequest) requestLocal;
                CartModelCallback cartModelCallback3 = (CartModelCallback) hostLocal;
                LegendCartListActivity legendCartListActivity7 = cartModelCallback3.activity;
                OrderLine orderLine3 = cartModelCallback3.model;
                ApiError apiError22 = (ApiError) dataLocal;
                // Code 1013 only switches to the not-logged-in state. Other codes hide progress
                // and show a dialog whose message comes from getMessage() rather than
                // getDescription().
                if (apiError22.getCode() == 1013) {
                    legendCartListActivity7.showNotLoggedInState();
                } else {
                    legendCartListActivity7.hideProgress();
                    if (!legendCartListActivity7.isFinishing() && !legendCartListActivity7.isDestroyed()) {
                        new AlertDialog.Builder(legendCartListActivity7).setTitle(apiError22.getError()).setMessage(apiError22.getMessage()).setPositiveButton(R.string.ok, new DialogButtonListener(12)).show();
                    }
                }
                AnalyticsEventRecorder createTrackingEvent26 = legendCartListActivity7.createTrackingEvent((app.legend.api.BaseRequest) baseRequest26);
                createTrackingEvent26.putErrorParams(apiError22);
                createTrackingEvent26.putHeadParam(AnalyticsEvent.LEGEND_REMOVE_FROM_CART_ERROR.getValue(), "eventType");
                // The event names the cart by cartId and the removed line by its identifier as
                // sourceId.
                createTrackingEvent26.putHeadParam(legendCartListActivity7.cart.identifier, "cartId");
                createTrackingEvent26.putHeadParam(orderLine3.identifier, "sourceId");
                createTrackingEvent26.putResponseParam(baseRequest26.deadline, "duration");
                CommonUtils.configureString(createTrackingEvent26, "url", baseRequest26.url);
                return;
            default:
                // Any other kind: confirming the order from the cart screen failed. It is logged
                // as LEGEND_ORDER_CONFIRM_FAILURE, like kind 1.
                BaseRequest baseRequest27 = (BaseRequest) requestLocal;
                ApiError apiError23 = (ApiError) dataLocal;
                LegendCartListActivity legendCartListActivity8 = ((CartCallback) hostLocal).activity;
                if (legendCartListActivity8.isFinishing() || legendCartListActivity8.isDestroyed()) {
                    return;
                }
                legendCartListActivity8.hideProgress();
                if (apiError23.getCode() == 1013) {
                    legendCartListActivity8.showNotLoggedInState();
                }
                new AlertDialog.Builder(legendCartListActivity8).setTitle(apiError23.getError()).setMessage(apiError23.getMessage()).setPositiveButton(R.string.ok, new DialogButtonListener(13)).show();
                AnalyticsEventRecorder createTrackingEvent27 = legendCartListActivity8.createTrackingEvent((app.legend.api.BaseRequest) baseRequest27);
                createTrackingEvent27.putErrorParams(apiError23);
                createTrackingEvent27.putHeadParam(AnalyticsEvent.LEGEND_ORDER_CONFIRM_FAILURE.getValue(), "eventType");
                BookingOrder bookingOrder7 = legendCartListActivity8.cart;
                if (bookingOrder7 != null) {
                    createTrackingEvent27.putHeadParam(bookingOrder7.identifier, "sourceId");
                    // The price is rounded to at most four decimals by formatting it and parsing
                    // it back. Locale.ROOT keeps '.' as the separator so Double.valueOf can parse
                    // it. Example: 12.345678 becomes "12.3457" and then 12.3457, and 10.0 becomes
                    // "10". Under a comma locale the text would be "12,3457" and fail to parse.
                    createTrackingEvent27.putHeadParam(Double.valueOf(new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(legendCartListActivity8.cart.getTotalPrice())), "price");
                    createTrackingEvent27.putHeadParam(legendCartListActivity8.cart.items.size(), "cartItemsCount");
                }
                createTrackingEvent27.putResponseParam(baseRequest27.deadline, "duration");
                CommonUtils.configureString(createTrackingEvent27, "url", baseRequest27.url);
                return;
        }
    }

    /**
     * Takes the request before the data, the reverse of the first constructor's order. The fields
     * end up holding the same roles either way.
     */
    public LegendResponseHandler(RequestCallback callback, BaseRequest baseRequest, Object obj, int i) {
        this.kind = i;
        this.host = callback;
        this.request = baseRequest;
        this.data = obj;
    }
}
